/*
 * Holds a Serializable value through F_2; a() wraps the inherited c, cast to Decimal128 with
 * Class.cast, in a new NativeRealmAny, throwing ClassCastException when c is another type.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

import org.bson.types.Decimal128;

public final class m_2 extends F_2 {
    public m_2(Serializable value, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(value, type, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        return new NativeRealmAny((Decimal128) Decimal128.class.cast(c));
    }
}
