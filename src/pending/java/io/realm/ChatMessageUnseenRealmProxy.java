/*
 * Bridges the ChatMessageUnseen model to a Realm table with a string key column FromPersonnelId
 * and an int column Count. Static helpers copy an object into a realm (c), build an unmanaged
 * snapshot of a managed one (d), and insert (e) or insert-or-update (f) rows through native table
 * calls, finding rows by FromPersonnelId. Each helper takes a caller-owned HashMap keyed by the
 * source object, so an object met twice in one pass maps to one result. Instances read and write
 * their row through the ProxyState b, which stays null until a() fills it from the thread's object
 * context.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.ChatMessageUnseen;

public final class ChatMessageUnseenRealmProxy extends ChatMessageUnseen
        implements RealmObjectProxy {
    /**
     * Schema description built once in the static block: the class name plus its two persisted
     * properties.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column keys for this model, taken from the object context in a(); every accessor reads its
     * column key from here.
     */
    public ChatMessageUnseenRealmProxy.a_2 a;
    /**
     * Per-instance link to the realm and row; a() returns early once this is set, so the state is
     * filled only once.
     */
    public ProxyState<ChatMessageUnseen> b;

    /**
     * Holds the two column keys: e is the FromPersonnelId column, the one used for key lookups,
     * and f is the Count column.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        @Override
        public final void c(final ColumnInfo rawSrc, final ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
        }

        public a_2(int columnCount, boolean isPrimaryKey){super(columnCount, isPrimaryKey);}


    }

    public ChatMessageUnseenRealmProxy() {
        b.b();
    }

    /**
     * Returns a realm-managed version of object, reusing an existing row when update is true and a
     * row with the same FromPersonnelId exists, otherwise creating a row. A managed, unfrozen
     * source whose realm has a different l is rejected, and one whose realm has the same m.c
     * string is returned unchanged.
     */
    public static ChatMessageUnseen c(Realm realm, a_2 columnInfo, ChatMessageUnseen object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                BaseRealm realm$realm = proxy.b().e;
                if (realm$realm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        // Fetched before the cache check because the update branch below loads it with the matched
        // row.
        BaseRealm.RealmObjectContext threadContext = BaseRealm.t.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatMessageUnseen) cachedRealmObject;
        }

        ChatMessageUnseen realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(ChatMessageUnseen.class);
            long pkColumnKey = columnInfo.e;
            String value = object.realmGet$FromPersonnelId();
            long rowIndex;
            // A null key cannot go through the string search, so nulls are looked up with the
            // dedicated null search.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnKey, value);
            }
            // A result of -1 means no row has this key, so the update path is abandoned and a new
            // row is built below instead.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is loaded with this realm, the matched row and the column info
                    // before the proxy is constructed, and a() later copies those context fields
                    // into the proxy state.
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ChatMessageUnseenRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    // Runs in finally so it happens even when loading the context or constructing
                    // the proxy throws.
                    threadContext.a();
                }
            }
        }
        if (canUpdate) {
            Table table = realm.u.d(ChatMessageUnseen.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Both field values are staged from the source for the matched row, and the proxy made
            // above is returned.
            builder.F(columnInfo.e, object.realmGet$FromPersonnelId());
            builder.g(columnInfo.f, object.realmGet$Count());
            builder.N();
            return realmObject;
        } else {
            RealmObjectProxy existing = (RealmObjectProxy) cache.get(object);
            if (existing != null) {
                return (ChatMessageUnseen) existing;
            } else {
                Table table = realm.u.d(ChatMessageUnseen.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$FromPersonnelId());
                builder.g(columnInfo.f, object.realmGet$Count());
                // The builder produces the new row carrying the key and Count; the proxy is then
                // bound to it through the thread context.
                UncheckedRow row = builder.I();


                BaseRealm.RealmObjectContext threadContext2 = BaseRealm.t.get();
                threadContext2.b(realm, row, realm.u.a(ChatMessageUnseen.class), false, Collections.<String>emptyList());

                ChatMessageUnseenRealmProxy proxy = new ChatMessageUnseenRealmProxy();
                threadContext2.a();

                // Caching the proxy means a later copy of the same source object in this pass
                // returns it instead of creating a second row.
                cache.put(object, proxy);
                return proxy;
            }
        }
    }

    /**
     * Copies a managed object's two fields into a plain ChatMessageUnseen. A cached entry with
     * depth 0 or less is returned as is; a deeper one is reused, its depth reset to 0 and its
     * fields refreshed.
     */
    public static ChatMessageUnseen d(ChatMessageUnseen realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry cacheEntry = (RealmObjectProxy.CacheEntry) cache.get(realmObject);
        ChatMessageUnseen unmanagedObject;
        if (cacheEntry == null) {
            unmanagedObject = new ChatMessageUnseen();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(0, unmanagedObject));
        } else {
            int minDepth = cacheEntry.a;
            V_2 unmanaged = cacheEntry.b;
            if (minDepth <= 0) {
                return (ChatMessageUnseen) unmanaged;
            }
            unmanagedObject = (ChatMessageUnseen) unmanaged;
            cacheEntry.a = 0;
        }
        Realm currentRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        unmanagedObject.realmSet$FromPersonnelId(realmObject.realmGet$FromPersonnelId());
        unmanagedObject.realmSet$Count(realmObject.realmGet$Count());
        return unmanagedObject;
    }


    /**
     * Plain insert: an unfrozen proxy from the same realm path only returns its object key,
     * otherwise the row is found or created by FromPersonnelId. For example, inserting key "p1"
     * when "p1" already exists reaches Table.C instead of creating a row.
     */
    public static long e(Realm realm, ChatMessageUnseen object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(ChatMessageUnseen.class);
        long tableNativePtr = table.f;
        ChatMessageUnseenRealmProxy.a_2 columnInfo = (ChatMessageUnseenRealmProxy.a_2) realm.u.a(ChatMessageUnseen.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$FromPersonnelId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with this primary key is an error on plain insert
            Table.C(primaryKeyValue);
        }
        // The source object is mapped to its row index before Count is written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$Count(), false);
        return rowIndex;
    }


    /**
     * Same as e except that an existing row with the same FromPersonnelId is reused and its Count
     * overwritten, with no error.
     */
    public static long f(Realm realm, ChatMessageUnseen object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(ChatMessageUnseen.class);
        long tableNativePtr = table.f;
        ChatMessageUnseenRealmProxy.a_2 columnInfo = (ChatMessageUnseenRealmProxy.a_2) realm.u.a(ChatMessageUnseen.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$FromPersonnelId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$Count(), false);
        return rowIndex;
    }

    @Override
    public void a() {
        if (b != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.t.get();
        a = (ChatMessageUnseenRealmProxy.a_2) context.c;
        b = new ProxyState<>(this);
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @Override
    public ProxyState<?> b() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ChatMessageUnseenRealmProxy.class != o.getClass()) {
            return false;
        }
        ChatMessageUnseenRealmProxy other = (ChatMessageUnseenRealmProxy) o;
        BaseRealm realm = b.e;
        BaseRealm otherRealm = other.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.N() != otherRealm.N()) {
            return false;
        }
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }
        String tableName = b.c.f().n();
        String otherTableName = other.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return b.c.P() == other.b.c.P();
    }

    @Override
    public int hashCode() {
        String realmPath = b.e.m.c;
        String tableName = b.c.f().n();
        long objectKey = b.c.P();
        int result = 17;
        result = 31 * result + (realmPath != null ? realmPath.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey >>> 32 ^ objectKey);
        return result;
    }

    @Override
    public int realmGet$Count() {
        b.e.g();
        // The column is read as a long and narrowed to int, so stored values outside the int range
        // wrap.
        return (int) b.c.n(a.f);
    }

    @Override
    public String realmGet$FromPersonnelId() {
        b.e.g();
        return b.c.I(a.e);
    }

    @Override
    public void realmSet$Count(int value) {
        // While b.b holds, a write goes through the row's table by object key and is dropped
        // unless b.f is also set; otherwise the value is written straight to the row after
        // b.e.g().
        if (b.b) {
            if (!b.f) {
                return;
            }
            Row row = b.c;
            row.f().z(a.f, row.P(), value);
        } else {
            b.e.g();
            b.c.q(a.f, value);
        }
    }

    @Override
    public void realmSet$FromPersonnelId(String value) {
        // The primary key may only be set while the object is under construction
        if (b.b) {
            return;
        }
        throw DispatchAdapter.realmError(b.e, "Primary key field 'FromPersonnelId' cannot be changed after object was created.");
    }

    static {
        // No computed properties exist, so an empty array is passed alongside the two persisted
        // ones.
        long[] computedProperties = new long[0];
        // FromPersonnelId is declared as a STRING property and Count as an INTEGER property, in
        // that order.
        long[] persistedProperties = {
                Property.nativeCreatePersistedProperty("FromPersonnelId", "",
                        Property.a(RealmFieldType.STRING, false), true, false),
                Property.nativeCreatePersistedProperty("Count", "",
                        Property.a(RealmFieldType.INTEGER, true), false, false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("ChatMessageUnseen");
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        c = info;
    }

}
