/*
 * Stands for a null value: it passes J_2.a_2.NULL to L_2, yields an empty NativeRealmAny, returns
 * null from d for any class, prints as "null", and equals every other A_2 regardless of state.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

public final class A_2 extends L_2 {
    public A_2() {
        super(J_2.a_2.NULL);
    }

    @Override
    public final NativeRealmAny a() {
        return new NativeRealmAny();
    }

    @Override
    public final <T> T d(Class<T> tClass) {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return A_2.class.equals(o.getClass());
    }

    @Override
    public String toString() {
        return "null";
    }

    public A_2(J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(type, nativeRealmAny);
    }
}
