/*
 * Ends the device chain; the constructor only forwards the device and api to CameraDeviceApi24.
 */
package camera;

import android.hardware.camera2.CameraDevice;

public final class CameraDeviceApi28 extends CameraDeviceApi24 {
    public CameraDeviceApi28(CameraDevice device, Api api) {
        super(device, api);
    }
}
