package pt.zaltetro.guessup;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;

import nl.bravobit.ffmpeg.FFmpeg;

import org.solovyev.android.checkout.Billing;

import pt.zaltetro.guessup.ads.AdManager;
import pt.zaltetro.guessup.bus.RxBus;

import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerAppComponent;
import pt.zaltetro.guessup.injection.module.AppModule;
import pt.zaltetro.guessup.util.file.FileHelper;

/**
 * The application: builds the app-wide Dagger component, opens the Realm store, gives Remote
 * Config its default values and holds the Google Play billing connection that the screens share.
 */
public class App extends Application {

    private static App instance;

    private AppComponent appComponent;
    private Billing billing;
    private GoogleApiClient googleApiClient;
    private FFmpeg ffmpeg;
    private final RxBus bus = new RxBus();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Realm.init(this);
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);

        ffmpeg = FFmpeg.getInstance(this);
        copyCaptionFont();

        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        billing = new Billing(this, new Billing.DefaultConfiguration() {
            // The Play public key is not part of these sources. Checkout needs a non-empty value,
            // and this one is no key, so no purchase passes Checkout's signature check.
            @Override
            public String getPublicKey() {
                return "none";
            }
        });
    }

    /** The game video's captions are drawn by ffmpeg with the font the app keeps in its files folder. */
    private void copyCaptionFont() {
        File font = new File(getFilesDir(), "Montserrat-Bold.ttf");
        if (font.exists()) {
            return;
        }
        try {
            FileHelper.copy(getAssets().open(font.getName()), font);
        } catch (IOException e) {
            font.delete();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public Billing getBilling() {
        return billing;
    }

    /** The Play Games client the screens share; null until Home builds one. */
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    /** The video converter; null while none is set up. */
    public FFmpeg getFFmpeg() {
        return ffmpeg;
    }

    public void setFFmpeg(FFmpeg ffmpeg) {
        this.ffmpeg = ffmpeg;
    }

    public RxBus getBus() {
        return bus;
    }

    private AdManager adManager;

    /** The rewarded videos that pay coins; made on first use. */
    public AdManager getAdManager() {
        if (adManager == null) {
            adManager = new AdManager(this);
        }
        return adManager;
    }
}
