/*
 * Passes its data, type and native value to the superclass unchanged, and a() builds a
 * NativeRealmAny from the inherited field c as an ObjectId.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

import org.bson.types.ObjectId;

public final class ObjectIdRealmAny extends F_2 {

    public ObjectIdRealmAny(Serializable data, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(data, type, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        // Class.cast throws ClassCastException if c holds anything other than an ObjectId, and
        // lets null through.
        return new NativeRealmAny(ObjectId.class.cast(c));
    }
}
