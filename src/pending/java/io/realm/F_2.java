/*
 * Holds one Serializable value c for a value type and routes typed access, equality, hashing and
 * printing through it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

/**
 * Base class for values that wrap a single {@link Serializable} and delegate
 * equality, hashing and printing to it.
 */
public abstract class F_2 extends L_2 {
    public final Serializable c;

    /**
     * The Object is cast to Serializable, so a value of any other type throws ClassCastException
     * here.
     */
    public F_2(Object value, J_2.a_2 type) {
        super(type);
        this.c = (Serializable) value;
    }

    public F_2(Serializable value, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(type, nativeRealmAny);
        this.c = value;
    }

    /**
     * Class.cast throws ClassCastException when c is not a clazz; a null c comes back as null.
     */
    @Override
    public final <T> T d(Class<T> clazz) {
        return clazz.cast(c);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // The exact runtime class must match, so two subclasses wrapping equal values are unequal,
        // while two null values are equal.
        if (!this.getClass().equals(object.getClass())) {
            return false;
        }

        Object other = ((F_2) object).c;
        return this.c == null ? other == null : this.c.equals(other);
    }

    @Override
    public final int hashCode() {
        return c == null ? 0 : c.hashCode();
    }

    @Override
    public final String toString() {
        return c.toString();
    }
}
