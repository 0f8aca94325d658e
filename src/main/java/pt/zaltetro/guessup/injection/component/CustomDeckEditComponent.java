/*
 * Dagger component for CustomDeckEditActivity: inject supplies its presenter from
 * CustomDeckEditModule, while app-wide Context and ApiService come through the AppComponent
 * dependency.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.CustomDeckEditModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.CustomDeckEditActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CustomDeckEditModule.class)
public interface CustomDeckEditComponent {

    void inject(CustomDeckEditActivity activity);
}
