/*
 * Adds nothing to CameraManagerBase; the constructor forwards the context and api.
 */
package camera;

import android.content.Context;

public class CameraManagerApi23 extends CameraManagerBase {
    public CameraManagerApi23(Context context, Api api) {
        super(context, api);
    }
}
