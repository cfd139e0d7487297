/*
 * DeferrableSurface backed by a Surface that already exists. f() wraps the stored surface with
 * FutureHelpers.immediate instead of producing one later. The second constructor also passes a
 * size and an int to the superclass.
 */
package app.camera;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import async.PendingFuture;

import futureutil.FutureHelpers;

public final class DeferrableSurfaceImpl extends DeferrableSurface {
    public final Surface surface;

    public DeferrableSurfaceImpl(Surface surface) {
        this.surface= surface;
    }

    public DeferrableSurfaceImpl(Surface surface, Size size, int i) {
        super(size, i);
        this.surface = surface;
    }

    @Override
    public final PendingFuture<Surface> f() {
        return FutureHelpers.immediate(surface);
    }

}
