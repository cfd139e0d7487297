/*
 * Wraps the value held in c as a Boolean in a NativeRealmAny; both constructors just pass their
 * arguments on to F_2.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public final class g_2 extends F_2 {

    public g_2(Object value, J_2.a_2 realmAnyType) {
        super(value, realmAnyType);
    }

    public g_2(Serializable serializable, J_2.a_2 realmAnyType, NativeRealmAny nativeRealmAny) {
        super(serializable, realmAnyType, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        // Class.cast throws ClassCastException unless c is a Boolean or null.
        Boolean boxed = (Boolean) Boolean.class.cast(c);
        return new NativeRealmAny(boxed);
    }
}
