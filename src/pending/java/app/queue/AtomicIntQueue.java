/*
 * Base for objects that keep their state in an AtomicInteger and reject offer with
 * UnsupportedOperationException.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicIntQueue<T> extends AtomicInteger implements j7.f_2<T> {

	@Override
	public final boolean offer(T t) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
