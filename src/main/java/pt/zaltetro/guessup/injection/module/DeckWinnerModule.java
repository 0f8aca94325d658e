/*
 * Supplies DeckWinnerActivity's presenter; the provider is unscoped, so each injection wraps a new
 * DeckWinnerPresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.DeckWinnerPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class DeckWinnerModule {

    @Provides
    Presenter<DeckWinnerPresenter> providePresenter() {
        return new Presenter<>(new DeckWinnerPresenter());
    }
}
