/*
 * Holds one realm object as a RealmAny of type OBJECT, built either from an object in hand or from
 * a native value whose row key is resolved through the realm's p(). a() turns it back into a
 * native value, but only for managed proxies. c() reports the model class with any proxy subclass
 * stripped, and equality, hash and text defer to the held object.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;

/**
 * Class containing a {@link RealmModel} object.
 */
public class U_2 extends RealmAnyOperator {

    public final RealmModel d;
    public final Class<? extends RealmModel> c;

    public U_2(RealmModel value) {
        super(RealmAny.Type.OBJECT);
        //noinspection unchecked
        this.d = value;
        // Records the runtime class, which for a managed object is the proxy subclass; c() maps it
        // back to the model class.
        this.c = (Class<? extends RealmModel>) value.getClass();
    }

    public <T extends RealmModel> U_2(BaseRealm realm, NativeRealmAny nativeRealmAny,
                   Class<T> valueClass) {
        super(RealmAny.Type.OBJECT, nativeRealmAny);
        this.c = valueClass;

        this.d = realm.p(valueClass,
                nativeRealmAny.getRealmModelRowKey(),
                Collections.<String>emptyList());
    }

    @Override
    public final NativeRealmAny a() {
        // Only RealmObjectProxy instances can become a native value; an unmanaged model object
        // throws.
        if (!(d instanceof RealmObjectProxy)) {
            throw new IllegalStateException(
                    "Native RealmAny instances only allow managed Realm objects or primitives");
        }

        //noinspection unchecked
        return new NativeRealmAny((RealmObjectProxy) d);
    }

    /**
     * Returns the model class of the held object. For a Realm proxy class this is the proxy's
     * superclass.
     *
     * @return the model class of the held object
     */
    @Override
    public Class<?> c() {
        //noinspection unchecked
        return RealmObjectProxy.class.isAssignableFrom(this.c) ? this.c.getSuperclass() : this.c;
    }

    @Override
    public final <T> T d(Class<T> clazz) {
        // Throws ClassCastException when the held object is not an instance of clazz.
        return clazz.cast(d);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        RealmModel otherValue = ((U_2) o).d;

        return this.d == null ? otherValue == null : this.d.equals(otherValue);
    }

    @Override
    public final int hashCode() {
        return d.hashCode();
    }

    @Override
    public final String toString() {
        return d.toString();
    }
}
