/*
 * Dagger component for LaunchActivity: inject supplies LaunchModule's presenter, whose ApiService
 * is the singleton exposed by AppComponent.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.LaunchModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.LaunchActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LaunchModule.class)
public interface LaunchComponent {

    void inject(LaunchActivity activity);
}
