/*
 * Maps schema requests keyed by a model class onto static calls on the same-package cn, for the
 * one class registered in MODEL_CLASSES. Each dispatching method compares the class (or an
 * object's class) with se.dravavia.tesapp.c.cn, and any other class reaches a throw of whatever
 * c(clazz) returns. The methods taking a bare class call b(clazz) before that comparison.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class MessageSchemaModuleMediator extends io.realm.internal.k {

    /**
     * Wrapped as unmodifiable, so callers of a() cannot add or remove classes from the returned
     * set.
     */
    private static final Set<Class<? extends bq>> MODEL_CLASSES;
    static {
        Set<Class<? extends bq>> modelClasses = new HashSet<Class<? extends bq>>();
        modelClasses.add(se.dravavia.tesapp.c.cn.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public final Table a(Class<? extends bq> clazz, SharedRealm realm) {
        b(clazz);

        if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
            return cn.a(realm);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public final io.realm.internal.b_2 a(Class<? extends bq> clazz, SharedRealm realm, boolean validateTable) {
        b(clazz);

        if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
            return cn.a(realm, validateTable);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public final String a(Class<? extends bq> clazz) {
        b(clazz);

        if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
            return cn.j();
        } else {
            throw c(clazz);
        }
    }

    @Override
    public final <E extends bq> E a(Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.l columnInfo, io.realm.internal.b_2 row, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object from p.h_3 is filled before the instance is built. The finally block
        // calls f() on it even when the class is rejected or construction throws.
        final p.b_2 objectContext = ((p.b_2) p.h_3.get());
        try {
            objectContext.a((p) baseRealm, columnInfo, row, acceptDefaultValue, excludeFields);
            b(clazz);

            if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
                return clazz.cast(new cn());
            } else {
                throw c(clazz);
            }
        } finally {
            objectContext.f();
        }
    }

    @Override
    public final Set<Class<? extends bq>> a() {
        return MODEL_CLASSES;
    }

    @Override
    public final <E extends bq> E a(bj realm, E obj, boolean update, Map<bq, io.realm.internal.j> cache) {
        // An instance of j is matched through its superclass, so a subclass of the model class
        // still passes the equals test. Any other object is matched by its own class.
        Class clazz = (obj instanceof io.realm.internal.j) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
            return (E) clazz.cast(cn.a(realm, (se.dravavia.tesapp.c.cn) obj, update, cache));
        } else {
            throw c(clazz);
        }
    }

    @Override
    public final <E extends bq> E a(E realmObject, int maxDepth, Map<bq, io.realm.internal.j.a_2<bq>> cache) {
        // Always uses the superclass, so a plain se.dravavia.tesapp.c.cn instance does not match
        // here and reaches the throw.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(se.dravavia.tesapp.c.cn.class)) {
            return (E) clazz.cast(cn.a((se.dravavia.tesapp.c.cn) realmObject, maxDepth, cache));
        } else {
            throw c(clazz);
        }
    }

    @Override
    public final boolean b() {
        return true;
    }
}
