/*
 * Hands one fixed value to a downstream, either on the first valid request or through a single
 * poll. The int state is 0 while untouched, 1 once the value is emitted, polled or cleared, and 2
 * after cancel.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription<T> extends AtomicInteger implements j7.f_2<T> {

	public final c7.k_2 downstream;
	public final T value;

	public ScalarSubscription(c7.k_2 downstream, Object value) {
		this.downstream = downstream;
		this.value = (T) value;
	}

	@Override
	public final int h(int mode) {
		return 1;
	}

	@Override
	public final void f(long n) {
		if (!u7.f_2.g(n)) {
			return;
		}
		// Only the call that moves the state from 0 to 1 emits, so repeated requests deliver the
		// value at most once. Completion is skipped if cancel set 2 while the value was being
		// handed over.
		if (compareAndSet(0, 1)) {
			A8.b_2 s = downstream;
			s.a(value);
			if (get() != 2) {
				s.onComplete();
			}
		}
	}

	@Override
	public final void cancel() {
		lazySet(2);
	}

	@Override
	public final boolean isEmpty() {
		// Becomes true as soon as the state leaves 0, whether by emit, poll, clear or cancel.
		return get() != 0;
	}

	@Override
	public final boolean offer(T t) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public final T poll() {
		if (get() == 0) {
			// Moving to 1 makes a second poll return null, so a value is handed out once.
			lazySet(1);
			return value;
		}
		return null;
	}

	@Override
	public final void clear() {
		lazySet(1);
	}
}
