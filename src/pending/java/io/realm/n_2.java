/*
 * Subclass of F_2 whose a() wraps field c, cast to Double, in a new NativeRealmAny; any non-Double
 * value throws ClassCastException.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public final class n_2 extends F_2 {
    public n_2(Serializable realmAny, J_2.a_2 type, NativeRealmAny rawValue) {
        super(realmAny, type, rawValue);
    }

    @Override
    public final NativeRealmAny a() {
        return new NativeRealmAny((Double) Double.class.cast(c));
    }
}
