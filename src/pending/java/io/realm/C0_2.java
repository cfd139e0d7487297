/*
 * Acts as a database-backed proxy for Message. It declares the eight-property "Message" schema,
 * maps each property to a column key, and sends every getter and setter through a Row instead of
 * plain fields. Static helpers move data between plain objects and rows, using the string id to
 * find an existing row: copying an object in, a plain insert, insert-or-overwrite, and detaching
 * into an unmanaged Message. a() fills the column info and ProxyState from the BaseRealm.t
 * thread-local context, so that context must be bound while a proxy is created. equals and
 * hashCode identify a proxy by Realm path, table name and row key, not by field values.
 */
package io.realm;

import app.events.DispatchAdapter;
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

import se.dravavia.tesapp.data.models.Message;

public final class C0_2 extends Message
        implements RealmObjectProxy {

    /**
     * Object schema built once in the static block: class name "Message" and its eight properties
     * in a fixed order.
     */
    public static final OsObjectSchemaInfo c;

    /**
     * Column keys read by every accessor; a() fills this from the thread-local context.
     */
    public C0_2.a_2 a;
    /**
     * Holds the Realm and Row this proxy reads and writes; a() uses its being null as the test for
     * "not yet set up".
     */
    public ProxyState<Message> b;

    static {
        // The 8 matches the number of properties added below. A new property needs this count
        // raised, a new key field in a_2 and a matching line in d.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Message", 8, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        // id is the column that c, f and g search to find an existing row, and its setter refuses
        // changes.
        builder.c("id", stringType, true, false);
        builder.c("Read", RealmFieldType.BOOLEAN, false, true);
        builder.c("SentDate", RealmFieldType.DATE, false, false);
        builder.c("From", stringType, false, false);
        builder.c("Subject", stringType, false, false);
        builder.c("Body", stringType, false, false);
        builder.c("AttachmentId", stringType, false, false);
        builder.c("AttachmentType", stringType, false, false);
        c = builder.d();
    }

    /**
     * One long column key per property, as d fills them: e for id, f for Read, g for SentDate, h
     * for From, i for Subject, j for Body, k for AttachmentId and l for AttachmentType.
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

        public a_2(int maxColumnCount, boolean allowExpansion) {
            super(maxColumnCount, allowExpansion);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final C0_2.a_2 src = (C0_2.a_2) rawSrc;
            final C0_2.a_2 dst = (C0_2.a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
        }
    }

    public C0_2() {
        b.b();
    }

    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (C0_2.a_2) context.c;
        this.b = new ProxyState<>(this);
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @Override
    public final String realmGet$id() {
        // Each getter calls b.e.g() before reading and then reads its column by the key held in a.
        b.e.g();
        return b.c.I(a.e);
    }

    @Override
    public final void realmSet$id(String value) {
        final ProxyState theProxy = b;
        // Throws when b.b is clear. When it is set the call returns without writing, so id never
        // changes through this setter.
        if (!theProxy.b) {
            throw DispatchAdapter.realmError(theProxy.e, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public final boolean realmGet$Read() {
        b.e.g();
        return b.c.m(a.f);
    }

    @Override
    public final void realmSet$Read(boolean value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            // Read is a boolean, so unlike the other setters it has no null branch.
            row.f().w(a.f, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.f, value);
    }

    @Override
    public final Date realmGet$SentDate() {
        b.e.g();
        // An empty cell returns null here rather than reaching r(), which reads a Date.
        if (b.c.s(a.g)) {
            return null;
        }
        return b.c.r(a.g);
    }

    @Override
    public final void realmSet$SentDate(Date value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            // Through the table, null is written with A and a Date with x.
            if (value == null) {
                row.f().A(a.g, row.P());
                return;
            }
            row.f().x(a.g, row.P(), value);
            return;
        }
        b.e.g();
        // On the direct path, null clears the cell with C and a Date is stored with M.
        if (value == null) {
            b.c.C(a.g);
            return;
        }
        b.c.M(a.g, value);
    }

    @Override
    public final String realmGet$From() {
        b.e.g();
        return b.c.I(a.h);
    }

    @Override
    public final void realmSet$From(String value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            if (value == null) {
                row.f().A(a.h, row.P());
                return;
            }
            row.f().B(a.h, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.h);
            return;
        }
        b.c.e(a.h, value);
    }

    @Override
    public final String realmGet$Subject() {
        b.e.g();
        return b.c.I(a.i);
    }

    @Override
    public final void realmSet$Subject(String value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            if (value == null) {
                row.f().A(a.i, row.P());
                return;
            }
            row.f().B(a.i, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.i);
            return;
        }
        b.c.e(a.i, value);
    }

    @Override
    public final String realmGet$Body() {
        b.e.g();
        return b.c.I(a.j);
    }

    @Override
    public final void realmSet$Body(String value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            if (value == null) {
                row.f().A(a.j, row.P());
                return;
            }
            row.f().B(a.j, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.j);
            return;
        }
        b.c.e(a.j, value);
    }

    @Override
    public final String realmGet$AttachmentId() {
        b.e.g();
        return b.c.I(a.k);
    }

    @Override
    public final void realmSet$AttachmentId(String value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            if (value == null) {
                row.f().A(a.k, row.P());
                return;
            }
            row.f().B(a.k, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.k);
            return;
        }
        b.c.e(a.k, value);
    }

    @Override
    public final String realmGet$AttachmentType() {
        b.e.g();
        return b.c.I(a.l);
    }

    @Override
    public final void realmSet$AttachmentType(String value) {
        final ProxyState theProxy = b;
        if (theProxy.b) {
            if (!theProxy.f) {
                return;
            }
            Row row = theProxy.c;
            if (value == null) {
                row.f().A(a.l, row.P());
                return;
            }
            row.f().B(a.l, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.l);
            return;
        }
        b.c.e(a.l, value);
    }

    public static C0_2.a_2 d(OsSchemaInfo schemaInfo) {
        // Room for 8 keys, one per schema property. Each b call looks up a property of the
        // "Message" schema by name and returns its column key.
        final C0_2.a_2 columnInfo = new C0_2.a_2(8, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Message");
        columnInfo.e = columnInfo.b("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.b("Read", "Read", objectSchemaInfo);
        columnInfo.g = columnInfo.b("SentDate", "SentDate", objectSchemaInfo);
        columnInfo.h = columnInfo.b("From", "From", objectSchemaInfo);
        columnInfo.i = columnInfo.b("Subject", "Subject", objectSchemaInfo);
        columnInfo.j = columnInfo.b("Body", "Body", objectSchemaInfo);
        columnInfo.k = columnInfo.b("AttachmentId", "AttachmentId", objectSchemaInfo);
        columnInfo.l = columnInfo.b("AttachmentType", "AttachmentType", objectSchemaInfo);
        return columnInfo;
    }

    public static Message c(Realm realm, C0_2.a_2 columnInfo, Message object, boolean update,
        HashMap cache, Set flags) {
        // Frozen objects and non-proxies skip this check and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                BaseRealm otherRealm = proxy.b().e;
                // An object whose Realm has a different l is rejected; the message names other
                // threads.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm with the same path is returned as is, with
                // no copy.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final ThreadLocal threadLocal = BaseRealm.t;
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) threadLocal.get();
        // The cache is keyed by source object, so a source seen earlier in the same copy maps to
        // the managed object made for it.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Message) cachedRealmObject;
        }

        Message realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(Message.class);
            long pkColumnKey = columnInfo.e;
            String value = object.realmGet$id();
            long rowIndex;
            // A null id is searched with the null lookup, since a string search cannot match null.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnKey, value);
            }
            // -1 means no row has this id, so the update request turns into a plain insert.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is bound to the found row while the proxy is created, and the
                    // finally unbinds it even if creation throws.
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new C0_2();
                    cache.put(object, realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }
        if (canUpdate) {
            // Overwrite the matching row with the values of the given object.
            Table table = realm.u.d(Message.class);
            // Every column is overwritten, id included. flags are passed to the builder unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$id());
            builder.a(columnInfo.f, object.realmGet$Read());
            builder.c(columnInfo.g, object.realmGet$SentDate());
            builder.F(columnInfo.h, object.realmGet$From());
            builder.F(columnInfo.i, object.realmGet$Subject());
            builder.F(columnInfo.j, object.realmGet$Body());
            builder.F(columnInfo.k, object.realmGet$AttachmentId());
            builder.F(columnInfo.l, object.realmGet$AttachmentType());
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Message) cachedCopy;
            } else {
                Table table = realm.u.d(Message.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$id());
                builder.a(columnInfo.f, object.realmGet$Read());
                builder.c(columnInfo.g, object.realmGet$SentDate());
                builder.F(columnInfo.h, object.realmGet$From());
                builder.F(columnInfo.i, object.realmGet$Subject());
                builder.F(columnInfo.j, object.realmGet$Body());
                builder.F(columnInfo.k, object.realmGet$AttachmentId());
                builder.F(columnInfo.l, object.realmGet$AttachmentType());
                // I() creates the new row. The context is then bound to it with this Realm's
                // column info, and it stays bound until the new proxy exists.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) threadLocal.get();
                objectContext.b(realm, row, realm.u.a(Message.class), false, Collections.emptyList());
                C0_2 proxy = new C0_2();
                objectContext.a();
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }

    public static long f(Realm realm, Message object, HashMap cache) {
        // An unfrozen proxy already in a Realm with this path is not inserted again; its own row
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Message.class);
        long tableNativePtr = table.f;
        final C0_2.a_2 columnInfo = (C0_2.a_2) realm.u.a(Message.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // No row has this id, so a new row is created with the id already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.C(primaryKeyValue);
            throw null;
        }
        // Unlike c, this cache stores the row key, boxed as a Long, rather than a proxy.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$Read(), false);
        Date realmGet$SentDate = object.realmGet$SentDate();
        // Null values are skipped, so the new row keeps its default for those columns.
        if (realmGet$SentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$SentDate.getTime(), false);
        }
        String realmGet$From = object.realmGet$From();
        if (realmGet$From != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$From, false);
        }
        String realmGet$Subject = object.realmGet$Subject();
        if (realmGet$Subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$Subject, false);
        }
        String realmGet$Body = object.realmGet$Body();
        if (realmGet$Body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$Body, false);
        }
        String realmGet$AttachmentId = object.realmGet$AttachmentId();
        if (realmGet$AttachmentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$AttachmentId, false);
        }
        String realmGet$AttachmentType = object.realmGet$AttachmentType();
        if (realmGet$AttachmentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$AttachmentType, false);
        }
        return rowIndex;
    }

    public static long g(Realm realm, Message object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Message.class);
        long tableNativePtr = table.f;
        C0_2.a_2 columnInfo = (C0_2.a_2) realm.u.a(Message.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row with this id is reused instead of creating a second one, so repeated calls with
        // the same id write to one row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$Read(), false);
        Date realmGet$SentDate = object.realmGet$SentDate();
        if (realmGet$SentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$SentDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$From = object.realmGet$From();
        if (realmGet$From != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$From, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$Subject = object.realmGet$Subject();
        if (realmGet$Subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$Subject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$Body = object.realmGet$Body();
        if (realmGet$Body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$Body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$AttachmentId = object.realmGet$AttachmentId();
        if (realmGet$AttachmentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$AttachmentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$AttachmentType = object.realmGet$AttachmentType();
        if (realmGet$AttachmentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$AttachmentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        return rowIndex;
    }

    public static Message e(Message realmObject, HashMap cache) {
        // A null input gives a null result and leaves the cache untouched.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        Message standaloneObject;
        // First visit: a new Message is stored with level 0 and then filled. A later visit whose
        // stored a is 0 or less returns that same copy; a higher a reuses the copy, resets a to 0
        // and fills it again.
        if (cachedObject == null) {
            standaloneObject = new Message();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (cachedObject.a <= 0) {
                return (Message) cachedObject.b;
            }
            standaloneObject = (Message) cachedObject.b;
            cachedObject.a = 0;
        }
        Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        // The values pass through plain Message setters, so the copy is unmanaged and keeps no
        // link to the row.
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$Read(realmObject.realmGet$Read());
        standaloneObject.realmSet$SentDate(realmObject.realmGet$SentDate());
        standaloneObject.realmSet$From(realmObject.realmGet$From());
        standaloneObject.realmSet$Subject(realmObject.realmGet$Subject());
        standaloneObject.realmSet$Body(realmObject.realmGet$Body());
        standaloneObject.realmSet$AttachmentId(realmObject.realmGet$AttachmentId());
        standaloneObject.realmSet$AttachmentType(realmObject.realmGet$AttachmentType());

        return standaloneObject;
    }

    @Override
    public final ProxyState<?> b() {
        // Null until a() has run.
        return b;
    }

    @Override
    public final int hashCode() {
        // Uses only the Realm path, table name and row key, which equals also compares, so objects
        // that are equal hash alike.
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int. Row key 5 gives 5; row key 4294967297 (2^32 + 1)
        // gives 1 xor 1 in the low bits, so it adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only another C0_2 can be equal, never a plain Message.
        if (o == null || getClass() != o.getClass()) return false;

        C0_2 aMessage = (C0_2) o;

        String path = b.e.m.c;
        String otherPath = aMessage.b.e.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies for the same row are unequal when their Realms differ in N() or in version
        // ID.
        if (b.e.N() != aMessage.b.e.N()) {
            return false;
        }
        if (!b.e.o.getVersionID().equals(aMessage.b.e.o.getVersionID())) {
            return false;
        }

        String tableName = b.c.f().n();
        String otherTableName = aMessage.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the Realm and table match, the row key decides equality.
        if (b.c.P() != aMessage.b.c.P()) return false;

        return true;
    }

}
