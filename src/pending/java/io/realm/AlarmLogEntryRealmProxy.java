/*
 * Maps the AlarmLogEntry model onto a Realm table. Static helpers copy a plain object into the
 * database (c, f, g), copy a managed object back out to a plain one (e), and resolve column keys
 * from the schema (d). Instances are managed proxies whose getters and setters read and write one
 * row through the ProxyState in b, using the column keys in a. A proxy is bound to its row by a(),
 * which reads the per-thread context that the caller fills just before constructing it. The static
 * block declares the eight properties, with AlarmSerialNumber as the key that c, f and g look rows
 * up by.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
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

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class AlarmLogEntryRealmProxy extends AlarmLogEntry implements RealmObjectProxy {

    /**
     * Schema for the AlarmLogEntry table: eight properties with their types and flags, built once
     * in the static block.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column keys this proxy reads and writes through, copied from the thread context in a().
     */
    public a_2 a;

    /**
     * Row binding for this proxy: its Realm in e, its row in c, and the b and f flags that the
     * setters branch on; assigned only by a().
     */
    public ProxyState<AlarmLogEntry> b;

    public AlarmLogEntryRealmProxy() {
        b.b();
    }

    /**
     * Returns a managed object for unmanagedObject. An object already managed by a Realm at the
     * same path (m.c) comes back unchanged, and one whose Realm has a different l value is
     * rejected. The cache maps each source object to its managed copy, so the same source is
     * copied once per call tree. With update set, a row with the same AlarmSerialNumber is looked
     * up first, and if found its columns are overwritten; otherwise a new row is created.
     */
    public static AlarmLogEntry c(Realm realm, a_2 columnInfo, AlarmLogEntry unmanagedObject, boolean update, HashMap cache, Set excludeFields) {
        if (unmanagedObject instanceof RealmObjectProxy
                && !RealmObject.isFrozen(unmanagedObject)) {
            RealmObjectProxy existingProxy = (RealmObjectProxy) unmanagedObject;
            // Frozen objects skip this check and are always copied as new data.
            BaseRealm baseRealm = existingProxy.b().e;
            if (baseRealm != null) {
                if (baseRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is made.
                if (baseRealm.m.c.equals(realm.m.c)) {
                    return unmanagedObject;
                }
            }
        }
        // The context carries realm, row and column info to the proxy constructor; a() reads them
        // from there.
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(unmanagedObject);
        if (cachedProxy != null) {
            return (AlarmLogEntry) cachedProxy;
        }

        AlarmLogEntry managedObject = null;

        // We need to know explicitly if we found a cached value or not (otherwise if managedObject is null
        // we cannot distinguish between "there was no cached value" and "the cached value is null).
        boolean found = false;
        if (update) {
            Table table = realm.u.d(AlarmLogEntry.class);
            long findIndex;
            long colKey = columnInfo.e;
            String value = unmanagedObject.realmGet$AlarmSerialNumber();
            // A null key is looked up with the null search, so one row with a null
            // AlarmSerialNumber can still be matched; both searches return -1 when nothing
            // matches.
            if (value == null) {
                findIndex = Table.nativeFindFirstNull(table.f, colKey);
            } else {
                findIndex = Table.nativeFindFirstString(table.f, colKey, value);
            }
            if (findIndex != -1L) {
                try {
                    // b(...) must come before the constructor so a() sees this row, and a() in the
                    // finally block runs even if construction throws.
                    threadContext.b(realm, table.p(findIndex), columnInfo,
                            false, Collections.<String>emptyList());
                    managedObject = new AlarmLogEntryRealmProxy();
                    // Cached before the columns are written, so a repeated lookup of the same
                    // source returns this proxy.
                    cache.put(unmanagedObject, (RealmObjectProxy) managedObject);
                    found = true;
                } finally {
                    threadContext.a();
                }
            }
        }

        if (found) {
            Table table = realm.u.d(AlarmLogEntry.class);
            // Existing-row path: all eight values from the source are handed to the builder, and
            // N() finishes it instead of the I() used for a new row.
            OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
            OsObjectBuilder osObjectBuilder = builder;

            osObjectBuilder.F(columnInfo.e, unmanagedObject.realmGet$AlarmSerialNumber());
            osObjectBuilder.F(columnInfo.f, unmanagedObject.realmGet$AlarmCode());
            osObjectBuilder.F(columnInfo.g, unmanagedObject.realmGet$CareTaker());
            osObjectBuilder.c(columnInfo.h, unmanagedObject.realmGet$AlarmReceivedTime());
            osObjectBuilder.a(columnInfo.i, unmanagedObject.realmGet$AlarmHandled());
            osObjectBuilder.c(columnInfo.j, unmanagedObject.realmGet$AlarmRespondedTime());
            osObjectBuilder.F(columnInfo.k, unmanagedObject.realmGet$AlarmRespondedName());
            osObjectBuilder.F(columnInfo.l, unmanagedObject.realmGet$AlarmType());

            osObjectBuilder.N();
            return managedObject;
        } else {
            // Checked again here so a source cached since the first lookup is not inserted twice.
            RealmObjectProxy cachedProxy1 = (RealmObjectProxy) cache.get(unmanagedObject);
            if (cachedProxy1 != null) {
                return (AlarmLogEntry) cachedProxy1;
            }

            Table table = realm.u.d(AlarmLogEntry.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
            OsObjectBuilder osObjectBuilder = builder;

            osObjectBuilder.F(columnInfo.e, unmanagedObject.realmGet$AlarmSerialNumber());
            osObjectBuilder.F(columnInfo.f, unmanagedObject.realmGet$AlarmCode());
            osObjectBuilder.F(columnInfo.g, unmanagedObject.realmGet$CareTaker());
            osObjectBuilder.c(columnInfo.h, unmanagedObject.realmGet$AlarmReceivedTime());
            osObjectBuilder.a(columnInfo.i, unmanagedObject.realmGet$AlarmHandled());
            osObjectBuilder.c(columnInfo.j, unmanagedObject.realmGet$AlarmRespondedTime());
            osObjectBuilder.F(columnInfo.k, unmanagedObject.realmGet$AlarmRespondedName());
            osObjectBuilder.F(columnInfo.l, unmanagedObject.realmGet$AlarmType());

            // I() produces the new row, which is then bound to a fresh proxy through the thread
            // context.
            UncheckedRow row = builder.I();
            ThreadLocal threadLocal = BaseRealm.t;
            BaseRealm.RealmObjectContext innerThreadContext = (BaseRealm.RealmObjectContext) threadLocal.get();

            // Column info here comes from realm.u, not from the columnInfo parameter used above.
            innerThreadContext.b(realm, row, realm.u.a(AlarmLogEntry.class), false, Collections.<String>emptyList());
            AlarmLogEntryRealmProxy managedCopy = new AlarmLogEntryRealmProxy();
            innerThreadContext.a();

            cache.put(unmanagedObject, managedCopy);

            return managedCopy;
        }
    }

    /**
     * Copies a managed object into a new or cached plain AlarmLogEntry. Cache values are CacheData
     * entries created with depth 0. An entry whose a is 0 or less is returned as is; for example a
     * second call with the same object finds a = 0 and returns the earlier copy without reading
     * the row. A larger a is reset to 0 and the cached copy is refilled. Null input returns null.
     */
    public static AlarmLogEntry e(AlarmLogEntry realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheEntry = (RealmObjectProxy.CacheData) cache.get(realmObject);
        AlarmLogEntry unmanagedCopy;
        if (cacheEntry == null) {
            unmanagedCopy = new AlarmLogEntry();
            // Registered before the fields are read so the same object maps to this one copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData(0, unmanagedCopy));
        } else {
            if (0 >= cacheEntry.a) {
                return (AlarmLogEntry) cacheEntry.b;
            }
            cacheEntry.a = 0;
            unmanagedCopy = (AlarmLogEntry) cacheEntry.b;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        unmanagedCopy.realmSet$AlarmSerialNumber(realmObject.realmGet$AlarmSerialNumber());
        unmanagedCopy.realmSet$AlarmCode(realmObject.realmGet$AlarmCode());
        unmanagedCopy.realmSet$CareTaker(realmObject.realmGet$CareTaker());
        unmanagedCopy.realmSet$AlarmReceivedTime(realmObject.realmGet$AlarmReceivedTime());
        unmanagedCopy.realmSet$AlarmHandled(realmObject.realmGet$AlarmHandled());
        unmanagedCopy.realmSet$AlarmRespondedTime(realmObject.realmGet$AlarmRespondedTime());
        unmanagedCopy.realmSet$AlarmRespondedName(realmObject.realmGet$AlarmRespondedName());
        unmanagedCopy.realmSet$AlarmType(realmObject.realmGet$AlarmType());

        return unmanagedCopy;
    }

    /**
     * Resolves the eight column keys by property name from the "AlarmLogEntry" schema, storing
     * them in e through l in schema order; e is the key column that c, f and g search.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AlarmLogEntry");
        a_2 columnInfo = new a_2(8, true);

        columnInfo.e = columnInfo.b("AlarmSerialNumber", "AlarmSerialNumber", objectSchemaInfo);
        columnInfo.f = columnInfo.b("AlarmCode", "AlarmCode", objectSchemaInfo);
        columnInfo.g = columnInfo.b("CareTaker", "CareTaker", objectSchemaInfo);
        columnInfo.h = columnInfo.b("AlarmReceivedTime", "AlarmReceivedTime", objectSchemaInfo);
        columnInfo.i = columnInfo.b("AlarmHandled", "AlarmHandled", objectSchemaInfo);
        columnInfo.j = columnInfo.b("AlarmRespondedTime", "AlarmRespondedTime", objectSchemaInfo);
        columnInfo.k = columnInfo.b("AlarmRespondedName", "AlarmRespondedName", objectSchemaInfo);
        columnInfo.l = columnInfo.b("AlarmType", "AlarmType", objectSchemaInfo);

        return columnInfo;
    }

    /**
     * Inserts object as a new row and returns its row key. An unfrozen object already managed by a
     * Realm at the same path returns its own row key instead. A key matching an existing row ends
     * in Table.C, so this path only adds rows. Null strings and dates are skipped, leaving those
     * columns at whatever value the new row was created with; AlarmHandled, a primitive, is always
     * written.
     */
    public static long f(Realm realm, AlarmLogEntry object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().e != null) {
                if (realmObjectProxy.b().e.m.c.equals(realm.m.c)) {
                    return realmObjectProxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(AlarmLogEntry.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(AlarmLogEntry.class);
        long primaryKeyColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$AlarmSerialNumber();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, primaryKeyValue);
        }
        if (objKey == -1L) {
            // The row is created with its key already set, so the key column is never written
            // separately.
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, primaryKeyValue);
        } else {
            // Always throws: the primary key already exists.
            Table.C(primaryKeyValue);
        }
        // Maps the source object to its row key.
        cache.put(object, objKey);

        String realmGet$AlarmCode = object.realmGet$AlarmCode();
        // Null is skipped rather than written, unlike g.
        if (realmGet$AlarmCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$AlarmCode, false);
        }

        String realmGet$CareTaker = object.realmGet$CareTaker();
        if (realmGet$CareTaker != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$CareTaker, false);
        }

        Date realmGet$AlarmReceivedTime = object.realmGet$AlarmReceivedTime();
        if (realmGet$AlarmReceivedTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$AlarmReceivedTime.getTime(), false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, object.realmGet$AlarmHandled(), false);

        Date realmGet$AlarmRespondedTime = object.realmGet$AlarmRespondedTime();
        if (realmGet$AlarmRespondedTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, realmGet$AlarmRespondedTime.getTime(), false);
        }

        String realmGet$AlarmRespondedName = object.realmGet$AlarmRespondedName();
        if (realmGet$AlarmRespondedName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$AlarmRespondedName, false);
        }

        String realmGet$AlarmType = object.realmGet$AlarmType();
        if (realmGet$AlarmType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$AlarmType, false);
        }
        return objKey;
    }

    /**
     * Insert-or-update variant of f: a row with the same AlarmSerialNumber is reused, or created
     * if absent, and every non-key column is then written. Nulls are written explicitly with
     * nativeSetNull so values from an earlier version of the row do not survive an update. Returns
     * the row key and caches it for the object.
     */
    public static long g(Realm realm, AlarmLogEntry object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().e != null) {
                if (realmObjectProxy.b().e.m.c.equals(realm.m.c)) {
                    return realmObjectProxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(AlarmLogEntry.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(AlarmLogEntry.class);
        long primaryKeyColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$AlarmSerialNumber();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, primaryKeyValue);
        }
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);

        String realmGet$AlarmCode = object.realmGet$AlarmCode();
        if (realmGet$AlarmCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$AlarmCode, false);
        } else {
            // Explicit null clears any value the reused row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }

        String realmGet$CareTaker = object.realmGet$CareTaker();
        if (realmGet$CareTaker != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$CareTaker, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }

        Date realmGet$AlarmReceivedTime = object.realmGet$AlarmReceivedTime();
        if (realmGet$AlarmReceivedTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$AlarmReceivedTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, object.realmGet$AlarmHandled(), false);

        Date realmGet$AlarmRespondedTime = object.realmGet$AlarmRespondedTime();
        if (realmGet$AlarmRespondedTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, realmGet$AlarmRespondedTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }

        String realmGet$AlarmRespondedName = object.realmGet$AlarmRespondedName();
        if (realmGet$AlarmRespondedName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$AlarmRespondedName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }

        String realmGet$AlarmType = object.realmGet$AlarmType();
        if (realmGet$AlarmType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$AlarmType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        return objKey;
    }

    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) threadContext.c;

        // The state is assigned to b before its fields are filled, so the early return above
        // applies from here on.
        ProxyState state = new ProxyState<AlarmLogEntry>(this);
        this.b = state;
        state.e = threadContext.a;
        this.b.c = threadContext.b;
        this.b.f = threadContext.d;
        this.b.g = threadContext.e;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    /**
     * Two proxies are equal only when they are the same class, share Realm path, N() result and
     * version ID, point to the same table name and have the same row key.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlarmLogEntryRealmProxy aAlarmLogEntry = (AlarmLogEntryRealmProxy) o;

        BaseRealm realm = b.e;
        BaseRealm otherRealm = aAlarmLogEntry.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.N() != otherRealm.N()) return false;
        // Proxies of the same row read at different versions compare unequal.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = b.c.f().n();
        String otherTableName = aAlarmLogEntry.b.c.f().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (b.c.P() == aAlarmLogEntry.b.c.P()) return true;

        return false;
    }

    @Override
    public final int hashCode() {
        // Hash uses path, table name and row key; equal proxies share all three, so this stays
        // consistent with equals although version is left out.
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int: for key 5 the high half is 0, giving 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String realmGet$AlarmCode() {
        // Each getter calls g() on the Realm first, then reads the column at its key from the
        // bound row.
        b.e.g();
        return b.c.I(a.f);
    }

    @Override
    public final boolean realmGet$AlarmHandled() {
        b.e.g();
        return b.c.m(a.i);
    }

    @Override
    public final Date realmGet$AlarmReceivedTime() {
        b.e.g();
        // The null check comes first, so an empty date column yields null rather than a value from
        // r().
        if (b.c.s(a.h)) {
            return null;
        }
        return b.c.r(a.h);
    }

    @Override
    public final String realmGet$AlarmRespondedName() {
        b.e.g();
        return b.c.I(a.k);
    }

    @Override
    public final Date realmGet$AlarmRespondedTime() {
        b.e.g();
        if (b.c.s(a.j)) {
            return null;
        }
        return b.c.r(a.j);
    }

    @Override
    public final String realmGet$AlarmSerialNumber() {
        b.e.g();
        return b.c.I(a.e);
    }

    @Override
    public final String realmGet$AlarmType() {
        b.e.g();
        return b.c.I(a.l);
    }

    @Override
    public final String realmGet$CareTaker() {
        b.e.g();
        return b.c.I(a.g);
    }

    @Override
    public final void realmSet$AlarmCode(String value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        // When proxyState.b is set, the write goes through the table by row key, or is dropped if
        // f is false; otherwise g() runs first and the write goes through the row. In both paths
        // null is routed to the null setter (A or C) rather than to the string setter.
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.f, row.P());
                return;
            }
            row.f().B(a.f, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.f);
            return;
        }
        this.b.c.e(a.f, value);
    }

    @Override
    public final void realmSet$AlarmHandled(boolean value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        // Same two-path pattern as the string setters; a primitive boolean has no null case.
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.f().w(a.i, row.P(), value);
            return;
        }
        proxyState.e.g();
        this.b.c.g(a.i, value);
    }

    @Override
    public final void realmSet$AlarmReceivedTime(Date value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        // Same pattern with the date writers x and M; null still goes to A or C.
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.h, row.P());
                return;
            }
            row.f().x(a.h, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.h);
            return;
        }
        this.b.c.M(a.h, value);
    }

    @Override
    public final void realmSet$AlarmRespondedName(String value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.k, row.P());
                return;
            }
            row.f().B(a.k, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.k);
            return;
        }
        this.b.c.e(a.k, value);
    }

    @Override
    public final void realmSet$AlarmRespondedTime(Date value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.j, row.P());
                return;
            }
            row.f().x(a.j, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.j);
            return;
        }
        this.b.c.M(a.j, value);
    }

    @Override
    public final void realmSet$AlarmSerialNumber(String value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        // The key can't be set through a proxy: with b set the value is ignored, otherwise the
        // error is thrown.
        if (proxyState.b) return;

        throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'AlarmSerialNumber' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$AlarmType(String value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.l, row.P());
                return;
            }
            row.f().B(a.l, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.l);
            return;
        }
        this.b.c.e(a.l, value);
    }

    @Override
    public final void realmSet$CareTaker(String value) {
        ProxyState<AlarmLogEntry> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(a.g, row.P());
                return;
            }
            row.f().B(a.g, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            this.b.c.C(a.g);
            return;
        }
        this.b.c.e(a.g, value);
    }

    @Override
    public final String toString() {
        // Checked first because the getters below read the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }

        // Every field but AlarmHandled prints "null" when absent; the last value and the closing
        // "}]" are passed to joinStrings separately from the builder.
        return MultiFunction.joinStrings(
                new StringBuilder("AlarmLogEntry = proxy[")
                        .append("{AlarmSerialNumber:")
                        .append(realmGet$AlarmSerialNumber() != null ? realmGet$AlarmSerialNumber() : "null").append("}")
                        .append(",")
                        .append("{AlarmCode:")
                        .append(realmGet$AlarmCode() != null ? realmGet$AlarmCode() : "null").append("}")
                        .append(",")
                        .append("{CareTaker:")
                        .append(realmGet$CareTaker() != null ? realmGet$CareTaker() : "null").append("}")
                        .append(",")
                        .append("{AlarmReceivedTime:")
                        .append(realmGet$AlarmReceivedTime() != null ? realmGet$AlarmReceivedTime() : "null").append("}")
                        .append(",")
                        .append("{AlarmHandled:")
                        .append(realmGet$AlarmHandled()).append("}")
                        .append(",")
                        .append("{AlarmRespondedTime:")
                        .append(realmGet$AlarmRespondedTime() != null ? realmGet$AlarmRespondedTime() : "null").append("}")
                        .append(",")
                        .append("{AlarmRespondedName:")
                        .append(realmGet$AlarmRespondedName() != null ? realmGet$AlarmRespondedName() : "null").append("}")
                        .append(",")
                        .append("{AlarmType:"),
                realmGet$AlarmType() != null ? realmGet$AlarmType() : "null", "}]");
    }

    static {
        // Declares eight properties, the same count used for a_2 in d.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlarmLogEntry", 8, 0);

        // The third flag is true only for this property, matching its role as the lookup key in c,
        // f and g.
        builder.c("AlarmSerialNumber", RealmFieldType.STRING, true, false);
        builder.c("AlarmCode", RealmFieldType.STRING, false, false);
        builder.c("CareTaker", RealmFieldType.STRING, false, false);
        builder.c("AlarmReceivedTime", RealmFieldType.DATE, false, false);
        // The fourth flag is true only here; this is the primitive boolean property that f and g
        // always write.
        builder.c("AlarmHandled", RealmFieldType.BOOLEAN, false, true);
        builder.c("AlarmRespondedTime", RealmFieldType.DATE, false, false);
        builder.c("AlarmRespondedName", RealmFieldType.STRING, false, false);
        builder.c("AlarmType", RealmFieldType.STRING, false, false);

        OsObjectSchemaInfo objectSchemaInfo = builder.d();

        c = objectSchemaInfo;
    }

    /**
     * Holds the eight column keys, e through l, in the order the schema declares the properties.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            a_2 srcInfo = (a_2) src;
            a_2 dstInfo = (a_2) dst;

            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }

        public a_2(int i, boolean j) {
            super(i, j);
        }
    }
}
