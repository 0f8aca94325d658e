/*
 * Supplies LeaderboardActivity's presenter; the provider is unscoped, so each injection wraps a
 * brand-new LeaderboardPresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.LeaderboardPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class LeaderboardModule {

    @Provides
    Presenter<LeaderboardPresenter> providePresenter() {
        return new Presenter<>(new LeaderboardPresenter());
    }
}
