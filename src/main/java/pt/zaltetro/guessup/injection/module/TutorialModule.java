/*
 * Supplies TutorialActivity's presenter; the provider is unscoped, so each injection wraps a new
 * TutorialPresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.TutorialPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class TutorialModule {

    @Provides
    Presenter<TutorialPresenter> providePresenter() {
        return new Presenter<>(new TutorialPresenter());
    }
}
