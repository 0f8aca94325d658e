package pt.zaltetro.guessup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import com.facebook.internal.FacebookInitProvider;

import gameserver.GameServer;
import io.reactivex.subjects.Subject;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import playstore.BillingService;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/** The host's part in tests and in the start: the server and billing stand-ins, and the clock. */
public final class Hosting {

    private Hosting() {
    }

    /**
     * Starts the game server stand-in on a free port, points the app at it, hands Checkout the
     * billing stand-in, and does what the phone does at install and start: Google Play services
     * there, the install-time internet permission granted, the app's Facebook SDK provider started.
     */
    public static GameServer start() {
        return start(new BillingService());
    }

    /** The same, handing Checkout the given billing service (a test's stand-in that answers otherwise). */
    public static GameServer start(BillingService billing) {
        GameServer server = GameServer.start(0);
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "PREF_SERVER_URL", server.getUrl());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BillingService.ACTION).setPackage(BillingService.PACKAGE),
                new ComponentName(BillingService.PACKAGE, billing.getClass().getName()), billing);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        return server;
    }

    /** Whether anything still listens on the app's event bus. */
    public static boolean busObserved() {
        return ((Subject<Object>) ((App) RuntimeEnvironment.getApplication()).getBus().toObservable()).hasObservers();
    }

    /** Lets the app's clock and its background work run, 100 ms at a time, until done or 30 s of app time. */
    public static boolean runUntil(BooleanSupplier done) {
        return runUntil(done, 300);
    }

    /** The same, for at most the given number of 100 ms steps. */
    public static boolean runUntil(BooleanSupplier done, int steps) {
        for (int step = 0; step < steps; step++) {
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return false;
    }
}
