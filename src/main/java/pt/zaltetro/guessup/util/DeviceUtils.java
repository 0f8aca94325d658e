package pt.zaltetro.guessup.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import pt.zaltetro.guessup.util.locale.LocaleUtils;

/** What the device can do. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the phone has the accelerometer that tilting the phone needs. */
    public static boolean hasMotionSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /** Whether the phone has a camera to record the game with. */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The game's language, as LocaleUtils picks it. */
    public static String getLanguage(Context context) {
        return LocaleUtils.getLanguage(context);
    }
}
