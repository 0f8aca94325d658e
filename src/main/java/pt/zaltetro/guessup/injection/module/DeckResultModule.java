/*
 * Supplies DeckResultActivity's presenter; the provider is unscoped, so each injection wraps a new
 * PresenterView in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.PresenterView;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class DeckResultModule {

    @Provides
    Presenter<PresenterView> providePresenter() {
        return new Presenter<>(new PresenterView());
    }
}
