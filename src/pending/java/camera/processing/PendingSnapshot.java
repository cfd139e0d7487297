/*
 * Immutable value holding a snapshot's JPEG quality, its rotation and the completer that resolves
 * its future. equals compares it with any PipelineHandle.SnapshotParams through the getters.
 * hashCode mixes the same three values, so equal instances hash alike.
 */
package camera.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Parameters of a requested snapshot.
 */
public final class PendingSnapshot extends PipelineHandle.SnapshotParams {
    public final int jpegQuality;
    public final int rotationDegrees;
    /**
     * The snapshot's future is resolved through this; equals and hashCode call methods on it, so
     * it must not be null.
     */
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return completer;
    }

    @Override
    public final int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public final int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SnapshotParams implementation, not just PendingSnapshot, and compares all
        // three values through its getters.
        if (o instanceof PipelineHandle.SnapshotParams) {
            PipelineHandle.SnapshotParams other = (PipelineHandle.SnapshotParams) o;
            return jpegQuality == other.getJpegQuality()
                    && rotationDegrees == other.getRotationDegrees()
                    && completer.equals(other.getCompleter());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is xor-ed in and then multiplied by 1000003, with int overflow wrapping; for
        // quality 90, the rotation is folded into (1000003 ^ 90) * 1000003.
        int h = 1000003;
        h ^= jpegQuality;
        h *= 1000003;
        h ^= rotationDegrees;
        h *= 1000003;
        h ^= completer.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "PendingSnapshot{jpegQuality=" + jpegQuality + ", rotationDegrees=" + rotationDegrees + ", completer=" + completer + "}";
    }
}
