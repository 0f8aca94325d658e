/*
 * Supplies ShareVideoActivity's presenter; the provider is unscoped, so each injection wraps a new
 * ShareVideoPresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.ShareVideoPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class ShareVideoModule {

    @Provides
    Presenter<ShareVideoPresenter> providePresenter() {
        return new Presenter<>(new ShareVideoPresenter());
    }
}
