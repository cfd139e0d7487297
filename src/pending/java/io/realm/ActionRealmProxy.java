/*
 * Maps the Action model onto a Realm table with twelve columns: five strings, five booleans and
 * two integers. Each realmGet$/realmSet$ pair reads or writes one column through the row held in
 * field b, using the column keys in field a. a() takes those keys, the row and two flags from the
 * thread-local context io.realm.a_2.t, so that context must be filled before a proxy is built, as
 * c() does. The static methods move data across the managed boundary: c() copies an object in
 * through OsObjectBuilder, f() and g() insert a row with native Table setters and return its key,
 * and e() builds an unmanaged Action. equals and hashCode identify a proxy by realm path, table
 * name and row key, not by its field values.
 */
package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import se.dravavia.tesapp.data.models.Action;

public final class ActionRealmProxy extends Action
    implements io.realm.internal.m_2 {

    /**
     * Holds one long column key per property, in schema order: e is ActionID, f ServiceID, g Name,
     * h Done, i Planned, j AutoJournal, k ExceptionID, l Time, m Count, n TimeSelection, o
     * ExceptionText and p ManualSelection. The constructor passes the column count and flag
     * straight to c_2.
     */
    public static final class a_2 extends io.realm.internal.c_2 {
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
        public long o;
        public long p;

        public a_2(int columnCount, boolean largestNumberOfColumns) {
            super(columnCount, largestNumberOfColumns);
        }

        /**
         * Copies all twelve keys from src to dst. Both arguments must really be
         * ActionRealmProxy.a_2, or the casts throw ClassCastException. A property added to the
         * schema needs a field here and a copy line, or dst keeps a stale key for it.
         */
        @Override
        public final void c(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst){
            final ActionRealmProxy.a_2 src = (ActionRealmProxy.a_2) rawSrc;
            final ActionRealmProxy.a_2 dst = (ActionRealmProxy.a_2) rawDst;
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
            dst.o = src.o;
            dst.p = src.p;
        }
    }

    /**
     * Built once in the static block below; it holds the table name "Action", which d() later uses
     * to look the table up, and the list of properties.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column keys used by every accessor; a() fills this from the context, and no getter or setter
     * works before that has happened.
     */
    public ActionRealmProxy.a_2 a;
    /**
     * Per-object state. a() creates it and copies into e, c, f and g the four values carried by
     * the context. The accessors, b(), equals and hashCode all read its fields.
     */
    public G_2<Action> b;

    // Schema of the "Action" table: 12 persisted properties, no computed ones.
    static {
        OsObjectSchemaInfo.a_2 schemaBuilder = new OsObjectSchemaInfo.a_2("Action", 12, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        schemaBuilder.c("ActionID", stringType, false, false);
        schemaBuilder.c("ServiceID", stringType, false, false);
        schemaBuilder.c("Name", stringType, false, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        // Boolean and integer properties pass true as the last flag and string properties pass
        // false, which matches the accessors: string setters accept null, while the other types
        // are Java primitives.
        schemaBuilder.c("Done", booleanType, false, true);
        schemaBuilder.c("Planned", booleanType, false, true);
        schemaBuilder.c("AutoJournal", booleanType, false, true);
        schemaBuilder.c("ExceptionID", stringType, false, false);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        schemaBuilder.c("Time", integerType, false, true);
        schemaBuilder.c("Count", integerType, false, true);
        schemaBuilder.c("TimeSelection", booleanType, false, true);
        schemaBuilder.c("ExceptionText", stringType, false, false);
        schemaBuilder.c("ManualSelection", booleanType, false, true);
        c = schemaBuilder.d();
    }

    public ActionRealmProxy() {
        b.b();
    }

    /**
     * Returns at once if b is already set, so repeated calls keep the first context. Otherwise it
     * reads the thread-local context, which must already have been filled on this same thread, as
     * c() does before it constructs a proxy; a cast failure or null there surfaces as an exception
     * in this method.
     */
    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }
        final io.realm.a_2.b_2 realmContext = (io.realm.a_2.b_2) io.realm.a_2.t.get();
        this.a = (ActionRealmProxy.a_2) realmContext.c;
        this.b = new G_2<Action>(this);
        b.e = realmContext.a;
        b.c = realmContext.b;
        b.f = realmContext.d;
        b.g = realmContext.e;
    }

    /**
     * b.e.g() runs before every read. The value then comes from row b.c at column key a.e. The
     * other getters follow the same pattern, each with its own key from a.
     */
    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ActionID() {
        b.e.g();
        return (java.lang.String) b.c.I(a.e);
    }

    /**
     * Shared by all setters. When state.b is set and state.f is clear, the value is silently
     * dropped. When both are set, the write goes through the row's f() object, addressed by
     * row.P() and the column key: A for null, B for a value. Otherwise b.e.g() runs first, and
     * then C stores null or e stores the string on the row.
     */
    @Override
    public final void realmSet$ActionID(String value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            if (value == null) {
                row.f().A(a.e, row.P());
            } else {
                row.f().B(a.e, row.P(), value);
            }
            return;
        }
        state.e.g();
        if (value == null) {
            this.b.c.C(a.e);
            return;
        }
        this.b.c.e(a.e, value);
    }

    /**
     * Same flow as the ActionID getter, but on column key a.f.
     */
    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ServiceID() {
        b.e.g();
        return (java.lang.String) b.c.I(a.f);
    }

    /**
     * Identical in shape to realmSet$ActionID, with a.f as the column. A null value takes the A or
     * C path, never B or e.
     */
    @Override
    public final void realmSet$ServiceID(String value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
            return;
        }
        state.e.g();
        if (value == null) {
            this.b.c.C(a.f);
            return;
        }
        this.b.c.e(a.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$Name() {
        b.e.g();
        return (java.lang.String) b.c.I(a.g);
    }

    @Override
    public final void realmSet$Name(String value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            if (value == null) {
                row.f().A(a.g, row.P());
            } else {
                row.f().B(a.g, row.P(), value);
            }
            return;
        }
        state.e.g();
        if (value == null) {
            this.b.c.C(a.g);
            return;
        }
        this.b.c.e(a.g, value);
    }

    /**
     * Boolean getters use m() on the row; the pattern is otherwise unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$Done() {
        b.e.g();
        return (boolean) b.c.m(a.h);
    }

    /**
     * Same branching as the string setters, but with no null case, since the value is primitive: w
     * on the flagged path and g on the direct path.
     */
    @Override
    public final void realmSet$Done(boolean value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().w(a.h, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.g(a.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$Planned() {
        b.e.g();
        return (boolean) b.c.m(a.i);
    }

    @Override
    public final void realmSet$Planned(boolean value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().w(a.i, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.g(a.i, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$AutoJournal() {
        b.e.g();
        return (boolean) b.c.m(a.j);
    }

    @Override
    public final void realmSet$AutoJournal(boolean value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().w(a.j, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.g(a.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ExceptionID() {
        b.e.g();
        return (java.lang.String) b.c.I(a.k);
    }

    @Override
    public final void realmSet$ExceptionID(String value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            if (value == null) {
                row.f().A(a.k, row.P());
            } else {
                row.f().B(a.k, row.P(), value);
            }
            return;
        }
        state.e.g();
        if (value == null) {
            this.b.c.C(a.k);
            return;
        }
        this.b.c.e(a.k, value);
    }

    /**
     * Integer getters read through n() and cast the result to int.
     */
    @Override
    @SuppressWarnings("cast")
    public final int realmGet$Time() {
        b.e.g();
        return (int) b.c.n(a.l);
    }

    /**
     * Integer setters use z on the flagged path and q on the direct path, passing the int value as
     * it is.
     */
    @Override
    public final void realmSet$Time(int value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().z(a.l, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.q(a.l, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$Count() {
        b.e.g();
        return (int) b.c.n(a.m);
    }

    @Override
    public final void realmSet$Count(int value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().z(a.m, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.q(a.m, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$TimeSelection() {
        b.e.g();
        return (boolean) b.c.m(a.n);
    }

    @Override
    public final void realmSet$TimeSelection(boolean value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().w(a.n, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.g(a.n, value);
    }

    /**
     * ExceptionText is the second nullable text column besides ExceptionID; it is read exactly
     * like the others.
     */
    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ExceptionText() {
        b.e.g();
        return (java.lang.String) b.c.I(a.o);
    }

    @Override
    public final void realmSet$ExceptionText(String value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            if (value == null) {
                row.f().A(a.o, row.P());
            } else {
                row.f().B(a.o, row.P(), value);
            }
            return;
        }
        state.e.g();
        if (value == null) {
            this.b.c.C(a.o);
            return;
        }
        this.b.c.e(a.o, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$ManualSelection() {
        b.e.g();
        return (boolean) b.c.m(a.p);
    }

    @Override
    public final void realmSet$ManualSelection(boolean value) {
        G_2<Action> state = this.b;
        if (state.b) {
            if (!state.f) {
                return;
            }
            final io.realm.internal.o_2 row = state.c;
            row.f().w(a.p, row.P(), value);
            return;
        }
        state.e.g();
        this.b.c.g(a.p, value);
    }

    /**
     * c(), f() and g() read other proxies' realm and row through this method, so a proxy whose
     * state is still null makes those calls throw NullPointerException.
     */
    @Override
    public final G_2<?> b() {
        return b;
    }

    /**
     * Builds the key holder for twelve columns from the live schema named "Action", resolving each
     * property name to a key. The assignment order must match the field meaning listed on a_2,
     * because every accessor relies on that mapping.
     */
    public static ActionRealmProxy.a_2 d(OsSchemaInfo schemaInfo) {
        final ActionRealmProxy.a_2 columnInfo = new ActionRealmProxy.a_2(12, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Action");
        columnInfo.e = columnInfo.b("ActionID", "ActionID", objectSchemaInfo);
        columnInfo.f = columnInfo.b("ServiceID", "ServiceID", objectSchemaInfo);
        columnInfo.g = columnInfo.b("Name", "Name", objectSchemaInfo);
        columnInfo.h = columnInfo.b("Done", "Done", objectSchemaInfo);
        columnInfo.i = columnInfo.b("Planned", "Planned", objectSchemaInfo);
        columnInfo.j = columnInfo.b("AutoJournal", "AutoJournal", objectSchemaInfo);
        columnInfo.k = columnInfo.b("ExceptionID", "ExceptionID", objectSchemaInfo);
        columnInfo.l = columnInfo.b("Time", "Time", objectSchemaInfo);
        columnInfo.m = columnInfo.b("Count", "Count", objectSchemaInfo);
        columnInfo.n = columnInfo.b("TimeSelection", "TimeSelection", objectSchemaInfo);
        columnInfo.o = columnInfo.b("ExceptionText", "ExceptionText", objectSchemaInfo);
        columnInfo.p = columnInfo.b("ManualSelection", "ManualSelection", objectSchemaInfo);

        return columnInfo;
    }

    /**
     * Returns a managed Action for object. A proxy from this realm's path comes back unchanged. A
     * proxy from a realm with a different l value is rejected. An object already in cache returns
     * its earlier copy. Anything else becomes a new row built from all twelve getters.
     */
    public static Action c(I_2 realm, ActionRealmProxy.a_2 columnInfo, Action object, Map cache, Set flags) {
        // Frozen objects skip these checks and always go on to the copy path, even when they are
        // proxies.
        if (object instanceof io.realm.internal.m_2 && !V_2.isFrozen(object)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) object;
            if (proxy.b().e != null) {
                io.realm.a_2 otherRealm = proxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Paths equal means the object already lives in this realm, so no row is created.
                // Example: two instances opened on the same file path return the argument itself.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContextHolder = io.realm.a_2.t;
        final io.realm.a_2.b_2 objectContext = (io.realm.a_2.b_2) objectContextHolder.get();
        // Keyed by the source object, so copying the same unmanaged Action twice within one call
        // with a shared cache yields one row rather than two.
        io.realm.internal.m_2 cachedRealmObject = (io.realm.internal.m_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (Action) cachedRealmObject;
        }

        io.realm.internal.m_2 cachedCopy = (io.realm.internal.m_2) cache.get(object);
        Action realmObject;
        if (cachedCopy != null) {
            realmObject = (Action) cachedCopy;
        } else {
            Table table = realm.u.d(Action.class);
            // Strings go in through F, booleans through a and integers through g, all under the
            // column keys from columnInfo. I() then creates the row with every value set at once.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$ActionID());
            builder.F(columnInfo.f, object.realmGet$ServiceID());
            builder.F(columnInfo.g, object.realmGet$Name());
            builder.a(columnInfo.h, object.realmGet$Done());
            builder.a(columnInfo.i, object.realmGet$Planned());
            builder.a(columnInfo.j, object.realmGet$AutoJournal());
            builder.F(columnInfo.k, object.realmGet$ExceptionID());
            builder.g(columnInfo.l, object.realmGet$Time());
            builder.g(columnInfo.m, object.realmGet$Count());
            builder.a(columnInfo.n, object.realmGet$TimeSelection());
            builder.F(columnInfo.o, object.realmGet$ExceptionText());
            builder.a(columnInfo.p, object.realmGet$ManualSelection());
            UncheckedRow row = builder.I();
            io.realm.a_2.b_2 rowContext = (io.realm.a_2.b_2) objectContextHolder.get();
            // The context must be filled before new ActionRealmProxy(), because the constructed proxy's a()
            // reads it.
            rowContext.b(realm, row, realm.u.a(Action.class), false, Collections.emptyList());
            realmObject = new ActionRealmProxy();
            // Runs only after the constructor has copied the context into the new proxy's state.
            rowContext.a();
            cache.put(object, realmObject);
        }
        return realmObject;
    }

    /**
     * Inserts object as a new row and returns its key. If object is already a non-frozen proxy
     * whose realm path equals this realm's, it returns that proxy's P() key and creates no row.
     * Null strings are skipped here, so those columns keep whatever the new row starts with.
     * Booleans and integers are always written.
     */
    public static long f(I_2 realm, Action object, HashMap cache) {
        if (object instanceof io.realm.internal.m_2 && !V_2.isFrozen(object)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(Action.class);
        long tableNativePtr = table.f;
        ActionRealmProxy.a_2 columnInfo = (ActionRealmProxy.a_2) realm.u.a(Action.class);
        long rowIndex = OsObject.createRow(table);
        // Records the mapping before any column is written, so the cache holds the key even if a
        // later native call throws.
        cache.put(object, rowIndex);
        String realmGet$ActionID = object.realmGet$ActionID();
        if (realmGet$ActionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$ActionID, false);
        }
        String realmGet$ServiceID = object.realmGet$ServiceID();
        if (realmGet$ServiceID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$ServiceID, false);
        }
        String realmGet$Name = object.realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$Name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$Done(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$Planned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$AutoJournal(), false);
        String realmGet$ExceptionID = object.realmGet$ExceptionID();
        if (realmGet$ExceptionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$ExceptionID, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$Time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$Count(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$TimeSelection(), false);
        String realmGet$ExceptionText = object.realmGet$ExceptionText();
        if (realmGet$ExceptionText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$ExceptionText, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$ManualSelection(), false);
        return rowIndex;
    }

    /**
     * Same as f(), except a null string is written as an explicit null through nativeSetNull
     * rather than skipped. Every column of the new row is therefore set from object.
     */
    public static long g(I_2 realm, Action object, HashMap cache) {
        if (object instanceof io.realm.internal.m_2 && !V_2.isFrozen(object)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(Action.class);
        long tableNativePtr = table.f;
        ActionRealmProxy.a_2 columnInfo = (ActionRealmProxy.a_2) realm.u.a(Action.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$ActionID = object.realmGet$ActionID();
        if (realmGet$ActionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$ActionID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$ServiceID = object.realmGet$ServiceID();
        if (realmGet$ServiceID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$ServiceID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$Name = object.realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$Done(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$Planned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$AutoJournal(), false);
        String realmGet$ExceptionID = object.realmGet$ExceptionID();
        if (realmGet$ExceptionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$ExceptionID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$Time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$Count(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$TimeSelection(), false);
        String realmGet$ExceptionText = object.realmGet$ExceptionText();
        if (realmGet$ExceptionText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$ExceptionText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$ManualSelection(), false);
        return rowIndex;
    }

    /**
     * Builds a detached Action by copying all twelve scalar values through realmSet$. The cache
     * maps each managed object to an entry holding a depth and the copy, so repeated calls reuse
     * one copy.
     */
    public static Action e(Action realmObject, int currentDepth, HashMap cache) {
        // The first test can never be true for an int, so in practice only a null object yields
        // null.
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        io.realm.internal.m_2.a_2 cachedObject = (io.realm.internal.m_2.a_2) cache.get(realmObject);
        Action unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Action();
            cache.put(realmObject, new io.realm.internal.m_2.a_2<>(currentDepth, unmanagedObject));
        } else {
            // Example: cached at depth 3 and asked again at depth 1, 1 < 3, so the fields are
            // copied again and the entry's depth drops to 1. Asked at depth 5, the cached copy is
            // returned without copying.
            if (currentDepth >= cachedObject.a) {
                return (Action) cachedObject.b;
            }
            unmanagedObject = (Action) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        I_2 objectRealm = (I_2) ((io.realm.internal.m_2) realmObject).b().e;
        unmanagedObject.realmSet$ActionID(realmObject.realmGet$ActionID());
        unmanagedObject.realmSet$ServiceID(realmObject.realmGet$ServiceID());
        unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
        unmanagedObject.realmSet$Done(realmObject.realmGet$Done());
        unmanagedObject.realmSet$Planned(realmObject.realmGet$Planned());
        unmanagedObject.realmSet$AutoJournal(realmObject.realmGet$AutoJournal());
        unmanagedObject.realmSet$ExceptionID(realmObject.realmGet$ExceptionID());
        unmanagedObject.realmSet$Time(realmObject.realmGet$Time());
        unmanagedObject.realmSet$Count(realmObject.realmGet$Count());
        unmanagedObject.realmSet$TimeSelection(realmObject.realmGet$TimeSelection());
        unmanagedObject.realmSet$ExceptionText(realmObject.realmGet$ExceptionText());
        unmanagedObject.realmSet$ManualSelection(realmObject.realmGet$ManualSelection());
        return unmanagedObject;
    }

    /**
     * Produces a string such as Action =
     * proxy[{ActionID:a1},{ServiceID:null},...,{ManualSelection:false}], with null strings printed
     * as null. When V_2.isValid rejects this proxy, it returns Invalid object and reads no column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Action = proxy[");
        stringBuilder.append("{ActionID:");
        stringBuilder.append(realmGet$ActionID() != null ? realmGet$ActionID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ServiceID:");
        stringBuilder.append(realmGet$ServiceID() != null ? realmGet$ServiceID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Done:");
        stringBuilder.append(realmGet$Done());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Planned:");
        stringBuilder.append(realmGet$Planned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AutoJournal:");
        stringBuilder.append(realmGet$AutoJournal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExceptionID:");
        stringBuilder.append(realmGet$ExceptionID() != null ? realmGet$ExceptionID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Time:");
        stringBuilder.append(realmGet$Time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Count:");
        stringBuilder.append(realmGet$Count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TimeSelection:");
        stringBuilder.append(realmGet$TimeSelection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExceptionText:");
        stringBuilder.append(realmGet$ExceptionText() != null ? realmGet$ExceptionText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ManualSelection:");
        stringBuilder.append(realmGet$ManualSelection());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row key with the 17/31 scheme. Field values are ignored,
     * so editing a column leaves the hash unchanged while the row stays the same.
     */
    @Override
    public final int hashCode() {
        G_2<Action> state = this.b;
        String realmName = state.e.m.c;
        String tableName = state.c.f().n();
        long rowIndex = this.b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits before narrowing. Example: rowIndex 4294967301, which is
        // 2^32 + 5, gives 1 ^ 4294967301, and the low bits become 4. A key of 5 contributes 5
        // itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for two ActionRealmProxy objects with the same path, equal N() results, the same
     * version ID, the same table name and the same row key. Two unmanaged Action objects never
     * reach this method.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (this.getClass() != o.getClass()) return false;

        ActionRealmProxy aAction = (ActionRealmProxy)o;

        io.realm.a_2 realm = b.e;
        io.realm.a_2 otherRealm = aAction.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (realm.N() != otherRealm.N()) return false;

        // The same row read through realms at different version IDs compares as unequal, even
        // though the path and key match.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = b.c.f().n();
        String otherTableName = aAction.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the row keys from P() must match. Column contents are never compared.
        if (b.c.P() != aAction.b.c.P()) return false;

        return true;
    }

}
