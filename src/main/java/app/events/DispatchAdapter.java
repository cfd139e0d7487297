/*
 * Consumer whose behaviour is picked by an integer kind fixed at construction; accept does nothing
 * for any kind.
 */
package app.events;

public final class DispatchAdapter implements io.reactivex.functions.Consumer {
    public final int kind;

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    /**
     * Joins prefix, decimal value and suffix, so (7, "n=", "ms") yields "n=7ms".
     */
    public static StringBuilder buildLabel(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 14:
                // Errors of this kind are ignored.
                return;
        }
    }
}
