/*
 * Adds nothing to CameraDeviceApi23; the constructor passes the device and api straight up.
 */
package camera;

import android.hardware.camera2.CameraDevice;

public class CameraDeviceApi24 extends CameraDeviceApi23 {

    public CameraDeviceApi24(CameraDevice device, CameraDeviceBase.Api api) {
        super(device, api);
    }
}
