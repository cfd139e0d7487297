/*
 * Wraps a CameraCaptureSession in a CaptureSessionImpl, passing null as the second constructor
 * argument.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionCompat {

    public final CaptureSessionImpl impl;

    public CaptureSessionCompat(CameraCaptureSession session) {
        impl = new CaptureSessionImpl(session, null);
    }
}
