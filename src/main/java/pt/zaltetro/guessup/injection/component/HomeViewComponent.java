/*
 * Dagger component for HomeActivity: inject supplies HomeViewModule's presenter, with app-wide
 * Context and ApiService drawn from AppComponent, scoped per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.HomeViewModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.HomeActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HomeViewModule.class)
public interface HomeViewComponent {

    void inject(HomeActivity activity);
}
