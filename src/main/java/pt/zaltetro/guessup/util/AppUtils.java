package pt.zaltetro.guessup.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.security.SecureRandom;

/** What the store asks of the phone, and the payloads that tie a purchase to its request. */
public final class AppUtils {

    private static final String PLAY_SERVICES = "com.google.android.gms";

    private AppUtils() {
    }

    /** Whether Google Play services is installed and enabled. */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(PLAY_SERVICES, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A new developer payload: 130 random bits, written in base 32. */
    public static String generatePayload(SecureRandom random) {
        return new BigInteger(130, random).toString(32);
    }
}
