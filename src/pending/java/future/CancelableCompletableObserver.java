/*
 * Keeps a cancel flag next to the given observer: c() sets it and e() reads it, and volatile makes
 * the change visible across threads.
 */
package future;

public final class CancelableCompletableObserver implements e7.b_2 {
    public volatile boolean disposed;
    public final c7.c_2 observer;

    public CancelableCompletableObserver(c7.c_2 completableObserver) {
        this.observer = completableObserver;
    }

    @Override
    public final void c() {
        this.disposed = true;
    }

    @Override
    public final boolean e() {
        return this.disposed;
    }
}
