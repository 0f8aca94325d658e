/*
 * Supplies HomeActivity's presenter; the provider is unscoped, so each injection wraps a new
 * HomePresenter in Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.HomePresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class HomeViewModule {

    @Provides
    Presenter<HomePresenter> providePresenter() {
        return new Presenter<>(new HomePresenter());
    }
}
