/*
 * Ends the manager chain; the constructor forwards the context and api.
 */
package camera;

import android.content.Context;

public final class CameraManagerApi28 extends CameraManagerApi24 {
    public CameraManagerApi28(Context context, Api api) {
        super(context, api);
    }
}
