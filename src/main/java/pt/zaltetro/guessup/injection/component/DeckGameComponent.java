/*
 * Dagger component for DeckGameActivity: inject takes its presenter from DeckGameModule and
 * anything app-wide from AppComponent, scoped per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.DeckGameModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.DeckGameActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeckGameModule.class)
public interface DeckGameComponent {

    void inject(DeckGameActivity activity);
}
