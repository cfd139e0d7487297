/*
 * Connects the two model classes of this schema module, MmpRealmObject and ActionDataImpl, to the
 * static code that handles each one: column info, schema names, copying, detached copies, new
 * instances, expected schema info and inserts. Each method compares the given class, name or
 * object against the two classes in turn and forwards to the matching static method of c1_2 or
 * ActionDataImplRealmProxy. Any other class ends by throwing the result of h, or of i for a name.
 * Methods that receive an object first work out its model class, using the superclass when the
 * object is a RealmObjectProxy. MODEL_CLASSES is the only shared state and is built once in the
 * static block.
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

import mmp.MmpRealmObject;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;

/**
 * Mediator class for the ActionDataSchemaModule schema.
 */
@RealmModule
class ActionDataSchemaModuleMediator extends RealmProxyMediator {

    /**
     * The classes this mediator serves; wrapped unmodifiable so callers cannot add to it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 2 matches the two classes added below. The set is filled before it is
        // wrapped, so MODEL_CLASSES holds exactly these two classes afterward.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(MmpRealmObject.class);
        modelClasses.add(ActionDataImpl.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    public ActionDataSchemaModuleMediator() {
    }

    @Override
    public ColumnInfo d(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        a(clazz);

        // Dispatch is by exact class equality, so a subclass of either model reaches the throw.
        if (clazz.equals(MmpRealmObject.class)) {
            return c1_2.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(ActionDataImpl.class)) {
            return ActionDataImplRealmProxy.createColumnInfo(osSchemaInfo);
        } else {
            throw h(clazz);
        }
    }

    @Override
    public String l(Class<? extends RealmModel> clazz) {
        if (clazz.equals(MmpRealmObject.class)) {
            return "MmpRealmObject";
        } else if (clazz.equals(ActionDataImpl.class)) {
            return "ActionDataImpl";
        } else {
            throw h(clazz);
        }
    }

    @Override
    public boolean m(Class<? extends RealmModel> clazz) {
        // Unlike the other methods, this check uses isAssignableFrom and so also accepts
        // subclasses of either model.
        return MmpRealmObject.class.isAssignableFrom(clazz) || ActionDataImpl.class.isAssignableFrom(clazz);
    }

    @Override
    public RealmModel c(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // The model class is obj's superclass if obj is a generated proxy, else obj's own class
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // A new plain ActionDataImpl gives clazz ActionDataImpl. An ActionDataImplRealmProxy
        // instance also gives ActionDataImpl through its superclass, so both reach the same
        // branch.
        if (clazz.equals(MmpRealmObject.class)) {
            // The column info comes from realm.u.a for this class and is cast to c1_2.a_2. The
            // object that copyOrUpdate returns is then cast back to clazz.
            return (RealmModel) clazz.cast(c1_2.copyOrUpdate(realm, (c1_2.a_2) realm.u.a(MmpRealmObject.class), (MmpRealmObject) obj, update, cache, flags));
        } else if (clazz.equals(ActionDataImpl.class)) {
            return (RealmModel) clazz.cast(ActionDataImplRealmProxy.copyOrUpdate(realm, (ActionDataImplRealmProxy.a_2) realm.u.a(ActionDataImpl.class), (ActionDataImpl) obj, update, cache, flags));
        } else {
            throw h(clazz);
        }
    }

    @Override
    public RealmModel e(V_2 realmObject, HashMap cache) {
        // Assumes realmObject is a generated proxy, whose superclass is the model class.
        Class clazz = realmObject.getClass().getSuperclass();

        // Both branches cast realmObject to the model class. This holds because the proxy extends
        // that class, as the casts in q also require.
        if (clazz.equals(MmpRealmObject.class)) {
            return (RealmModel) clazz.cast(c1_2.createDetachedCopy((MmpRealmObject) realmObject, cache));
        } else if (clazz.equals(ActionDataImpl.class)) {
            return (RealmModel) clazz.cast(ActionDataImplRealmProxy.createDetachedCopy((ActionDataImpl) realmObject, cache));
        } else {
            throw h(clazz);
        }
    }

    @Override
    public RealmModel q(Class clazz, BaseRealm baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The finally runs objectContext.a() on every path, including the throw for an unknown
        // class.
        try {
            // b receives the realm, row, column info and field options before either constructor
            // below runs. The new object is therefore created while the context holds these
            // values.
            objectContext.b(baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            a(clazz);

            if (clazz.equals(MmpRealmObject.class)) {
                // The instance created here is the c1_2 class, while clazz.cast checks it against
                // MmpRealmObject.
                return (RealmModel) clazz.cast(new c1_2());
            } else if (clazz.equals(ActionDataImpl.class)) {
                return (RealmModel) clazz.cast(new ActionDataImplRealmProxy());
            } else {
                throw h(clazz);
            }
        } finally {
            objectContext.a();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> j() {
        return MODEL_CLASSES;
    }

    @Override
    public HashMap g() {
        // A new map is built on every call, sized for the two classes.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        // The keys are the same two classes as MODEL_CLASSES. Each value is the static
        // expectedObjectSchemaInfo of the class that handles that model.
        map.put(MmpRealmObject.class, c1_2.expectedObjectSchemaInfo);
        map.put(ActionDataImpl.class, ActionDataImplRealmProxy.expectedObjectSchemaInfo);
        return map;
    }

    @Override
    public Class<? extends RealmModel> f(String className) {
        // The match below uses String.equals, so it is exact and case-sensitive. For example,
        // "actiondataimpl" reaches the throw of i(className).
        b(className);

        if (className.equals("MmpRealmObject")) {
            return MmpRealmObject.class;
        } else if (className.equals("ActionDataImpl")) {
            return ActionDataImpl.class;
        } else {
            throw i(className);
        }
    }

    @Override
    public <E extends RealmModel> boolean p(Class<E> clazz) {
        // Both known classes give false; any other class throws.
        if (clazz.equals(MmpRealmObject.class)) {
            return false;
        } else if (clazz.equals(ActionDataImpl.class)) {
            return false;
        } else {
            throw h(clazz);
        }
    }

    @Override
    public void s(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // Both known classes throw as well, each naming its own full class name.
        Class realmClass = managedObject.getClass().getSuperclass();

        if (realmClass.equals(MmpRealmObject.class)) {
            throw k("se.dravavia.tesapp.utils.mmp.MmpRealmObject");
        } else if (realmClass.equals(ActionDataImpl.class)) {
            throw k("se.dravavia.tesapp.data.actionpersistence.ActionDataImpl");
        } else {
            throw h(realmClass);
        }
    }

    @Override
    public long o(Realm realm, RealmModel object, HashMap cache) {
        // The model class is derived the same way as in c. The method returns the long that the
        // handler's insertOrUpdate gives.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(MmpRealmObject.class)) {
            return c1_2.insertOrUpdate(realm, (MmpRealmObject) (Object) object, cache);
        }
        if (clazz.equals(ActionDataImpl.class)) {
            return ActionDataImplRealmProxy.insertOrUpdate(realm, (ActionDataImpl) (Object) object, cache);
        }
        throw h(clazz);
    }

    @Override
    public long n(Realm realm, RealmModel object, HashMap cache) {
        // Works like o but calls insert instead of insertOrUpdate. The long result is passed back
        // unchanged.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(MmpRealmObject.class)) {
            return c1_2.insert(realm, (MmpRealmObject) (Object) object, cache);
        }
        if (clazz.equals(ActionDataImpl.class)) {
            return ActionDataImplRealmProxy.insert(realm, (ActionDataImpl) (Object) object, cache);
        }
        throw h(clazz);
    }

    @Override
    public boolean r() {
        // Returns a constant true that does not depend on any argument or state.
        return true;
    }
}
