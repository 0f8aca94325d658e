package pt.zaltetro.guessup.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/** What the device can do. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the phone has the accelerometer that tilting the phone needs. */
    public static boolean hasMotionSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
