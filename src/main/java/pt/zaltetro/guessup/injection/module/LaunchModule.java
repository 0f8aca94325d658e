/*
 * Gives the launch presenter the ApiService, which Dagger takes from AppComponent's apiService(),
 * so it is the one @Singleton instance AppModule builds.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.api.ApiService;
import pt.zaltetro.guessup.presenter.LaunchPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class LaunchModule {

    @Provides
    Presenter<LaunchPresenter> providePresenter(ApiService apiService) {
        return new Presenter<>(new LaunchPresenter(apiService));
    }
}
