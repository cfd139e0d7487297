package camera.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.bundle.TaskDispatcher;
import app.tasks.DeferredTaskRunnable;

/**
 * A request to take a snapshot from the processor.
 */
public final class SnapshotRequest implements CallbackToFutureAdapter.Resolver<Void> {
    /**
     * The {@link PipelineHandle} which will take the snapshot.
     */
    public final PipelineHandle processor;

    /**
     * The JPEG quality of the snapshot.
     */
    public final int jpegQuality;

    /**
     * The rotation of the snapshot in degrees.
     */
    public final int rotationDegrees;

    public SnapshotRequest(PipelineHandle processor, int jpegQuality, int rotationDegrees) {
        this.processor = processor;
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Both runnables receive the same completer. The future finishes only when the processor's
     * tasks complete it.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        PipelineHandle processor = this.processor;
        PendingSnapshot pendingSnapshot = new PendingSnapshot(jpegQuality, rotationDegrees, completer);
        processor.execute(new TaskDispatcher(6, processor, pendingSnapshot), new DeferredTaskRunnable(8, completer));

        // For debugging purpose.
        return "DefaultSurfaceProcessor#snapshot";
    }
}
