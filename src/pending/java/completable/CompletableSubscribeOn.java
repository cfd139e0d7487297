/*
 * Subscribes to a source Completable on a scheduler's thread. subscribeActual hands the observer
 * its disposable first, then schedules that same object as a Runnable whose run subscribes the
 * source. Completion and errors pass straight through to the downstream observer. Disposing
 * cancels both the scheduled task and the source's upstream disposable.
 */
package completable;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;
import internal.DisposableHelper;

public final class CompletableSubscribeOn extends operations.Completable {

  public final operations.Scheduler scheduler;
  public final operations.Completable source;

  public CompletableSubscribeOn(operations.Completable source, operations.Scheduler scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(final operations.CompletableObserver observer) {
    SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
    // Calling onSubscribe before scheduling lets the downstream dispose even before the source is
    // subscribed.
    observer.onSubscribe(parent);

    Disposable f = scheduler.scheduleDirect(parent);

    // The scheduled task is kept in task so that dispose can cancel it.
    DisposableHelper.replace(parent.task, f);
  }

  public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements operations.CompletableObserver, Disposable, Runnable {

    public final operations.CompletableObserver downstream;

    public final operations.Completable source;

    public final disposables.SequentialDisposable task;

    public SubscribeOnObserver(operations.CompletableObserver downstream, operations.Completable source) {
      this.downstream = downstream;
      this.source = source;
      this.task = new disposables.SequentialDisposable();
    }

    @Override
    public void onSubscribe(Disposable d) {
      DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
      DisposableHelper.dispose(task);
    }

    @Override
    public boolean isDisposed() {
      // Only the upstream reference is checked, not the scheduled task.
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void run() {
      source.subscribe(this);
    }
  }
}
