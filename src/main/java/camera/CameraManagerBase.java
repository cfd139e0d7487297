/*
 * Looks up the system CameraManager once at construction, through the given Context's
 * CAMERA_SERVICE, and keeps it in a final field; the Api argument is never read.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class CameraManagerBase {
    public final CameraManager cameraManager;

    public CameraManagerBase(Context context, Api api) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static final class Api {
    }
}
