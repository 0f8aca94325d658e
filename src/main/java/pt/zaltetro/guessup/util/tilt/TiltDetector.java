package pt.zaltetro.guessup.util.tilt;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads how the phone, held landscape on the forehead, is tilted: screen towards the floor is
 * CORRECT, towards the ceiling PASS, upright NEUTRAL. It reads the accelerometer's axis out of the
 * screen (9.8 m/s² face up, -9.8 face down) between resume and pause, and tells the listener of
 * each change; between the thresholds the last result holds.
 */
public class TiltDetector implements SensorEventListener {

    private static final float TILTED = 7f;
    private static final float UPRIGHT = 4f;

    /** How the phone is held. */
    public enum TiltResult {
        CORRECT, PASS, NEUTRAL
    }

    /** Hears each change of the result. */
    public interface TiltListener {
        void onInputChanged(TiltResult oldInput, TiltResult newInput);
    }

    /** Whether the phone has an accelerometer to read. */
    public final boolean available;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final TiltListener listener;
    private TiltResult currentResult = TiltResult.NEUTRAL;

    public TiltDetector(Context context, TiltListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        available = accelerometer != null;
    }

    public void resume() {
        if (available) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void pause() {
        if (available) {
            sensorManager.unregisterListener(this);
        }
    }

    public void stop() {
        pause();
    }

    public TiltResult getCurrentResult() {
        return currentResult;
    }

    /** Sets the result without telling the listener, as a tap that stands for a tilt does. */
    public void setCurrentResult(TiltResult result) {
        currentResult = result;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float z = event.values[2];
        TiltResult result = currentResult;
        if (z < -TILTED) {
            result = TiltResult.CORRECT;
        } else if (z > TILTED) {
            result = TiltResult.PASS;
        } else if (Math.abs(z) < UPRIGHT) {
            result = TiltResult.NEUTRAL;
        }
        if (result != currentResult) {
            TiltResult old = currentResult;
            currentResult = result;
            listener.onInputChanged(old, result);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
