/*
 * Wraps a CameraDevice in the CameraDeviceApi28 chain, checking it for null first and passing null
 * for the Api.
 */
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.Objects;

public final class CameraDeviceCompat {
    public final CameraDeviceApi28 impl;

    public CameraDeviceCompat(CameraDevice device) {
        impl = new CameraDeviceApi28(Objects.requireNonNull(device), null);
    }
}
