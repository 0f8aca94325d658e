/*
 * Builds LeaderboardActivity's graph: inject fills the activity from LeaderboardModule, and
 * Context or ApiService requests go to the AppComponent it depends on.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.LeaderboardModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.LeaderboardActivity;

/** The team leaderboard screen's component. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LeaderboardModule.class)
public interface LeaderboardComponent {

    void inject(LeaderboardActivity activity);
}
