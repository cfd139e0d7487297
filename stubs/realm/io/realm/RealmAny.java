// Stands in for Realm's database (in-memory, for the JVM build): a value of any type, as query arguments pass them.
package io.realm;

public final class RealmAny {
    private final Object value;

    private RealmAny(Object value) {
        this.value = value;
    }

    public static RealmAny valueOf(Integer value) {
        return new RealmAny(value);
    }

    public static RealmAny b(int value) {
        return valueOf(value);
    }

    public long asLong() {
        if (!(value instanceof Number)) {
            throw new ClassCastException("RealmAny is not a number: " + value);
        }
        return ((Number) value).longValue();
    }

    /** The handle a raw predicate receives: the stand-in hands over integer values themselves. */
    public long a() {
        if (!(value instanceof Number)) {
            throw new IllegalStateException("Only integer values can be raw predicate arguments here: " + value);
        }
        return asLong();
    }
}
