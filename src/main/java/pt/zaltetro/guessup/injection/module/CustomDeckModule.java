/*
 * Supplies CustomDeckActivity's presenter; unscoped, so each injection wraps a new DeckModel in
 * Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.DeckModel;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class CustomDeckModule {

    @Provides
    Presenter<DeckModel> providePresenter() {
        return new Presenter<>(new DeckModel());
    }
}
