/*
 * Base for objects that keep their state in an AtomicLong and reject offer with
 * UnsupportedOperationException.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AtomicLongQueue<T> extends AtomicLong implements j7.f_2<T> {

	@Override
	public final boolean offer(T t) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
