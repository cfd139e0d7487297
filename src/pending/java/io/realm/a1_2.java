/*
 * Backs the LssWorkShift model with a row of the Realm table "LssWorkShift", and holds the static
 * helpers that move such objects into and out of a Realm. The static block declares the expected
 * schema, and d() resolves its column keys into an a_2. c(), f() and g() write an object's fields
 * into the table and reach linked Person and LssShift objects through J0_2 and B0_2, while e()
 * reads a managed object back into a plain LssWorkShift. Each of these helpers passes one HashMap
 * cache through the whole recursive walk, so an object met twice maps to one result. Instances
 * read and write their row through b and a, which realm$injectObjectContext fills from the
 * thread's object context; c() sets that context around each new a1_2().
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import app.events.DispatchAdapter;

/**
 * Realm-managed proxy for {@link LssWorkShift}.
 */
public final class a1_2 extends LssWorkShift
    implements RealmObjectProxy {

    /**
     * Expected schema, built once by the static block below; d() resolves keys in the same
     * property order.
     */
    public static final OsObjectSchemaInfo d;

    /**
     * Column keys for this object's table, taken from the object context in
     * realm$injectObjectContext; every accessor passes one of its fields to the row.
     */
    public a_2 a;
    /**
     * Realm, row and construction flags of this proxy; null until realm$injectObjectContext runs,
     * and that method returns early once it is set, so the state is filled at most once per
     * instance.
     */
    public ProxyState<LssWorkShift> b;
    /**
     * The shifts list wrapper, built on the first realmGet$shifts call and returned unchanged by
     * later calls.
     */
    public RealmList<se.dravavia.tesapp.data.models.LssShift> c;

    // expected schema of the LssWorkShift table
    static {
        // Ten properties are declared: eight plain columns through builder.c and two links, whose
        // last argument names the target class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LssWorkShift", 10, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        // The id column is the one c(), f() and g() search when matching an incoming object to an
        // existing row.
        builder.c("id", stringType, true, false);
        RealmFieldType dateType = RealmFieldType.DATE;
        builder.c("start", dateType, false, false);
        // A single link to a Person row; an empty link reads back as a null person.
        builder.addPersistedLinkProperty("person", RealmFieldType.OBJECT, "Person");
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.c("done", booleanType, false, true);
        builder.c("stop", dateType, false, false);
        builder.c("startVerification", stringType, false, false);
        builder.c("stopVerification", stringType, false, false);
        // A list of links to LssShift rows, read through realmGet$shifts as a RealmList.
        builder.addPersistedLinkProperty("shifts", RealmFieldType.LIST, "LssShift");
        builder.c("department", stringType, false, false);
        builder.c("timeChanged", booleanType, false, true);
        d = builder.build();
    }

    /**
     * The body dereferences b, so the proxy state must already be in place when it runs; c() sets
     * the thread's object context just before new a1_2() and clears it afterwards.
     */
    public a1_2() {
        b.setConstructionFinished();
    }

    /**
     * Copies object into realm and returns the managed result; with update true, a row already
     * holding the same id is overwritten instead of a second row being made. Worked case: update
     * true and id "A" already stored, so the row is found, wrapped in a new proxy, cached, and all
     * ten columns are rewritten through an OsObjectBuilder. With no such row, or with update
     * false, a new row is built from the scalar fields and the links are then filled through the
     * new proxy's setters.
     */
    public static LssWorkShift c(Realm realm, a_2 columnInfo, LssWorkShift object, boolean update, HashMap cache, Set flags) {
        // A frozen proxy skips this shortcut and is copied by reading its fields like any other
        // source.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // The thread check runs before the path check, so a proxy from another thread
                // throws even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same canonical path means the object already lives in this Realm, so it is
                // returned as is; a proxy of a different file falls through and is copied by
                // value.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy for this call tree; a hit means
        // the object was reached earlier, for example through two links, and reusing it keeps a
        // single row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LssWorkShift) cachedRealmObject;
        }
        boolean canUpdate;
        a1_2 realmObject;
        if (update) {
            Table table = realm.schema.getTable(LssWorkShift.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = object.realmGet$id();
            long objKey;
            // A null id is searched with nativeFindFirstNull, so it matches a stored row whose id
            // is null.
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(table.nativeTableRefPtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnKey, primaryKeyValue);
            }
            // -1 means no row holds this id, so canUpdate becomes false and the insert branch
            // below runs instead.
            if (objKey == -1L) {
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new a1_2() so the proxy binds to the found
                    // row; the finally block clears it even when construction throws, so no later
                    // proxy on this thread picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new a1_2();
                    // Cached before the links are walked, so a Person or LssShift that leads back
                    // to this object finds this proxy instead of recursing again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }
        LssWorkShift result;
        // Update path: every column is handed to the builder, null values included, so values left
        // in the existing row are replaced rather than kept.
        if (canUpdate) {
            Table table = realm.schema.getTable(LssWorkShift.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, object.realmGet$id());
            builder.addDate(columnInfo.f, object.realmGet$start());
            Person person = object.realmGet$person();
            RealmSchema schema = realm.schema;
            if (person == null) {
                // A null person is written as a null link, clearing any link the stored row had.
                builder.addNull(columnInfo.g);
            } else {
                Person cachedPerson = (Person) cache.get(person);
                if (cachedPerson != null) {
                    builder.addObject(columnInfo.g, cachedPerson);
                } else {
                    // The Person is passed to J0_2.c with true as the update flag; this branch
                    // runs only when update is true, so the flag matches the caller's.
                    builder.addObject(columnInfo.g, J0_2.c(realm, (J0_2.a_2) schema.getColumnInfo(Person.class), person, true, cache, flags));
                }
            }
            builder.addBoolean(columnInfo.h, object.realmGet$done());
            builder.addDate(columnInfo.i, object.realmGet$stop());
            builder.addString(columnInfo.j, object.realmGet$startVerification());
            builder.addString(columnInfo.k, object.realmGet$stopVerification());
            // The managed list is rebuilt in the source's order, taking cached copies where
            // present; for source [s1, s2] with s1 cached, it holds the cached s1 and then
            // B0_2.c's result for s2.
            RealmList<LssShift> shifts = object.realmGet$shifts();
            if (shifts != null) {
                RealmList<LssShift> managedShifts = new RealmList<>();
                for (int i = 0; i < shifts.size(); i++) {
                    LssShift shift = shifts.get(i);
                    LssShift cachedShift = (LssShift) cache.get(shift);
                    if (cachedShift != null) {
                        managedShifts.add(cachedShift);
                    } else {
                        managedShifts.add(B0_2.c(realm, (B0_2.a_2) schema.getColumnInfo(LssShift.class), shift, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.l, managedShifts);
            } else {
                // A null source list is stored as an empty list, so the row loses all its shifts.
                builder.addObjectList(columnInfo.l, new RealmList<LssShift>());
            }
            builder.addString(columnInfo.m, object.realmGet$department());
            builder.addBoolean(columnInfo.n, object.realmGet$timeChanged());
            // The collected values are written to the row matched by id, and the proxy made above
            // becomes the result.
            builder.updateExistingTopLevelObject();
            result = realmObject;
        } else {
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
            if (cachedObject != null) {
                result = (LssWorkShift) cachedObject;
            } else {
                // Insert path: the scalar columns go into the builder first and the row is created
                // from them; person and shifts are set afterwards through the new proxy, once it
                // exists and is cached.
                Table table = realm.schema.getTable(LssWorkShift.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.e, object.realmGet$id());
                builder.addDate(columnInfo.f, object.realmGet$start());
                builder.addBoolean(columnInfo.h, object.realmGet$done());
                builder.addDate(columnInfo.i, object.realmGet$stop());
                builder.addString(columnInfo.j, object.realmGet$startVerification());
                builder.addString(columnInfo.k, object.realmGet$stopVerification());
                builder.addString(columnInfo.m, object.realmGet$department());
                builder.addBoolean(columnInfo.n, object.realmGet$timeChanged());
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // Binds the new proxy with the schema's column info for LssWorkShift rather than
                // the columnInfo argument.
                context.set(realm, row, schema.getColumnInfo(LssWorkShift.class), false, Collections.emptyList());
                a1_2 newObject = new a1_2();
                context.clear();
                // Cached before the links are filled, for the same reason as in the update path: a
                // cycle back to this object resolves to newObject.
                cache.put(object, newObject);
                Person person = object.realmGet$person();
                if (person == null) {
                    newObject.realmSet$person(null);
                } else {
                    Person cachedPerson = (Person) cache.get(person);
                    if (cachedPerson != null) {
                        newObject.realmSet$person(cachedPerson);
                    } else {
                        // Unlike the update path, the caller's update flag is passed on to the
                        // linked Person.
                        newObject.realmSet$person(J0_2.c(realm, (J0_2.a_2) schema.getColumnInfo(Person.class), person, update, cache, flags));
                    }
                }
                RealmList<LssShift> shifts = object.realmGet$shifts();
                if (shifts != null) {
                    // The new object's own managed list is cleared and then filled in source
                    // order, so it holds exactly the source elements; a null source list leaves it
                    // untouched.
                    RealmList<LssShift> managedShifts = newObject.realmGet$shifts();
                    managedShifts.clear();
                    for (int i = 0; i < shifts.size(); i++) {
                        LssShift shift = shifts.get(i);
                        LssShift cachedShift = (LssShift) cache.get(shift);
                        if (cachedShift != null) {
                            managedShifts.add(cachedShift);
                        } else {
                            managedShifts.add(B0_2.c(realm, (B0_2.a_2) schema.getColumnInfo(LssShift.class), shift, cache, flags));
                        }
                    }
                }
                result = newObject;
            }
        }
        return result;
    }

    /**
     * Looks up the "LssWorkShift" object schema in schemaInfo and records each property's column
     * key by name, in the static block's order: e id, f start, g person, h done, i stop, j
     * startVerification, k stopVerification, l shifts, m department, n timeChanged. c(), f(), g()
     * and the instance accessors read keys only through these fields.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        // 10 equals the number of addColumnDetails calls below.
        a_2 columnInfo = new a_2(10, true);
        OsObjectSchemaInfo info = schemaInfo.getObjectSchemaInfo("LssWorkShift");
        columnInfo.e = columnInfo.addColumnDetails("id", "id", info);
        columnInfo.f = columnInfo.addColumnDetails("start", "start", info);
        columnInfo.g = columnInfo.addColumnDetails("person", "person", info);
        columnInfo.h = columnInfo.addColumnDetails("done", "done", info);
        columnInfo.i = columnInfo.addColumnDetails("stop", "stop", info);
        columnInfo.j = columnInfo.addColumnDetails("startVerification", "startVerification", info);
        columnInfo.k = columnInfo.addColumnDetails("stopVerification", "stopVerification", info);
        columnInfo.l = columnInfo.addColumnDetails("shifts", "shifts", info);
        columnInfo.m = columnInfo.addColumnDetails("department", "department", info);
        columnInfo.n = columnInfo.addColumnDetails("timeChanged", "timeChanged", info);
        return columnInfo;
    }

    /**
     * Builds an unmanaged LssWorkShift holding realmObject's values; null input gives null. The
     * cache maps managed objects to CacheData entries of depth and copy. A new object gets depth
     * 0, and an entry already at depth 0 or less is returned at once. An entry with a greater
     * depth, left by a deeper visit, has its copy reused, its depth lowered to 0 and its fields
     * filled again. Linked Person and LssShift objects are copied through J0_2.e and B0_2.e with
     * depth 1.
     */
    public static LssWorkShift e(LssWorkShift realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LssWorkShift unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LssWorkShift();
            // The entry is registered before any link is copied, so a link leading back here
            // resolves to this same copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
        } else {
            if (cachedObject.minDepth <= 0) {
                return (LssWorkShift) cachedObject.object;
            }
            unmanagedObject = (LssWorkShift) cachedObject.object;
            cachedObject.minDepth = 0;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$start(realmObject.realmGet$start());
        unmanagedObject.realmSet$person(J0_2.e(realmObject.realmGet$person(), 1, cache));
        unmanagedObject.realmSet$done(realmObject.realmGet$done());
        unmanagedObject.realmSet$stop(realmObject.realmGet$stop());
        unmanagedObject.realmSet$startVerification(realmObject.realmGet$startVerification());
        unmanagedObject.realmSet$stopVerification(realmObject.realmGet$stopVerification());
        RealmList<LssShift> managedShifts = realmObject.realmGet$shifts();
        // A fresh list is attached to the copy, then filled in the managed list's order with one
        // copy per element.
        RealmList<LssShift> unmanagedShifts = new RealmList<>();
        unmanagedObject.realmSet$shifts(unmanagedShifts);
        int size = managedShifts.size();
        for (int i = 0; i < size; i++) {
            unmanagedShifts.add(B0_2.e(managedShifts.get(i), 1, cache));
        }
        unmanagedObject.realmSet$department(realmObject.realmGet$department());
        unmanagedObject.realmSet$timeChanged(realmObject.realmGet$timeChanged());
        return unmanagedObject;
    }

    /**
     * Inserts object as a new row and returns its object key; a live proxy of this same Realm file
     * returns its existing key with nothing written. Unlike c(), the cache here maps source
     * objects to Long object keys. A row already holding the same id makes the call throw through
     * throwDuplicatePrimaryKeyException. Only non-null dates, strings and person are written, so a
     * null value leaves that column of the new row as created; the two booleans are written in
     * every case.
     */
    public static long f(Realm realm, LssWorkShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(LssWorkShift.class);
        long tableNativePtr = table.nativeTableRefPtr;
        a_2 columnInfo = (a_2) realm.schema.getColumnInfo(LssWorkShift.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        // -1 means no row holds this id; any other key means one exists, whether the id is a
        // string or null.
        if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue)) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // The row is created with its id already set, which is how the id column gets its value
        // here.
        long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        // Cached before linked objects are inserted, so a chain of links leading back to this
        // object reuses objKey.
        cache.put(object, objKey);
        Date start = object.realmGet$start();
        if (start != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, objKey, start.getTime(), false);
        }
        Person person = object.realmGet$person();
        if (person != null) {
            // A Person met earlier in this call tree reuses its cached key; otherwise J0_2.f
            // supplies one.
            Long cachePerson = (Long) cache.get(person);
            if (cachePerson == null) {
                cachePerson = J0_2.f(realm, person, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cachePerson, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, object.realmGet$done(), false);
        Date stop = object.realmGet$stop();
        if (stop != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, stop.getTime(), false);
        }
        String startVerification = object.realmGet$startVerification();
        if (startVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, startVerification, false);
        }
        String stopVerification = object.realmGet$stopVerification();
        if (stopVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, stopVerification, false);
        }
        RealmList<LssShift> shifts = object.realmGet$shifts();
        if (shifts != null) {
            // The new row's shifts list is appended to in source order; a shift already seen in
            // this call tree reuses its cached key, otherwise B0_2.f supplies one.
            OsList shiftsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.l);
            for (LssShift shift : shifts) {
                Long cacheItemIndex = (Long) cache.get(shift);
                if (cacheItemIndex == null) {
                    cacheItemIndex = B0_2.f(realm, shift, cache);
                }
                shiftsOsList.addRow(cacheItemIndex);
            }
        }
        String department = object.realmGet$department();
        if (department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, department, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, object.realmGet$timeChanged(), false);
        return objKey;
    }

    /**
     * Inserts or updates object by id and returns the row's object key; a live proxy of this Realm
     * file returns its key unchanged. Unlike f(), every column is written, with nulls stored as
     * null values or a nullified link, so no value from before survives. Example: id "A" already
     * at key 7 gives objKey 7, and all columns of that row are overwritten; an unknown id creates
     * a new row first.
     */
    public static long g(Realm realm, LssWorkShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(LssWorkShift.class);
        long tableNativePtr = table.nativeTableRefPtr;
        a_2 columnInfo = (a_2) realm.schema.getColumnInfo(LssWorkShift.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long foundKey;
        if (primaryKeyValue == null) {
            foundKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Reuses the matched row, or creates one with the id set when the search returned -1.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Date start = object.realmGet$start();
        if (start != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, objKey, start.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Person person = object.realmGet$person();
        if (person != null) {
            // A Person met earlier in this call tree reuses its cached key; otherwise J0_2.g
            // supplies one.
            Long cachePerson = (Long) cache.get(person);
            if (cachePerson == null) {
                cachePerson = J0_2.g(realm, person, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cachePerson, false);
        } else {
            // A null person clears the link instead of leaving the old one in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, objKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, object.realmGet$done(), false);
        Date stop = object.realmGet$stop();
        if (stop != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, stop.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String startVerification = object.realmGet$startVerification();
        if (startVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, startVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        String stopVerification = object.realmGet$stopVerification();
        if (stopVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, stopVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        // When the stored and incoming lists have the same length, each position is overwritten
        // with setRow and nothing is removed; otherwise the stored list is emptied and refilled.
        // Stored 3 and incoming 3 gives three setRow calls; incoming 2 gives removeAll then two
        // addRow calls; a null incoming list takes the else branch and leaves the stored list
        // empty.
        OsList shiftsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.l);
        RealmList<LssShift> shifts = object.realmGet$shifts();
        if (shifts != null && shifts.size() == shiftsOsList.size()) {
            int size = shifts.size();
            for (int i = 0; i < size; i++) {
                LssShift shift = shifts.get(i);
                Long cacheItemIndex = (Long) cache.get(shift);
                if (cacheItemIndex == null) {
                    cacheItemIndex = B0_2.g(realm, shift, cache);
                }
                shiftsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            shiftsOsList.removeAll();
            if (shifts != null) {
                for (LssShift shift : shifts) {
                    Long cacheItemIndex = (Long) cache.get(shift);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = B0_2.g(realm, shift, cache);
                    }
                    shiftsOsList.addRow(cacheItemIndex);
                }
            }
        }
        String department = object.realmGet$department();
        if (department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, object.realmGet$timeChanged(), false);
        return objKey;
    }

    /**
     * Copies the realm, row, column info and construction options from the thread's object context
     * into a new ProxyState, so that context must hold this proxy's row when the method runs. Once
     * b is set the method returns at once, so a second call does not rebind the proxy.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.a = (a_2) context.columnInfo;

        ProxyState<LssWorkShift> proxyState = new ProxyState<LssWorkShift>(this);
        this.b = proxyState;
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$id() {
        // Each getter calls checkIfValid before touching the row.
        b.realm.checkIfValid();
        return (java.lang.String) b.row.getString(a.e);
    }

    @Override
    public final void realmSet$id(String value) {
        // Outside construction any call throws; during construction it returns without writing,
        // since the id is written when the row is created (builder.addString in c(),
        // createRowWithPrimaryKey in f() and g()).
        ProxyState<LssWorkShift> proxyState = this.b;
        // the primary key can only be assigned while the object is being constructed
        if (!proxyState.underConstruction) {
            throw DispatchAdapter.realmError(proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final java.util.Date realmGet$start() {
        b.realm.checkIfValid();
        // A null date column reads back as null here rather than being passed to getDate.
        if (b.row.isNull(a.f)) {
            return null;
        }
        return (java.util.Date) b.row.getDate(a.f);
    }

    /**
     * Same scheme for each scalar setter: during construction a false acceptDefaultValue drops the
     * value, otherwise it is written through the row's table by object key, with separate calls
     * for null and non-null. After construction the realm is checked and the value goes straight
     * to the row.
     */
    @Override
    public final void realmSet$start(java.util.Date value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().A(a.f, row.getObjectKey());
            } else {
                row.getTable().x(a.f, row.getObjectKey(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.b.row.setNull(a.f);
            } else {
                this.b.row.setDate(a.f, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final se.dravavia.tesapp.data.models.Person realmGet$person() {
        b.realm.checkIfValid();
        // An empty link gives null; otherwise the Person is fetched by the linked object key with
        // no excluded fields.
        if (b.row.isNullLink(a.g)) {
            return null;
        }
        return (se.dravavia.tesapp.data.models.Person) b.realm.get(se.dravavia.tesapp.data.models.Person.class, b.row.getLink(a.g), Collections.<String>emptyList());
    }

    /**
     * During construction, a false acceptDefaultValue or a "person" entry in excludeFields skips
     * the write, and an unmanaged Person is first passed to realm.Y; after construction the value
     * is used as given. In both paths checkValidObject runs before the target's object key is
     * read, and the value is cast to RealmObjectProxy for that, so a non-null value must be a
     * proxy by then.
     */
    @Override
    public final void realmSet$person(se.dravavia.tesapp.data.models.Person value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        BaseRealm baseRealm = proxyState.realm;
        Realm realm = (Realm) baseRealm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("person")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.Y(value);
            }
            Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(a.g);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().y(a.g, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            baseRealm.checkIfValid();
            if (value == null) {
                this.b.row.nullifyLink(a.g);
            } else {
                this.b.checkValidObject(value);
                this.b.row.setLink(a.g, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final boolean realmGet$done() {
        b.realm.checkIfValid();
        return (boolean) b.row.getBoolean(a.h);
    }

    @Override
    public final void realmSet$done(boolean value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // Booleans are primitive, so unlike the date and string setters there is no null
            // branch.
            row.getTable().w(a.h, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            this.b.row.setBoolean(a.h, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final java.util.Date realmGet$stop() {
        b.realm.checkIfValid();
        if (b.row.isNull(a.i)) {
            return null;
        }
        return (java.util.Date) b.row.getDate(a.i);
    }

    @Override
    public final void realmSet$stop(java.util.Date value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().A(a.i, row.getObjectKey());
            } else {
                row.getTable().x(a.i, row.getObjectKey(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.b.row.setNull(a.i);
            } else {
                this.b.row.setDate(a.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$startVerification() {
        b.realm.checkIfValid();
        return (java.lang.String) b.row.getString(a.j);
    }

    @Override
    public final void realmSet$startVerification(String value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().A(a.j, row.getObjectKey());
            } else {
                row.getTable().B(a.j, row.getObjectKey(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.b.row.setNull(a.j);
            } else {
                this.b.row.setString(a.j, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$stopVerification() {
        b.realm.checkIfValid();
        return (java.lang.String) b.row.getString(a.k);
    }

    @Override
    public final void realmSet$stopVerification(String value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().A(a.k, row.getObjectKey());
            } else {
                row.getTable().B(a.k, row.getObjectKey(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.b.row.setNull(a.k);
            } else {
                this.b.row.setString(a.k, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final RealmList<se.dravavia.tesapp.data.models.LssShift> realmGet$shifts() {
        b.realm.checkIfValid();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.row.getModelList(a.l);
            c = new RealmList<se.dravavia.tesapp.data.models.LssShift>(b.realm, osList, se.dravavia.tesapp.data.models.LssShift.class);
            return c;
        }
    }

    /**
     * Unlike the other setters, the construction path only prepares the list and then falls
     * through to the same write code as the normal path. During construction an unmanaged list is
     * rebuilt as a new list whose null and managed elements are kept and whose other elements are
     * passed to realm.S.
     */
    @Override
    public final void realmSet$shifts(RealmList<se.dravavia.tesapp.data.models.LssShift> value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("shifts")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.b.realm;
                RealmList<se.dravavia.tesapp.data.models.LssShift> original = value;
                value = new RealmList<>();
                for (se.dravavia.tesapp.data.models.LssShift item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.S(item));
                    }
                }
            }
        }

        this.b.realm.checkIfValid();
        OsList list = this.b.row.getModelList(a.l);
        // Same-length lists are overwritten position by position; any other length, or null,
        // empties the stored list first, and null stops there. Each element is checked with
        // checkValidObject and stored by its row's object key.
        if (value != null && value.size() == list.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                se.dravavia.tesapp.data.models.LssShift linkedObject = value.get(i);
                this.b.checkValidObject(linkedObject);
                list.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            list.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                se.dravavia.tesapp.data.models.LssShift linkedObject = value.get(i);
                this.b.checkValidObject(linkedObject);
                list.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$department() {
        b.realm.checkIfValid();
        return (java.lang.String) b.row.getString(a.m);
    }

    @Override
    public final void realmSet$department(String value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().A(a.m, row.getObjectKey());
            } else {
                row.getTable().B(a.m, row.getObjectKey(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.b.row.setNull(a.m);
            } else {
                this.b.row.setString(a.m, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final boolean realmGet$timeChanged() {
        b.realm.checkIfValid();
        return (boolean) b.row.getBoolean(a.n);
    }

    @Override
    public final void realmSet$timeChanged(boolean value) {
        ProxyState<LssWorkShift> proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().w(a.n, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            this.b.row.setBoolean(a.n, value);
        }
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Two proxies are equal only when they share class, canonical Realm path, frozen state, Realm
     * version, table name and object key; the same row seen from two versions, or from a frozen
     * and a live Realm, compares unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        a1_2 aLssWorkShift = (a1_2) o;

        BaseRealm realm = b.realm;
        BaseRealm otherRealm = aLssWorkShift.b.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.row.getTable().getName();
        String otherTableName = aLssWorkShift.b.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.row.getObjectKey() != aLssWorkShift.b.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the path, table name and object key, all of which equals also compares, so
        // equal proxies get equal hashes.
        String realmName = b.realm.configuration.canonicalPath;
        String tableName = b.row.getTable().getName();
        long rowIndex = b.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves: key 0x100000002 gives
        // 0x100000003, whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // When RealmObject.isValid is false a fixed text is returned without reading any column,
        // since every getter would first call checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LssWorkShift = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start:");
        stringBuilder.append(realmGet$start() != null ? realmGet$start() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{person:");
        // Links are not expanded: person prints as "Person" or "null", and shifts as its element
        // count, such as RealmList<LssShift>[2].
        stringBuilder.append(realmGet$person() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{done:");
        stringBuilder.append(realmGet$done());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stop:");
        stringBuilder.append(realmGet$stop() != null ? realmGet$stop() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startVerification:");
        stringBuilder.append(realmGet$startVerification() != null ? realmGet$startVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stopVerification:");
        stringBuilder.append(realmGet$stopVerification() != null ? realmGet$stopVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shifts:");
        stringBuilder.append("RealmList<LssShift>[").append(realmGet$shifts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(realmGet$department() != null ? realmGet$department() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeChanged:");
        stringBuilder.append(realmGet$timeChanged());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // column keys of the LssWorkShift table
    public static final class a_2 extends ColumnInfo {
        /**
         * Column keys in the property order listed in d(), which says which property each field
         * holds.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;

        /**
         * Copies all ten keys from src to dst; both arguments must be a_2 instances, or the casts
         * throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
        }

        /**
         * Passes the column count and mutable flag straight to ColumnInfo; d() uses 10 and true.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }
    }

}
