/*
 * Abstract holder of a background Executor and a Handler, both supplied by subclasses.
 */
package app.camera;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class CameraThreadConfig {

    public abstract Executor getBackgroundExecutor();

    public abstract Handler getMainHandler();
}
