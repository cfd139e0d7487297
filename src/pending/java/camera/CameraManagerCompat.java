/*
 * Creates and caches one CameraCharacteristicsCompat per camera id, reading from the CameraManager
 * held by a CameraManagerApi28. Lookups and inserts happen under the cache's lock, so each id maps
 * to one instance. A CameraAccessException or AssertionError from the platform call becomes a
 * CameraAccessExceptionCompat, and a failed id is not cached, so a later call tries again.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

public final class CameraManagerCompat {
    public final CameraManagerApi28 manager;
    /**
     * Starts with room for four entries and grows as more camera ids are looked up.
     */
    public final ArrayMap<String, CameraCharacteristicsCompat> cache =
            new ArrayMap<>(4);

    public CameraManagerCompat(CameraManagerApi28 manager) {
        this.manager = manager;
    }

    public final CameraCharacteristicsCompat getCharacteristics(String cameraId)
            throws CameraAccessExceptionCompat {
        CameraCharacteristicsCompat characteristics;
        // Holding the lock across the platform call keeps two threads from building separate
        // instances for the same id.
        synchronized (cache) {
            characteristics = cache.get(cameraId);
            if (characteristics == null) {
                try {
                    CameraCharacteristics unwrapped;
                    try {
                        unwrapped = manager.cameraManager.getCameraCharacteristics(cameraId);
                    } catch (CameraAccessException e) {
                        // Thrown inside the outer try, but it is not an AssertionError, so it
                        // passes through that catch unchanged.
                        throw new CameraAccessExceptionCompat(e);
                    }
                    characteristics = new CameraCharacteristicsCompat(unwrapped, cameraId);
                    cache.put(cameraId, characteristics);
                } catch (AssertionError e) {
                    // An AssertionError from the lookup becomes a CameraAccessExceptionCompat that
                    // keeps its message and the error as cause.
                    throw new CameraAccessExceptionCompat(e.getMessage(), e);
                }
            }

            return characteristics;
        }
    }
}
