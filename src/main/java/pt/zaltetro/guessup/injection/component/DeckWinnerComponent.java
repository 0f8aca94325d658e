/*
 * Builds DeckWinnerActivity's graph: inject fills the activity from DeckWinnerModule, and Context
 * or ApiService requests are answered by the AppComponent it depends on.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.DeckWinnerModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.DeckWinnerActivity;

/** The team game podium screen's component. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeckWinnerModule.class)
public interface DeckWinnerComponent {

    void inject(DeckWinnerActivity activity);
}
