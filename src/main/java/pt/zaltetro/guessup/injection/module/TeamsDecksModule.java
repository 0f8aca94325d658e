/*
 * Builds the team deck presenter with a Context that Dagger takes from AppComponent's context(),
 * which AppModule answers with the App itself.
 */
package pt.zaltetro.guessup.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.TeamsDecksPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class TeamsDecksModule {

    @Provides
    Presenter<TeamsDecksPresenter> providePresenter(Context context) {
        return new Presenter<>(new TeamsDecksPresenter(context));
    }
}
