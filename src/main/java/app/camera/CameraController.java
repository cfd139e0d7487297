/*
 * Contract for a camera image source that reports its size, image limit and format, may return
 * null for its Surface and image handles, and notifies state listeners on the executor each one
 * was registered with.
 */
package app.camera;

import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import androidx.camera.core.ImageProxy;

public interface CameraController {

    int getWidth();

    int getHeight();

    int getMaxImages();

    int getFormat();

    void clearStateListener();

    void addStateListener(StateListener listener, Executor executor);

    @Nullable
    Surface getSurface();

    @Nullable
    ImageProxy getCaptureSurfaceHandle();

    @Nullable
    ImageProxy getPreviewSurfaceHandle();

    void close();

    interface StateListener {

        void onStateChanged(CameraController cameraController);
    }
}
