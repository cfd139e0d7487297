/*
 * An AtomicReference to a Throwable that adds no members of its own.
 */
package util.chunks;

import java.util.concurrent.atomic.AtomicReference;

public final class ThrowableRef extends AtomicReference<Throwable> {
}
