/*
 * Adds nothing to CameraManagerApi23; the constructor forwards the context and api.
 */
package camera;

import android.content.Context;

public class CameraManagerApi24 extends CameraManagerApi23 {
    public CameraManagerApi24(Context context, Api api) {
        super(context, api);
    }
}
