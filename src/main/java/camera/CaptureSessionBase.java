/*
 * Holds a CameraCaptureSession and rejects null with a NullPointerException; the Api argument is
 * accepted but never stored or read.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Objects;

public class CaptureSessionBase {
    public final CameraCaptureSession session;

    public CaptureSessionBase(CameraCaptureSession session, Api api) {
        this.session = Objects.requireNonNull(session);
    }

    public static final class Api {
    }
}
