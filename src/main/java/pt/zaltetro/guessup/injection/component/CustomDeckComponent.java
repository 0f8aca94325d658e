/*
 * Dagger component for CustomDeckActivity: inject fills it from CustomDeckModule, with Context and
 * ApiService drawn from AppComponent, one graph per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.CustomDeckModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.CustomDeckActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CustomDeckModule.class)
public interface CustomDeckComponent {

    void inject(CustomDeckActivity activity);
}
