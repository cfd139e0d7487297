/*
 * Maps the three model classes StoredFeature, SessionUser and FirmwareVersion to their generated
 * proxy classes and back. Each operation takes a class, class name or object and forwards to the
 * matching proxy's static method or constructor. Dispatch is a chain of equals checks on the exact
 * class, and every method that branches this way ends in a throw for a class outside the three.
 * Object-taking methods first reduce a proxy to its model superclass. Shared state is limited to
 * the static MODEL_CLASSES set and the thread-local object context that q fills around proxy
 * construction.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;

@RealmModule
class AppSchemaModuleMediator extends RealmProxyMediator {

    public AppSchemaModuleMediator() {}

    @Override
    public final HashMap g() {
        // Capacity 3 matches the three entries. A new map is built on every call, so each caller
        // gets its own mutable map keyed by model class.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(3);
        map.put(StoredFeature.class, StoredFeatureRealmProxy.SCHEMA_INFO);
        map.put(SessionUser.class, SessionUserRealmProxy.SCHEMA_INFO);
        map.put(FirmwareVersion.class, FirmwareVersionRealmProxy.SCHEMA_INFO);
        return map;
    }

    @Override
    public final ColumnInfo d(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        RealmProxyMediator.a(clazz);

        // Matching uses equals on the exact class, so passing a proxy class instead of its model
        // class falls through to the throw.
        if (clazz.equals(StoredFeature.class)) {
            return StoredFeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionUser.class)) {
            return SessionUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FirmwareVersion.class)) {
            return FirmwareVersionRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw RealmProxyMediator.h(clazz);
        }
    }

    @Override
    public final String l(Class<? extends RealmModel> clazz) {
        // Returns the same names that f accepts, so the two stay inverse: l(SessionUser.class)
        // gives "SessionUser", and f("SessionUser") gives SessionUser.class back.
        if (clazz.equals(StoredFeature.class)) {
            return "StoredFeature";
        }
        if (clazz.equals(SessionUser.class)) {
            return "SessionUser";
        }
        if (clazz.equals(FirmwareVersion.class)) {
            return "FirmwareVersion";
        }
        throw RealmProxyMediator.h(clazz);
    }

    @Override
    public final Class<? extends RealmModel> f(String className) {
        RealmProxyMediator.b(className);

        // String equals is case-sensitive, so "storedFeature" ends in the throw built by i.
        if (className.equals("StoredFeature")) {
            return StoredFeature.class;
        } else if (className.equals("SessionUser")) {
            return SessionUser.class;
        } else if (className.equals("FirmwareVersion")) {
            return FirmwareVersion.class;
        } else {
            throw RealmProxyMediator.i(className);
        }
    }

    @Override
    public final RealmModel q(Class clazz, BaseRealm baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        // The context is thread-local, so the values set here reach only proxy code running on
        // this thread; LssShiftProxy.a() shows that pattern, reading realm, row and column info
        // from this same holder.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        try {
            // The context must be filled before the proxy is constructed, because the new proxy
            // reads it instead of taking these values as constructor arguments.
            objectContext.b(baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.a(clazz);

            if (clazz.equals(StoredFeature.class)) {
                return (RealmModel) clazz.cast(new StoredFeatureRealmProxy());
            } else if (clazz.equals(SessionUser.class)) {
                return (RealmModel) clazz.cast(new SessionUserRealmProxy());
            } else if (clazz.equals(FirmwareVersion.class)) {
                return (RealmModel) clazz.cast(new FirmwareVersionRealmProxy());
            } else {
                throw RealmProxyMediator.h(clazz);
            }
        } finally {
            // Sits in finally, so it runs even when dispatch throws for an unknown class;
            // LssShiftProxy.copyOrUpdate uses the same fill, construct, a() order.
            objectContext.a();
        }
    }

    @Override
    public final RealmModel c(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // obj is either a generated proxy or an instance of the model class itself
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // A managed SessionUser proxy resolves to SessionUser.class through its superclass, so
        // proxies and plain instances take the same branch. Column info is fetched from realm.u by
        // model class, and update, cache and flags pass through unchanged.
        if (clazz.equals(StoredFeature.class)) {
            return (RealmModel) clazz.cast(StoredFeatureRealmProxy.copyOrUpdate(realm, (StoredFeatureRealmProxy.StoredFeatureColumnInfo) realm.u.a(StoredFeature.class), (StoredFeature) obj, update, cache, flags));
        } else if (clazz.equals(SessionUser.class)) {
            return (RealmModel) clazz.cast(SessionUserRealmProxy.copyOrUpdate(realm, (SessionUserRealmProxy.SessionUserColumnInfo) realm.u.a(SessionUser.class), (SessionUser) obj, update, cache, flags));
        } else if (clazz.equals(FirmwareVersion.class)) {
            return (RealmModel) clazz.cast(FirmwareVersionRealmProxy.copyOrUpdate(realm, (FirmwareVersionRealmProxy.FirmwareVersionColumnInfo) realm.u.a(FirmwareVersion.class), (FirmwareVersion) obj, update, cache, flags));
        } else {
            throw RealmProxyMediator.h(clazz);
        }
    }

    /**
     * Dispatch uses the runtime class, not the declared parameter type.
     */
    @Override
    public final long n(Realm realm, RealmModel obj, HashMap cache) {
        // obj is either a generated proxy or an instance of the model class itself
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // n and o differ only in calling insert or insertOrUpdate. Both return the long the proxy
        // method produces, which in LssShiftProxy is the row index.
        if (clazz.equals(StoredFeature.class)) {
            // The (Object) step lets the RealmModel-typed obj be cast to the model type. It cannot
            // fail here because clazz was matched first, and a proxy is a subclass of its model.
            return StoredFeatureRealmProxy.insert(realm, (StoredFeature) (Object) obj, cache);
        } else if (clazz.equals(SessionUser.class)) {
            return SessionUserRealmProxy.insert(realm, (SessionUser) (Object) obj, cache);
        } else if (clazz.equals(FirmwareVersion.class)) {
            return FirmwareVersionRealmProxy.insert(realm, (FirmwareVersion) (Object) obj, cache);
        } else {
            throw RealmProxyMediator.h(clazz);
        }
    }

    @Override
    public final long o(Realm realm, RealmModel obj, HashMap cache) {
        // obj is either a generated proxy or an instance of the model class itself
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(StoredFeature.class)) {
            return StoredFeatureRealmProxy.insertOrUpdate(realm, (StoredFeature) (Object) obj, cache);
        } else if (clazz.equals(SessionUser.class)) {
            return SessionUserRealmProxy.insertOrUpdate(realm, (SessionUser) (Object) obj, cache);
        } else if (clazz.equals(FirmwareVersion.class)) {
            return FirmwareVersionRealmProxy.insertOrUpdate(realm, (FirmwareVersion) (Object) obj, cache);
        } else {
            throw RealmProxyMediator.h(clazz);
        }
    }

    @Override
    public final RealmModel e(RealmObject realmObject, HashMap cache) {
        // Unlike c, n and o, there is no instanceof check: the superclass is always taken, so the
        // argument is expected to be a proxy. A plain model instance would dispatch on its own
        // superclass and reach the throw.
        Class superclass = realmObject.getClass().getSuperclass();

        if (superclass.equals(StoredFeature.class)) {
            // Only StoredFeature is given a starting depth, 0; the other two proxies'
            // createDetachedCopy take just the object and the cache.
            return (RealmModel) superclass.cast(StoredFeatureRealmProxy.createDetachedCopy((StoredFeature) realmObject, 0, cache));
        } else if (superclass.equals(SessionUser.class)) {
            return (RealmModel) superclass.cast(SessionUserRealmProxy.createDetachedCopy((SessionUser) realmObject, cache));
        } else if (superclass.equals(FirmwareVersion.class)) {
            return (RealmModel) superclass.cast(FirmwareVersionRealmProxy.createDetachedCopy((FirmwareVersion) realmObject, cache));
        } else {
            throw RealmProxyMediator.h(superclass);
        }
    }

    @Override
    public final Set<Class<? extends RealmModel>> j() {
        // Returns the shared unmodifiable set, so callers cannot add or remove model classes
        // through it.
        return MODEL_CLASSES;
    }

    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(3);
        modelClasses.add(StoredFeature.class);
        modelClasses.add(SessionUser.class);
        modelClasses.add(FirmwareVersion.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public final boolean m(Class<? extends RealmModel> modelClass) {
        // isAssignableFrom, unlike the equals dispatch elsewhere, also accepts subclasses, so a
        // generated proxy class counts as one of the models here.
        return StoredFeature.class.isAssignableFrom(modelClass) ||
                SessionUser.class.isAssignableFrom(modelClass) ||
                FirmwareVersion.class.isAssignableFrom(modelClass);
    }

    @Override
    public final <E extends RealmModel> boolean p(Class<E> clazz) {
        // Each known class answers false, and an unknown class throws instead of answering.
        if (clazz.equals(StoredFeature.class)) {
            return false;
        } else if (clazz.equals(SessionUser.class)) {
            return false;
        } else if (clazz.equals(FirmwareVersion.class)) {
            return false;
        } else {
            throw RealmProxyMediator.h(clazz);
        }
    }

    @Override
    public final boolean r() { return true; }

    @Override
    public final void s(Realm realm, RealmModel oldParent, RealmModel newParent, HashMap cache, Set flags) {
        // No path returns normally. Each known parent class throws with its fully qualified class
        // name, and any other class throws through h. newParent must be a proxy for its superclass
        // to match, and oldParent, realm, cache and flags are never read.
        Class newParentClass = newParent.getClass().getSuperclass();
        if (newParentClass.equals(StoredFeature.class)) {
            throw RealmProxyMediator.k("se.dravavia.tesapp.data.models.StoredFeature");
        }
        if (newParentClass.equals(SessionUser.class)) {
            throw RealmProxyMediator.k("se.dravavia.tesapp.data.models.SessionUser");
        }
        if (newParentClass.equals(FirmwareVersion.class)) {
            throw RealmProxyMediator.k("se.dravavia.tesapp.data.models.FirmwareVersion");
        }
        throw RealmProxyMediator.h(newParentClass);
    }

}
