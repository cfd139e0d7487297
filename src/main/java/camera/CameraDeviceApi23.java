/*
 * Adds nothing to CameraDeviceBase; the constructor passes the device and api straight up.
 */
package camera;

import android.hardware.camera2.CameraDevice;

public class CameraDeviceApi23 extends CameraDeviceBase {

    public CameraDeviceApi23(CameraDevice device, CameraDeviceBase.Api api) {
        super(device, api);
    }
}
