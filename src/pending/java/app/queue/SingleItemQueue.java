/*
 * Holds at most one value for a downstream and delivers it either when a request arrives or, once
 * h has switched it to fused states, through poll. f on the request side and onSuccess on the
 * value side race through compare-and-set on the state. Whichever arrives second delivers the
 * value, then completes unless cancel has set CANCELLED.
 */
package app.queue;

public class SingleItemQueue<T> extends AtomicIntQueue<T> {

	// states kept in this AtomicInteger
	private static final int NO_REQUEST_NO_VALUE = 0;
	private static final int NO_REQUEST_HAS_VALUE = 1;

	private static final int HAS_REQUEST_NO_VALUE = 2;
	private static final int HAS_REQUEST_HAS_VALUE = 3;

	private static final int CANCELLED = 4;

	private static final int FUSED_EMPTY = 8;
	private static final int FUSED_READY = 16;
	private static final int FUSED_CONSUMED = 32;


	public final c7.k_2 downstream;
	public T value;

	public SingleItemQueue(c7.k_2 downstream) {
		this.downstream = downstream;
	}

	@Override
	public final int h(final int mode) {
		// From here on f always returns at its first check, since 8 has bits above 1, and
		// onSuccess takes the FUSED_EMPTY path.
		lazySet(FUSED_EMPTY);
		return 2;
	}

	@Override
	public final void f(final long n) {
		if (u7.f_2.g(n)) {
			do {
				final int s = get();
				// Any state above 1 means a request is already recorded, or the object is
				// cancelled or fused, so a repeat request returns here.
				if ((s & ~NO_REQUEST_HAS_VALUE) != 0) {
					return;
				}
				if (s == NO_REQUEST_HAS_VALUE) {
					// Example: onSuccess stored a value, giving state 1. Only one requester wins
					// the CAS to 3, takes the value and clears the field.
					if (compareAndSet(NO_REQUEST_HAS_VALUE, HAS_REQUEST_HAS_VALUE)) {
						final T val = value;
						if (val != null) {
							value = null;
							A8.b_2 subscriber = downstream;
							subscriber.a(val);
							if (get() != CANCELLED) {
								subscriber.onComplete();
							}
						}
					}
					return;
				}
			} while (!compareAndSet(NO_REQUEST_NO_VALUE, HAS_REQUEST_NO_VALUE));
		}
	}

	public void onSuccess(final T val) {
		int s = get();
		do {
			A8.b_2 subscriber = downstream;
			if (s == FUSED_EMPTY) {
				value = val;
				lazySet(FUSED_READY);
				subscriber.a(val);
				if (get() != CANCELLED) {
					subscriber.onComplete();
				}
				return;
			}
			// States other than 0 or 2 ignore the new value. That covers 1 and 3 (already valued),
			// 4 (cancelled) and 16 or 32 (fused past empty).
			if ((s & ~HAS_REQUEST_NO_VALUE) != 0) {
				return;
			}
			if (s == HAS_REQUEST_NO_VALUE) {
				lazySet(HAS_REQUEST_HAS_VALUE);
				subscriber.a(val);
				if (get() != CANCELLED) {
					subscriber.onComplete();
				}
				return;
			}
			value = val;
			// If f moved the state from 0 to 2 after the read, this CAS fails and the loop rereads
			// and takes the requested path. If cancel intervened instead, the loop ends and drops
			// the value.
			if (compareAndSet(NO_REQUEST_NO_VALUE, NO_REQUEST_HAS_VALUE)) {
				return;
			}
			s = get();
		} while (s != CANCELLED);
		value = null;
	}

	@Override
	public final void cancel() {
		lazySet(CANCELLED);
	}

	@Override
	public final boolean isEmpty() {
		// In fused mode the queue is non-empty only between onSuccess and the first poll or clear.
		return get() != FUSED_READY;
	}

	@Override
	public final T poll() {
		if (get() == FUSED_READY) {
			lazySet(FUSED_CONSUMED);
			T v = value;
			value = null;
			return v;
		}
		return null;
	}

	@Override
	public final void clear() {
		lazySet(FUSED_CONSUMED);
		value = null;
	}
}
