/*
 * Wraps one camera's CameraCharacteristics and caches the non-null values read through
 * getCharacteristic, with the cache under this object's lock. SENSOR_ORIENTATION is always fetched
 * fresh and never cached. getStreamConfig reads the stream configuration map through
 * getCharacteristic, turns a failed or null read into an IllegalArgumentException, and builds a
 * StreamConfigMapCompat once, configured with a quirk from the registry and an adapter for the
 * camera id.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import app.insets.WindowInsetsAdapter;

import java.util.HashMap;

import lockcommand.CameraConfigBuilder;

import quirks.QuirkRegistry;

/**
 * Provides camera characteristics, caching the values of all keys except SENSOR_ORIENTATION.
 */
public final class CameraCharacteristicsCompat {
    public final String cameraId;
    public final CharacteristicsCompat characteristics;
    /**
     * Holds only non-null results, so a key whose value is null is fetched from the
     * characteristics again on every call.
     */
    public final HashMap<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();
    public StreamConfigMapCompat streamConfig = null;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = new CharacteristicsCompat(characteristics);
        this.cameraId = cameraId;
    }

    /**
     * Get the value for a key.
     */
    public final <T> T getCharacteristic(CameraCharacteristics.Key<T> key) {

        if (!key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            // Check if its answer is cached
            synchronized (this) {
                Object result = cache.get(key);
                if (result == null) {
                    result = characteristics.characteristics.get(key);
                    if (result != null) {
                        cache.put(key, result);
                    }
                }
                // Unchecked cast: the value was stored under a Key of T, so it has that key's
                // type.
                return (T) result;
            }
        } else {
            return (T) characteristics.characteristics.get(key);
        }

    }

    /**
     * Get the value of SCALER_STREAM_CONFIGURATION_MAP.
     */
    public final StreamConfigMapCompat getStreamConfig() {
        // Built once on the first call; later calls return the same instance without reading the
        // characteristics again.
        if (streamConfig == null) {
            StreamConfigurationMap streamConfiguration;
            try {
                streamConfiguration = getCharacteristic(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError e) {
                // Both failures are rethrown as IllegalArgumentException carrying only the
                // original message, so the original exception is not kept as a cause.
                throw new IllegalArgumentException(e.getMessage());
            }
            if (streamConfiguration == null) {
                throw new IllegalArgumentException("StreamConfigurationMap is null!");
            }

            CameraConfigBuilder workaround = new CameraConfigBuilder();
            ExtraSupportedOutputSizeQuirk
                    extraSupportedOutputSizeQuirk =
                    (ExtraSupportedOutputSizeQuirk) QuirkRegistry.impl.get(ExtraSupportedOutputSizeQuirk.class);
            workaround.extraSupportedOutputSizeQuirk = extraSupportedOutputSizeQuirk;
            workaround.cameraIdAdapter = new WindowInsetsAdapter(cameraId);

            streamConfig = new StreamConfigMapCompat(streamConfiguration, workaround);
        }
        return streamConfig;
    }
}
