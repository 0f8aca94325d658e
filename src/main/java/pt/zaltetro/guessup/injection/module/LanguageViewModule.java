/*
 * Supplies LanguageActivity's presenter; the provider is unscoped, so each injection wraps a new
 * LanguagePresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.LanguagePresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class LanguageViewModule {

    @Provides
    Presenter<LanguagePresenter> providePresenter() {
        return new Presenter<>(new LanguagePresenter());
    }
}
