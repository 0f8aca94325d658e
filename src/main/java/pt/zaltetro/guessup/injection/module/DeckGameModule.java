/*
 * Supplies DeckGameActivity's presenter; the provider is unscoped, so each injection wraps a new
 * DeckGameModel in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.DeckGameModel;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class DeckGameModule {

    @Provides
    Presenter<DeckGameModel> providePresenter() {
        return new Presenter<>(new DeckGameModel());
    }
}
