/*
 * Supplies a new empty ArrayList on each call, serving as a collect seed.
 */
package app.workflow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
