// Stands in for Realm's database (in-memory, for the JVM build): the contents of one Realm file, shared by all its instances.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.ModelInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    /** The open instance of each thread, as Realm caches them. */
    final Map<Thread, Realm> instances = new HashMap<>();
    /** The stored objects of each class, in insertion order; they are the managed objects. */
    private final Map<Class<?>, List<RealmModel>> rows = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, RealmModel>> keys = new HashMap<>();
    /** One writer at a time, as a Realm file allows. */
    final ReentrantLock writeLock = new ReentrantLock();
    /** Raised by each commit; results evaluated at an older version are evaluated again. */
    volatile long version;
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    /** Field values and rows at the start of the write transaction, for cancelTransaction. */
    private IdentityHashMap<RealmModel, Object[]> undoValues;
    private Map<Class<?>, List<RealmModel>> undoRows;

    private RealmStore(String path) {
        this.path = path;
    }

    static RealmStore get(String path, boolean create) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store == null && create) {
                store = new RealmStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    /** Drops the file's contents; refused while an instance is open. */
    static boolean delete(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store != null && !store.instances.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remove all the open Realms before deleting the file: " + path);
            }
            return STORES.remove(path) != null;
        }
    }

    /** This thread's instance of the file, opened once more. */
    static Realm open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = get(configuration.c, true);
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(configuration, store);
                store.instances.put(Thread.currentThread(), realm);
            } else {
                realm.refs++;
            }
            return realm;
        }
    }

    /** Counts one close of an instance; true when that was its last. */
    boolean release(BaseRealm realm) {
        synchronized (STORES) {
            if (--realm.refs > 0) {
                return false;
            }
            instances.values().removeIf(r -> r == realm);
            return true;
        }
    }

    /** The open instance of this thread, or else any open one: the realm that links and lists answer to. */
    BaseRealm anyRealm() {
        synchronized (STORES) {
            Realm realm = instances.get(Thread.currentThread());
            return realm != null || instances.isEmpty() ? realm : instances.values().iterator().next();
        }
    }

    // ---- reading

    synchronized List<RealmModel> all(Class<?> type) {
        List<RealmModel> list = rows.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized RealmModel find(Class<?> type, Object key) {
        Map<Object, RealmModel> map = keys.get(type);
        return map == null ? null : map.get(key);
    }

    /** The objects whose link or list field named in the backlink points at the target. */
    synchronized List<RealmModel> linking(Class<?> source, String fieldName, Object target) {
        Field f = ModelInfo.of(source).field(fieldName);
        List<RealmModel> result = new ArrayList<>();
        for (RealmModel o : all(source)) {
            Object v = ModelInfo.get(f, o);
            if (v == target || v instanceof List && containsIdentity((List<?>) v, target)) {
                result.add(o);
            }
        }
        return result;
    }

    static boolean containsIdentity(List<?> list, Object o) {
        for (Object e : list) {
            if (e == o) {
                return true;
            }
        }
        return false;
    }

    boolean contains(RealmObject o) {
        return o.mStore == this && !o.mDeleted;
    }

    // ---- writing

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Adds a new object to its table and gives it managed lists and live backlinks. */
    synchronized void add(RealmModel o, ModelInfo info) {
        Object key = info.pkValue(o);
        if (info.pk != null && find(info.type, key) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .(" + info.name + ")");
        }
        rows.computeIfAbsent(info.type, t -> new ArrayList<>()).add(o);
        if (info.pk != null) {
            keys.computeIfAbsent(info.type, t -> new HashMap<>()).put(key, o);
        }
        if (o instanceof RealmObject) {
            ((RealmObject) o).mStore = this;
            ((RealmObject) o).mDeleted = false;
        }
        for (Field f : info.fields) {
            if (f.getType() == RealmList.class) {
                List<?> old = (List<?>) ModelInfo.get(f, o);
                RealmList<Object> list = new RealmList<>(this, ModelInfo.elementType(f));
                ModelInfo.set(f, o, list);
                if (old != null) {
                    list.addAll(old);
                }
            }
        }
        for (Map.Entry<Field, Object[]> backlink : info.backlinks.entrySet()) {
            Class<?> source = (Class<?>) backlink.getValue()[0];
            String sourceField = (String) backlink.getValue()[1];
            ModelInfo.set(backlink.getKey(), o, new RealmResults<>(null, this, source,
                    () -> linking(source, sourceField, o)));
        }
    }

    /**
     * Copies an object graph in: managed objects of this file stay as they are, objects with a
     * known primary key update the stored one when update is set, all others are stored anew.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E source, boolean update, Map<Object, Object> done) {
        if (source == null || source instanceof RealmObject && contains((RealmObject) source)) {
            return source;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return (E) copy;
        }
        checkInTransaction();
        ModelInfo info = ModelInfo.of(source.getClass());
        RealmModel target = null;
        // A class whose key was lost in decompilation is inserted rather than refused.
        if (info.pk != null) {
            target = find(info.type, info.pkValue(source));
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + info.pkValue(source) + " .(" + info.name + ")");
            }
        }
        if (target == null) {
            target = (RealmModel) info.newInstance();
            if (info.pk != null) {
                ModelInfo.set(info.pk, target, ModelInfo.get(info.pk, source));
            }
            add(target, info);
        }
        done.put(source, target);
        for (Field f : info.fields) {
            Object value = ModelInfo.get(f, source);
            if (f.getType() == RealmList.class) {
                RealmList<Object> list = (RealmList<Object>) ModelInfo.get(f, target);
                List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>((List<Object>) value);
                list.items.clear();
                for (Object item : items) {
                    list.items.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
                }
            } else if (f != info.pk) {
                ModelInfo.set(f, target, value instanceof RealmModel ? copyIn(value, update, done) : value);
            }
        }
        return (E) target;
    }

    /** Deletes objects; links to them become null and lists drop them. */
    synchronized void remove(Collection<? extends RealmModel> doomed) {
        checkInTransaction();
        Set<Object> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel o : doomed) {
            if (!(o instanceof RealmObject) || !contains((RealmObject) o)) {
                continue;
            }
            ModelInfo info = ModelInfo.of(o.getClass());
            rows.get(info.type).removeIf(x -> x == o);
            if (info.pk != null) {
                keys.get(info.type).remove(info.pkValue(o));
            }
            ((RealmObject) o).mDeleted = true;
            gone.add(o);
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmModel> table : rows.values()) {
            for (RealmModel o : table) {
                for (Field f : ModelInfo.of(o.getClass()).fields) {
                    Object v = ModelInfo.get(f, o);
                    if (v instanceof RealmList) {
                        ((RealmList<?>) v).items.removeIf(gone::contains);
                    } else if (v != null && gone.contains(v)) {
                        ModelInfo.set(f, o, null);
                    }
                }
            }
        }
    }

    // ---- transactions

    synchronized void beginUndo() {
        undoRows = new HashMap<>();
        undoValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : rows.entrySet()) {
            undoRows.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmModel o : table.getValue()) {
                undoValues.put(o, values(o));
            }
        }
    }

    /** A shallow copy of an object's fields; lists are copied by content. */
    private static Object[] values(RealmModel o) {
        List<Field> fields = ModelInfo.of(o.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = ModelInfo.get(fields.get(i), o);
            values[i] = v instanceof RealmList ? new ArrayList<>(((RealmList<?>) v).items) : v;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    synchronized void rollback() {
        for (List<RealmModel> table : rows.values()) {
            for (RealmModel o : table) {
                if (!undoValues.containsKey(o)) {
                    ((RealmObject) o).mDeleted = true;
                }
            }
        }
        rows.clear();
        keys.clear();
        for (Map.Entry<RealmModel, Object[]> entry : undoValues.entrySet()) {
            RealmModel o = entry.getKey();
            ModelInfo info = ModelInfo.of(o.getClass());
            for (int i = 0; i < info.fields.size(); i++) {
                Field f = info.fields.get(i);
                Object v = entry.getValue()[i];
                if (f.getType() == RealmList.class) {
                    RealmList<Object> list = (RealmList<Object>) ModelInfo.get(f, o);
                    list.items.clear();
                    list.items.addAll((List<Object>) v);
                } else {
                    ModelInfo.set(f, o, v);
                }
            }
            ((RealmObject) o).mDeleted = false;
        }
        for (Map.Entry<Class<?>, List<RealmModel>> table : undoRows.entrySet()) {
            rows.put(table.getKey(), table.getValue());
            ModelInfo info = ModelInfo.of(table.getKey());
            if (info.pk != null) {
                Map<Object, RealmModel> map = keys.computeIfAbsent(info.type, t -> new HashMap<>());
                for (RealmModel o : table.getValue()) {
                    map.put(info.pkValue(o), o);
                }
            }
        }
        undoRows = null;
        undoValues = null;
    }

    void committed() {
        synchronized (this) {
            undoRows = null;
            undoValues = null;
            version++;
        }
        for (Watch watch : watches) {
            watch.handler.post(watch);
        }
    }

    // ---- change listeners

    /** What a listener last saw of its results or object; a commit that changes it fires the listener. */
    static Object state(Object owner) {
        if (owner instanceof RealmResults) {
            List<Object> state = new ArrayList<>();
            for (Object o : ((RealmResults<?>) owner).list()) {
                state.add(state(o));
            }
            return state;
        }
        RealmObject object = (RealmObject) owner;
        if (object.mDeleted) {
            return "deleted";
        }
        List<Object> state = new ArrayList<>();
        for (Field f : ModelInfo.of(object.getClass()).fields) {
            Object v = ModelInfo.get(f, object);
            state.add(v instanceof RealmModel ? new Identity(v) : v instanceof RealmList ? identities(((RealmList<?>) v).items) : v);
        }
        return state;
    }

    private static List<Object> identities(List<?> items) {
        List<Object> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(item instanceof RealmModel ? new Identity(item) : item);
        }
        return ids;
    }

    void watch(Object owner, RealmChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        watches.add(new Watch(owner, listener, new Handler(looper), state(owner)));
    }

    /** Removes one listener of the owner, or all of them when listener is null. */
    void unwatch(Object owner, Object listener) {
        watches.removeIf(w -> w.owner == owner && (listener == null || w.listener == listener));
    }

    private static final class Identity {
        final Object o;

        Identity(Object o) {
            this.o = o;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).o == o;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(o);
        }
    }

    private final class Watch implements Runnable {
        final Object owner;
        final RealmChangeListener<Object> listener;
        final Handler handler;
        Object last;

        @SuppressWarnings("unchecked")
        Watch(Object owner, RealmChangeListener<?> listener, Handler handler, Object last) {
            this.owner = owner;
            this.listener = (RealmChangeListener<Object>) listener;
            this.handler = handler;
            this.last = last;
        }

        /** Runs on the listener's Looper after a commit. */
        @Override
        public void run() {
            if (!watches.contains(this) || owner instanceof RealmResults && !((RealmResults<?>) owner).isValid()) {
                return;
            }
            Object now = state(owner);
            if (!Objects.equals(now, last)) {
                last = now;
                listener.onChange(owner);
            }
        }
    }
}
