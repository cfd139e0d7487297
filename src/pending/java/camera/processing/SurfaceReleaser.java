/*
 * Callback that runs with an event for one closeable. It closes that closeable and removes the
 * surface the PipelineHandle mapped to it. If a surface was mapped, it is released through the
 * processor's SurfaceProcessor.
 */
package camera.processing;

import android.view.Surface;

import androidx.core.util.Consumer;

import z.V_2;

/** Release surfaces requested in {@link PipelineHandle}. */
public final class SurfaceReleaser implements Consumer<V_2.b_2> {
    public final PipelineHandle processor;
    public final V_2 closeable;

    public SurfaceReleaser(PipelineHandle processor1, V_2 closeable) {
        this.processor = processor1;
        this.closeable = closeable;
    }

    @Override
    public final void accept(V_2.b_2 event) {
        this.closeable.close();
        // A null result means no surface was mapped to this closeable, so the GL calls and the
        // release below are skipped.
        Surface surface = (Surface)this.processor.surfaces.remove(this.closeable);
        if (surface != null) {
            SurfaceProcessor surfaceProcessor = this.processor.surfaceProcessor;
            M.d_2.d(surfaceProcessor.eglDisplay, true);
            M.d_2.c(surfaceProcessor.eglContext);
            // The surface is released only after the display and context calls above, which use
            // the processor's EGL display and context.
            surfaceProcessor.releaseSurface(surface, true);
        }

    }
}
