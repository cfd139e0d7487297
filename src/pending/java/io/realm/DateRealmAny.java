/*
 * A RealmAny value for Date that converts its stored value c to a NativeRealmAny.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;
import java.util.Date;

public final class DateRealmAny extends F_2 {
    public DateRealmAny(Object obj, J_2.a_2 type) {
        super(obj, type);
    }

    public DateRealmAny(Serializable serializable, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(serializable, type, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        // Class.cast throws ClassCastException if c holds something other than a Date.
        return new NativeRealmAny(Date.class.cast(this.c));
    }
}
