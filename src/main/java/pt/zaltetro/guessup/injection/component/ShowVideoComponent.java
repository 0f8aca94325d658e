/*
 * Dagger component for ShowVideoActivity: inject supplies ShowVideoModule's presenter, with
 * app-wide objects drawn from AppComponent, scoped per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.ShowVideoModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.ShowVideoActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ShowVideoModule.class)
public interface ShowVideoComponent {

    void inject(ShowVideoActivity activity);
}
