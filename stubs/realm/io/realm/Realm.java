// Stands in for Realm's database (in-memory, for the JVM build): a thread's instance of a Realm file.
package io.realm;

import android.content.Context;

import io.realm.internal.ModelInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    /** The app's files directory, where configurations place their files. */
    static String directory;

    Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    /** Called once per process, before any configuration is built. */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
    }

    /** Opens the file of the configuration; all instances of one file name share its contents. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmStore.open(configuration);
    }

    /** Deletes the file's contents; refused while an instance of it is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration.c);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkSchema(clazz);
        return new RealmQuery<>(this, store, clazz, () -> store.all(clazz));
    }

    public <E> RealmQuery<E> o0(Class<E> clazz) {
        return where(clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkSchema(clazz);
        store.remove(store.all(clazz));
    }

    public void c0(Class<? extends RealmModel> clazz) {
        delete(clazz);
    }

    /** Runs the transaction and commits it; an exception cancels it and is thrown on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void k0(Transaction transaction) {
        executeTransaction(transaction);
    }

    /** Stores a copy of the object graph; an object whose primary key is taken is refused. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copy(object, false);
    }

    public <E> E S(E object, ImportFlag... flags) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, false);
    }

    public <E> ArrayList<E> W(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, false);
    }

    /** Stores a copy of the object graph; objects whose primary key is taken update the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copy(object, true);
    }

    public <E> E Y(E object, ImportFlag... flags) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, true);
    }

    public <E> ArrayList<E> Z(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, true);
    }

    private <E> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkSchema(object.getClass());
        return store.copyIn(object, update, new IdentityHashMap<>());
    }

    private <E> ArrayList<E> copyAll(Iterable<E> objects, boolean update) {
        ArrayList<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkSchema(object.getClass());
            copies.add(store.copyIn(object, update, done));
        }
        return copies;
    }

    /** A new stored object of a class without primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        if (ModelInfo.of(clazz).pk != null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return create(clazz, null);
    }

    /** A new stored object with the given primary key, which must not be taken. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (ModelInfo.of(clazz).pk == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        return create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E b0(Class<E> clazz, Object primaryKeyValue) {
        return createObject(clazz, primaryKeyValue);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue) {
        checkSchema(clazz);
        store.checkInTransaction();
        ModelInfo info = ModelInfo.of(clazz);
        E object = (E) info.newInstance();
        if (info.pk != null) {
            ModelInfo.set(info.pk, object, primaryKeyValue);
        }
        store.add(object, info);
        return object;
    }

    /** An unmanaged deep copy of a stored object and all it links to. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (!(realmObject instanceof RealmObject) || !store.contains((RealmObject) realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E Q(E realmObject) {
        return copyFromRealm(realmObject);
    }

    @SuppressWarnings("unchecked")
    private <E> E detach(E object, Map<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        ModelInfo info = ModelInfo.of(object.getClass());
        copy = info.newInstance();
        done.put(object, copy);
        for (Field f : info.fields) {
            Object value = ModelInfo.get(f, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = detach(value, done);
            }
            ModelInfo.set(f, copy, value);
        }
        return (E) copy;
    }

    /** Work done inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
