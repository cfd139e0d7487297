/*
 * Immutable pairing of an int tag with any payload object.
 */
package visit;

public final class KindValuePair {
    public final Object value;
    public final int kind;

    public KindValuePair(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
