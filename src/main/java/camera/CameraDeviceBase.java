/*
 * Holds a camera2 CameraDevice and rejects null with a NullPointerException; the Api argument is
 * accepted but never stored or read.
 */
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.Objects;

public class CameraDeviceBase {
    public final CameraDevice device;

    public CameraDeviceBase(CameraDevice device, Api api) {
        this.device = Objects.requireNonNull(device);
    }

    public static final class Api {
    }
}
