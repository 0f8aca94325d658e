/*
 * Application-wide Dagger module holding the App instance: Context resolves to the App itself, and
 * ApiService is a single Retrofit client per AppComponent because of @Singleton, which screen
 * components reach through AppComponent.
 */
package pt.zaltetro.guessup.injection.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.api.ApiService;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    /** The game server's address is the setting PREF_SERVER_URL, by default R.string.server_url. */
    @Provides
    @Singleton
    ApiService provideApiService() {
        String url = PreferenceUtils.getString(app, "PREF_SERVER_URL", app.getString(R.string.server_url));
        // Gson reads and writes Date fields as yyyy-MM-dd HH:mm:ss, and the RxJava2 adapter lets
        // ApiService methods return Rx types; the URL is read only once, when the singleton is
        // first built.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
