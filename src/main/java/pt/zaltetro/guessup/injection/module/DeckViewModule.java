/*
 * Supplies DeckViewActivity's presenter; the provider is unscoped, so each injection wraps a new
 * DeckPresenterView in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.DeckPresenterView;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class DeckViewModule {

    @Provides
    Presenter<DeckPresenterView> providePresenter() {
        return new Presenter<>(new DeckPresenterView());
    }
}
