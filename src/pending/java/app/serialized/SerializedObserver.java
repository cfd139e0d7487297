/*
 * Wraps an Observer so that onNext, onError and onComplete reach it one at a time, even when they
 * are called from several threads. The first caller to find emitting false becomes the emitter and
 * delivers directly. Callers arriving meanwhile append to queue under the lock, and the emitter
 * drains queue until it finds it empty. Once done is set, later onNext and onComplete calls are
 * dropped and a late onError goes to RxJavaPlugins.
 */
package app.serialized;

import disposables.Disposable;

import rxutils.RxUtils;

import operations.Observer;

import rx.plugins.RxJavaPlugins;

import util.chunks.ChunkedQueue;

import util.chunks.NotificationLite;

public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public Disposable upstream;

    /**
     * True while one thread is delivering to downstream; it is read and written only under the
     * lock.
     */
    public boolean emitting;

    public ChunkedQueue<Object> queue;

    /**
     * Volatile so that the unlocked fast-path checks see a value another thread set under the
     * lock.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (RxUtils.validate(this.upstream, d)) {
            this.upstream = d;
            // downstream receives this wrapper rather than upstream, so its disposal goes through
            // dispose() here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException(
                    "onNext called with null. "
                            + "Null values are generally not allowed in 2.x operators and sources."
            ));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread and this call
            // returns without waiting.
            if (emitting) {
                ChunkedQueue<Object> q = queue;
                if (q == null) {
                    q = new ChunkedQueue<Object>();
                    queue = q;
                }
                q.add(t);
                return;
            }

            emitting = true;
        }

        downstream.onNext(t);
        ChunkedQueue<Object> q;
        // Takes the whole queue under the lock and replays it outside the lock, repeating until
        // nothing new has arrived. For example, if two items were queued while downstream.onNext
        // ran, the next pass delivers both, then finds queue null and clears emitting.
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            Observer<? super T> s = downstream;
            // Each chunk holds items in slots 0 to 3 and links the next chunk in slot 4. A null
            // slot ends a partly filled chunk.
            for (Object[] a = q.firstChunk; a != null; a = (Object[]) a[4]) {
                for (int i = 0; i < 4; i++) {
                    Object o = a[i];
                    if (o == null) {
                        break;
                    }
                    // A true result from accept ends the drain and returns with emitting still
                    // set.
                    if (NotificationLite.accept(s, o)) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onError(Throwable t) {
        final boolean fail;
        if (done) {
            fail = true;
        } else {
            synchronized (this) {
                if (done) {
                    fail = true;
                } else {
                    fail = false;
                    if (emitting) {
                        done = true;
                        ChunkedQueue<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedQueue<Object>();
                            queue = q;
                        }
                        // The error takes the first slot so it is delivered before anything queued
                        q.firstChunk[0] = new NotificationLite.ErrorNotification(t);
                        return;
                    }
                    done = true;
                    emitting = true;
                }
            }
        }

        if (fail) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // While another thread is emitting, completion is queued so that thread delivers it
            // after the items ahead of it.
            if (emitting) {
                ChunkedQueue<Object> q = queue;
                if (q == null) {
                    q = new ChunkedQueue<Object>();
                    queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

}
