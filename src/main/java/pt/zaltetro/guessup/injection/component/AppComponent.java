package pt.zaltetro.guessup.injection.component;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;
import pt.zaltetro.guessup.api.ApiService;
import pt.zaltetro.guessup.injection.module.AppModule;

/** The app-wide component: what the screens' components take from the application. */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context context();

    ApiService apiService();
}
