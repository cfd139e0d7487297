package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;
import java.util.Date;

public final class k_2 extends F_2 {
    public k_2(Object obj, J_2.a_2 type) {
        super(obj, type);
    }

    public k_2(Serializable serializable, J_2.a_2 type, NativeRealmAny nativeRealmAny) {
        super(serializable, type, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        return new NativeRealmAny(Date.class.cast(this.c));
    }
}
