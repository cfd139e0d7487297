/*
 * Immutable value pairing a SurfaceEdge with the list of output configurations for a processing
 * request. It compares equal to any PipelineState.Request that has the same two values.
 */
package camera.processing;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of a processing request: the surface edge and the configurations to output to.
 */
public final class ProcessorInput extends PipelineState.Request {
    public final SurfaceEdge surfaceEdge;
    public final ArrayList<M.f_2> outConfigs;

    public ProcessorInput(SurfaceEdge surfaceEdge, ArrayList<M.f_2> outConfigs) {
        // Only surfaceEdge is checked here; outConfigs must also be non-null, because equals and
        // hashCode call methods on it.
        if (surfaceEdge == null) {
            throw new NullPointerException("Null surfaceEdge");
        }
        this.surfaceEdge = surfaceEdge;
        // The list is kept by reference, so later changes by the caller show through getOutConfigs
        // and alter hashCode.
        this.outConfigs = outConfigs;
    }

    @Override
    public final List<M.f_2> getOutConfigs() {
        return outConfigs;
    }

    @Override
    public final SurfaceEdge getSurfaceEdge() {
        return surfaceEdge;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PipelineState.Request) {
            PipelineState.Request other = (PipelineState.Request) o;
            return surfaceEdge.equals(other.getSurfaceEdge())
                    && outConfigs.equals(other.getOutConfigs());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same xor-then-multiply mixing over the two fields that equals compares, so
        // equal requests hash equally while the list stays unchanged.
        int h = 1000003;
        h ^= surfaceEdge.hashCode();
        h *= 1000003;
        h ^= outConfigs.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "In{surfaceEdge=" + surfaceEdge + ", outConfigs=" + outConfigs + "}";
    }
}
