/*
 * Turns the inherited value c into a NativeRealmAny by casting it to Float, so a non-Float value
 * fails.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public final class s_2 extends F_2 {
    public s_2(Serializable value, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(value, type, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        return new NativeRealmAny((Float) Float.class.cast(c));
    }
}
