/*
 * Callback that runs with a result for a request's resources. It clears two fields on those
 * resources under their lock and releases the SurfaceTexture and Surface it was built with. It
 * then lowers the processor's pending surface count and calls releaseIfIdle.
 */
package camera.processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

import z.Z_2;

/** Release surfaces requested in {@link PipelineHandle}. */
public final class SurfaceTextureReleaser implements Consumer<Z_2.c_2> {
    public final PipelineHandle processor;
    public final Z_2 resources;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceTextureReleaser(PipelineHandle processor1, Z_2 resources1, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor1;
        this.resources = resources1;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Z_2.c_2 result) {
        // Clear the state kept on the request, under its lock.
        synchronized (this.resources.a) {
            this.resources.m = null;
            this.resources.n = null;
        }

        // The frame listener is removed before release so that no frame callback reaches a
        // released texture.
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        // The count is lowered before releaseIfIdle is called, so that call already sees this
        // surface as gone.
        --this.processor.pendingSurfaceCount;
        this.processor.releaseIfIdle();

    }
}
