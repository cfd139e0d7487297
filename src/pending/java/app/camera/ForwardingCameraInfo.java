/*
 * Decorator around another CameraInfoInternal, where every method passes straight to the wrapped
 * instance, so an unmodified subclass behaves like the wrapped camera. Subclasses can override
 * only the non-final methods: getSensorRotation, getImplementationType, getCameraInfoInternal and
 * getSensorRotationDegrees. All the other methods are final.
 */
package app.camera;

import android.util.Size;

import androidx.annotation.NonNull;

import app.session.MultiTypeHolder;

import callbacks.SessionCaptureCallback;

import executor.DirectExecutor;

import java.util.List;

public class ForwardingCameraInfo implements CameraInfoInternal {

    @NonNull
    public final CameraInfoInternal mCameraInfo;

    public ForwardingCameraInfo(@NonNull CameraInfoInternal cameraInfo) {
        // The wrapped reference is fixed at construction and never replaced.
        mCameraInfo = cameraInfo;
    }

    @Override
    public int getSensorRotation() {
        return mCameraInfo.getSensorRotation();
    }

    @NonNull
    @Override
    public String getImplementationType() {
        return mCameraInfo.getImplementationType();
    }

    @NonNull
    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        // The result is whatever the wrapped object returns, not this wrapper, unless a subclass
        // overrides this method.
        return mCameraInfo.getCameraInfoInternal();
    }

    @Override
    public final void addSessionCallback(@NonNull DirectExecutor executor, @NonNull SessionCaptureCallback callback) {
        mCameraInfo.addSessionCallback(executor, callback);
    }

    @Override
    public final int getLensFacing() {
        return mCameraInfo.getLensFacing();
    }

    @NonNull
    @Override
    public final String getCameraId() {
        return mCameraInfo.getCameraId();
    }

    @Override
    public int getSensorRotationDegrees(int i) {
        return mCameraInfo.getSensorRotationDegrees(i);
    }

    @Override
    public final void removeSessionCallback(@NonNull ProxyState g) {
        mCameraInfo.removeSessionCallback(g);
    }

    @NonNull
    @Override
    public final MultiTypeHolder getTypeHolder() {
        return mCameraInfo.getTypeHolder();
    }

    @NonNull
    @Override
    public final List<Size> getSupportedSizes(int i) {
        return mCameraInfo.getSupportedSizes(i);
    }

}
