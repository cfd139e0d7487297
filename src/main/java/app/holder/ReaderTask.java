package app.holder;

import java.io.IOException;

import lock.protocol.FramedInputStream;
import timber.log.Timber;

/**
 * Watches one frame read of a FramedInputStream (kind 2, the one the program creates): a read
 * that blocks on the source past the deadline would never reach the stream's own deadline check,
 * so the source is closed, which ends the blocked read with an IOException.
 */
public final class ReaderTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReaderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        FramedInputStream stream = (FramedInputStream) target;
        while (!stream.finished) {
            if (System.currentTimeMillis() > stream.deadline) {
                Timber.w("Frame read passed its deadline, closing the source.");
                try {
                    stream.source.close();
                } catch (IOException e) {
                    Timber.d(e, "");
                }
                return;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
