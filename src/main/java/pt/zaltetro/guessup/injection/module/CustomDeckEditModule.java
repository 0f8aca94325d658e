/*
 * Supplies CustomDeckEditActivity's presenter; the provider is unscoped, so each injection wraps a
 * new CustomDeckEditPresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.CustomDeckEditPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class CustomDeckEditModule {

    @Provides
    Presenter<CustomDeckEditPresenter> providePresenter() {
        return new Presenter<>(new CustomDeckEditPresenter());
    }
}
