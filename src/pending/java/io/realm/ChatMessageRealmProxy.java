/*
 * Backs ChatMessage objects with rows of a Realm table named ChatMessage. The static block
 * describes the seven expected columns, and d() resolves their indices into an a_2. a() copies a
 * thread-local context into each new proxy: the column indices, the realm and the row. That
 * context must therefore be filled before a proxy is constructed, as c() does. The getters and
 * setters then read and write the bound row through those indices. The static helpers copy a plain
 * object into the Realm (c, f, g) or back out as an unmanaged ChatMessage (e), and record what
 * they copy in a map supplied by the caller.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.ChatMessage;

/**
 * The proxy subclasses ChatMessage and overrides every realmGet$/realmSet$ accessor, so code
 * holding a ChatMessage reference reaches the bound row instead of plain fields.
 */
public final class ChatMessageRealmProxy extends ChatMessage implements io.realm.internal.m_2 {
    /**
     * Expected schema of the seven columns, built once by the static block below and assigned
     * nowhere else.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column indices for this proxy's table, taken from the thread-local context in a() and read
     * by every getter and setter.
     */
    public ChatMessageRealmProxy.a_2 a;
    /**
     * Proxy state holding the realm (e), the row (c) and the flags b and f, which the setters
     * branch on; null until a() assigns it.
     */
    public G_2<ChatMessage> b;

    /** Column indices of the ChatMessage table. */
    public static final class a_2 extends io.realm.internal.c_2 {
        // FromPersonnelId column
        public long g;
        // Id column (primary key)
        public long e;
        // MessageBody column
        public long j;
        // Seen column
        public long k;
        // SequenceNumber column
        public long f;
        // Time column
        public long i;
        // ToPersonnelId column
        public long h;

        /**
         * Copies all seven column indices from src to dst; both arguments must be a_2 instances or
         * the casts throw ClassCastException.
         */
        @Override
        public final void c(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            ChatMessageRealmProxy.a_2 from = (ChatMessageRealmProxy.a_2) src;
            ChatMessageRealmProxy.a_2 to = (ChatMessageRealmProxy.a_2) dst;
            to.e = from.e;
            to.f = from.f;
            to.g = from.g;
            to.h = from.h;
            to.i = from.i;
            to.j = from.j;
            to.k = from.k;
        }

        /**
         * d() calls this with 7, one slot per index field held here, and true.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }
    }

    /**
     * Requires b to be non-null when this body runs; because the field has no initializer, a value
     * stored by a() during the superclass constructor is kept rather than reset.
     */
    public ChatMessageRealmProxy() {
        this.b.b();
    }

    /**
     * Returns at once if b is already set, so only the first call binds state and later calls
     * cannot rebind the proxy to another row.
     */
    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }
        // The context is read from the thread-local io.realm.a_2.t, so it must be filled on the
        // same thread that constructs the proxy; c() calls context.b(...) before construction and
        // context.a() after.
        io.realm.a_2.b_2 context = (io.realm.a_2.b_2) io.realm.a_2.t.get();
        this.a = (ChatMessageRealmProxy.a_2) context.c;
        G_2<ChatMessage> proxyState = new G_2<>(this);
        this.b = proxyState;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Every getter first calls g() on the owning realm, then reads through the row c at the index
     * held in a; here the integer value from n() is narrowed to int.
     */
    @Override
    public final int realmGet$Id() {
        this.b.e.g();
        return (int) this.b.c.n(this.a.e);
    }

    /**
     * Id is never written through a proxy: the call is ignored while b.b is true and throws the
     * primary-key error otherwise.
     */
    @Override
    public final void realmSet$Id(int i) {
        G_2<ChatMessage> proxyState = this.b;
        if (proxyState.b) {
            return;
        }
        throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'Id' cannot be changed after object was created.");
    }

    @Override
    public final int realmGet$SequenceNumber() {
        this.b.e.g();
        return (int) this.b.c.n(this.a.f);
    }

    /**
     * Setters share two paths. While b.b is true, the value is written only if b.f is also true,
     * through the row's table f() at row index P(). Otherwise g() is called on the realm and the
     * value is written straight to the row.
     */
    @Override
    public final void realmSet$SequenceNumber(int i) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            row.f().z(this.a.f, row.P(), i);
            return;
        }
        this.b.e.g();
        this.b.c.q(this.a.f, i);
    }

    @Override
    public final String realmGet$FromPersonnelId() {
        this.b.e.g();
        return this.b.c.I(this.a.g);
    }

    /**
     * A null argument clears the column, with A() on the table path or C() on the row path,
     * instead of storing a string.
     */
    @Override
    public final void realmSet$FromPersonnelId(String str) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.g, row.P());
                return;
            } else {
                row.f().B(this.a.g, row.P(), str);
                return;
            }
        }
        this.b.e.g();
        if (str == null) {
            this.b.c.C(this.a.g);
        } else {
            this.b.c.e(this.a.g, str);
        }
    }

    @Override
    public final String realmGet$ToPersonnelId() {
        this.b.e.g();
        return this.b.c.I(this.a.h);
    }

    /**
     * Same two-path write as FromPersonnelId, aimed at column index h.
     */
    @Override
    public final void realmSet$ToPersonnelId(String str) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.h, row.P());
                return;
            } else {
                row.f().B(this.a.h, row.P(), str);
                return;
            }
        }
        this.b.e.g();
        if (str == null) {
            this.b.c.C(this.a.h);
        } else {
            this.b.c.e(this.a.h, str);
        }
    }

    @Override
    public final Date realmGet$Time() {
        this.b.e.g();
        // When s() reports the column, null is returned without calling r(); this is the only
        // getter with an explicit null branch.
        if (this.b.c.s(this.a.i)) {
            return null;
        }
        return this.b.c.r(this.a.i);
    }

    /**
     * Null dates go through the same clear calls as null strings; non-null dates use x() on the
     * table path and M() on the row path.
     */
    @Override
    public final void realmSet$Time(Date date) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            if (date == null) {
                row.f().A(this.a.i, row.P());
                return;
            } else {
                row.f().x(this.a.i, row.P(), date);
                return;
            }
        }
        this.b.e.g();
        if (date == null) {
            this.b.c.C(this.a.i);
        } else {
            this.b.c.M(this.a.i, date);
        }
    }

    @Override
    public final String realmGet$MessageBody() {
        this.b.e.g();
        return this.b.c.I(this.a.j);
    }

    /**
     * Same two-path write as the other String fields, on column j.
     */
    @Override
    public final void realmSet$MessageBody(String str) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.j, row.P());
                return;
            } else {
                row.f().B(this.a.j, row.P(), str);
                return;
            }
        }
        this.b.e.g();
        if (str == null) {
            this.b.c.C(this.a.j);
        } else {
            this.b.c.e(this.a.j, str);
        }
    }

    @Override
    public final boolean realmGet$Seen() {
        this.b.e.g();
        return this.b.c.m(this.a.k);
    }

    /**
     * Seen has no null case: w() writes on the table path and g() on the row path.
     */
    @Override
    public final void realmSet$Seen(boolean value) {
        if (this.b.b) {
            if (!this.b.f) {
                return;
            }
            io.realm.internal.o_2 row = this.b.c;
            row.f().w(this.a.k, row.P(), value);
            return;
        }
        this.b.e.g();
        this.b.c.g(this.a.k, value);
    }

    // Expected schema of the ChatMessage table.
    static {
        // Declares the ChatMessage table with 7 fields. Only Id passes true as the third flag. Id,
        // SequenceNumber and Seen pass true as the fourth; the String and Date fields, whose
        // setters accept null, pass false.
        OsObjectSchemaInfo.a_2 schemaBuilder = new OsObjectSchemaInfo.a_2("ChatMessage", 7, 0);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        schemaBuilder.c("Id", integerType, true, true);
        schemaBuilder.c("SequenceNumber", integerType, false, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        schemaBuilder.c("FromPersonnelId", stringType, false, false);
        schemaBuilder.c("ToPersonnelId", stringType, false, false);
        schemaBuilder.c("Time", RealmFieldType.DATE, false, false);
        schemaBuilder.c("MessageBody", stringType, false, false);
        schemaBuilder.c("Seen", RealmFieldType.BOOLEAN, false, true);
        c = schemaBuilder.d();
    }

    /** Copies the message into the Realm, updating an existing row with the same Id when requested. */
    public static ChatMessage c(I_2 realm, ChatMessageRealmProxy.a_2 columnInfo, ChatMessage chatMessage, boolean update, HashMap map, Set set) {
        // A live, unfrozen proxy must come from a realm with the same l as this one or the copy is
        // refused. If its realm path m.c also matches, the object is already stored here and is
        // returned unchanged.
        if (chatMessage instanceof io.realm.internal.m_2 && !V_2.isFrozen(chatMessage)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) chatMessage;
            if (proxy.b().e != null) {
                io.realm.a_2 otherRealm = proxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return chatMessage;
                }
            }
        }
        ThreadLocal objectContext = io.realm.a_2.t;
        io.realm.a_2.b_2 context = (io.realm.a_2.b_2) objectContext.get();
        // A message already copied in this pass returns the proxy recorded in map, so a message
        // reached twice yields one proxy.
        io.realm.internal.m_2 cachedProxy = (io.realm.internal.m_2) map.get(chatMessage);
        if (cachedProxy != null) {
            return (ChatMessage) cachedProxy;
        }
        ChatMessage result = null;
        // With update set, the Id picks the target row, and nativeFindFirstInt returns -1 when no
        // row has it, which switches to the insert branch. Example: Id 42 with no match inserts a
        // new row; Id 42 found at row 3 binds a proxy to row 3.
        if (update) {
            Table table = realm.u.d(ChatMessage.class);
            long idColumn = columnInfo.e;
            long id = chatMessage.realmGet$Id();
            long rowIndex = Table.nativeFindFirstInt(table.f, idColumn, id);
            if (rowIndex == -1L) {
                update = false;
            } else {
                try {
                    // The context has to hold the found row before new ChatMessageRealmProxy()
                    // runs, so that a() binds the proxy to it; the finally calls context.a() even
                    // if construction throws.
                    context.b(realm, table.p(rowIndex), columnInfo, false, Collections.emptyList());
                    result = new ChatMessageRealmProxy();
                    map.put(chatMessage, result);
                } finally {
                    context.a();
                }
            }
        }
        // update is still true only when a row was found. The builder then carries all seven
        // values, including Id, N() applies them, and result is the proxy bound to that row above.
        if (update) {
            Table table = realm.u.d(ChatMessage.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            osObjectBuilder.g(columnInfo.e, Integer.valueOf(chatMessage.realmGet$Id()));
            osObjectBuilder.g(columnInfo.f, Integer.valueOf(chatMessage.realmGet$SequenceNumber()));
            osObjectBuilder.F(columnInfo.g, chatMessage.realmGet$FromPersonnelId());
            osObjectBuilder.F(columnInfo.h, chatMessage.realmGet$ToPersonnelId());
            osObjectBuilder.c(columnInfo.i, chatMessage.realmGet$Time());
            osObjectBuilder.F(columnInfo.j, chatMessage.realmGet$MessageBody());
            osObjectBuilder.a(columnInfo.k, Boolean.valueOf(chatMessage.realmGet$Seen()));
            osObjectBuilder.N();
        } else {
            io.realm.internal.m_2 existingProxy = (io.realm.internal.m_2) map.get(chatMessage);
            if (existingProxy != null) {
                result = (ChatMessage) existingProxy;
            } else {
                Table table = realm.u.d(ChatMessage.class);
                OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
                osObjectBuilder.g(columnInfo.e, Integer.valueOf(chatMessage.realmGet$Id()));
                osObjectBuilder.g(columnInfo.f, Integer.valueOf(chatMessage.realmGet$SequenceNumber()));
                osObjectBuilder.F(columnInfo.g, chatMessage.realmGet$FromPersonnelId());
                osObjectBuilder.F(columnInfo.h, chatMessage.realmGet$ToPersonnelId());
                osObjectBuilder.c(columnInfo.i, chatMessage.realmGet$Time());
                osObjectBuilder.F(columnInfo.j, chatMessage.realmGet$MessageBody());
                osObjectBuilder.a(columnInfo.k, Boolean.valueOf(chatMessage.realmGet$Seen()));
                // I() returns the row built from these values. The context is bound to it with the
                // registered column info, so the proxy constructed next attaches to this row; the
                // new proxy is then recorded in map.
                UncheckedRow row = osObjectBuilder.I();
                io.realm.a_2.b_2 rowContext = (io.realm.a_2.b_2) objectContext.get();
                rowContext.b(realm, row, realm.u.a(ChatMessage.class), false, Collections.emptyList());
                ChatMessageRealmProxy newProxy = new ChatMessageRealmProxy();
                rowContext.a();
                map.put(chatMessage, newProxy);
                result = newProxy;
            }
        }
        return result;
    }

    /** Creates an unmanaged copy of the message. */
    public static ChatMessage e(ChatMessage chatMessage, HashMap map) {
        ChatMessage unmanagedCopy;
        // A null message gives null. Map entries pair a counter a with a copy b. With no entry, a
        // fresh ChatMessage is stored with 0. An entry with a <= 0 is returned as it is, without
        // refilling. An entry with a > 0 has a reset to 0 and its copy refilled below.
        if (chatMessage == null) {
            return null;
        }
        io.realm.internal.m_2.a_2 cacheEntry = (io.realm.internal.m_2.a_2) map.get(chatMessage);
        if (cacheEntry == null) {
            unmanagedCopy = new ChatMessage();
            map.put(chatMessage, new io.realm.internal.m_2.a_2<>(0, unmanagedCopy));
        } else if (cacheEntry.a <= 0) {
            return (ChatMessage) cacheEntry.b;
        } else {
            ChatMessage cachedCopy = (ChatMessage) cacheEntry.b;
            cacheEntry.a = 0;
            unmanagedCopy = cachedCopy;
        }
        // The cast requires chatMessage to be a proxy; a plain ChatMessage fails here with
        // ClassCastException.
        I_2 sourceRealm = (I_2) ((io.realm.internal.m_2) chatMessage).b().e;
        // Each field is read through the proxy's getters and stored with the setters of the
        // unmanaged copy, in schema order.
        unmanagedCopy.realmSet$Id(chatMessage.realmGet$Id());
        unmanagedCopy.realmSet$SequenceNumber(chatMessage.realmGet$SequenceNumber());
        unmanagedCopy.realmSet$FromPersonnelId(chatMessage.realmGet$FromPersonnelId());
        unmanagedCopy.realmSet$ToPersonnelId(chatMessage.realmGet$ToPersonnelId());
        unmanagedCopy.realmSet$Time(chatMessage.realmGet$Time());
        unmanagedCopy.realmSet$MessageBody(chatMessage.realmGet$MessageBody());
        unmanagedCopy.realmSet$Seen(chatMessage.realmGet$Seen());
        return unmanagedCopy;
    }

    /** Resolves the column indices of the ChatMessage table. */
    public static ChatMessageRealmProxy.a_2 d(OsSchemaInfo osSchemaInfo) {
        // Each b() call looks up the named column in the ChatMessage schema. The mapping is e Id,
        // f SequenceNumber, g FromPersonnelId, h ToPersonnelId, i Time, j MessageBody, k Seen, and
        // every getter and setter depends on it.
        ChatMessageRealmProxy.a_2 columnInfo = new ChatMessageRealmProxy.a_2(7, true);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("ChatMessage");
        columnInfo.e = columnInfo.b("Id", "Id", objectSchemaInfo);
        columnInfo.f = columnInfo.b("SequenceNumber", "SequenceNumber", objectSchemaInfo);
        columnInfo.g = columnInfo.b("FromPersonnelId", "FromPersonnelId", objectSchemaInfo);
        columnInfo.h = columnInfo.b("ToPersonnelId", "ToPersonnelId", objectSchemaInfo);
        columnInfo.i = columnInfo.b("Time", "Time", objectSchemaInfo);
        columnInfo.j = columnInfo.b("MessageBody", "MessageBody", objectSchemaInfo);
        columnInfo.k = columnInfo.b("Seen", "Seen", objectSchemaInfo);
        return columnInfo;
    }

    /** Inserts the message as a new row; fails when the Id already exists. */
    public static long f(I_2 realm, ChatMessage chatMessage, HashMap map) {
        // A proxy whose realm has this realm's path is already stored, so its row index P() is
        // returned and nothing is written.
        if ((chatMessage instanceof io.realm.internal.m_2) && !V_2.isFrozen(chatMessage)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) chatMessage;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(ChatMessage.class);
        long tableHandle = table.f;
        ChatMessageRealmProxy.a_2 columnInfo = (ChatMessageRealmProxy.a_2) realm.u.a(ChatMessage.class);
        long idColumn = columnInfo.e;
        Integer primaryKey = chatMessage.realmGet$Id();
        // An Id already present stops the insert here, before any row is created or map is
        // touched.
        if (Table.nativeFindFirstInt(tableHandle, idColumn, chatMessage.realmGet$Id()) != -1) {
            Table.C(primaryKey);
            throw null;
        }
        long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, idColumn, chatMessage.realmGet$Id());
        // Records the new row index under the message in map, then writes the remaining fields
        // directly through the table handle.
        map.put(chatMessage, Long.valueOf(createRowWithPrimaryKey));
        Table.nativeSetLong(tableHandle, columnInfo.f, createRowWithPrimaryKey, chatMessage.realmGet$SequenceNumber(), false);
        // Null String and Date values are skipped, leaving the new row's initial value; Time is
        // stored as its getTime() milliseconds.
        String realmGet$FromPersonnelId = chatMessage.realmGet$FromPersonnelId();
        if (realmGet$FromPersonnelId != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, createRowWithPrimaryKey, realmGet$FromPersonnelId, false);
        }
        String realmGet$ToPersonnelId = chatMessage.realmGet$ToPersonnelId();
        if (realmGet$ToPersonnelId != null) {
            Table.nativeSetString(tableHandle, columnInfo.h, createRowWithPrimaryKey, realmGet$ToPersonnelId, false);
        }
        Date realmGet$Time = chatMessage.realmGet$Time();
        if (realmGet$Time != null) {
            Table.nativeSetTimestamp(tableHandle, columnInfo.i, createRowWithPrimaryKey, realmGet$Time.getTime(), false);
        }
        String realmGet$MessageBody = chatMessage.realmGet$MessageBody();
        if (realmGet$MessageBody != null) {
            Table.nativeSetString(tableHandle, columnInfo.j, createRowWithPrimaryKey, realmGet$MessageBody, false);
        }
        // SequenceNumber and Seen have no null case and are always written.
        Table.nativeSetBoolean(tableHandle, columnInfo.k, createRowWithPrimaryKey, chatMessage.realmGet$Seen(), false);
        return createRowWithPrimaryKey;
    }

    /** Inserts the message or overwrites the row with the same Id. */
    public static long g(I_2 realm, ChatMessage chatMessage, HashMap map) {
        // Same early return as f() for a proxy already stored in this realm.
        if ((chatMessage instanceof io.realm.internal.m_2) && !V_2.isFrozen(chatMessage)) {
            io.realm.internal.m_2 proxy = (io.realm.internal.m_2) chatMessage;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(ChatMessage.class);
        long tableHandle = table.f;
        ChatMessageRealmProxy.a_2 columnInfo = (ChatMessageRealmProxy.a_2) realm.u.a(ChatMessage.class);
        long idColumn = columnInfo.e;
        chatMessage.realmGet$Id();
        // An existing row with the same Id is reused; otherwise one is created. Example: Id 7
        // stored at row 12 returns 12 with every column overwritten, while an absent Id 7 creates
        // a row and returns its index.
        long nativeFindFirstInt = Table.nativeFindFirstInt(tableHandle, idColumn, chatMessage.realmGet$Id());
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, idColumn, Integer.valueOf(chatMessage.realmGet$Id()));
        }
        map.put(chatMessage, Long.valueOf(nativeFindFirstInt));
        Table.nativeSetLong(tableHandle, columnInfo.f, nativeFindFirstInt, chatMessage.realmGet$SequenceNumber(), false);
        // Unlike f(), null values are written with nativeSetNull, because the target may be an
        // existing row whose old value must not survive.
        String realmGet$FromPersonnelId = chatMessage.realmGet$FromPersonnelId();
        if (realmGet$FromPersonnelId != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, nativeFindFirstInt, realmGet$FromPersonnelId, false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.g, nativeFindFirstInt, false);
        }
        String realmGet$ToPersonnelId = chatMessage.realmGet$ToPersonnelId();
        if (realmGet$ToPersonnelId != null) {
            Table.nativeSetString(tableHandle, columnInfo.h, nativeFindFirstInt, realmGet$ToPersonnelId, false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.h, nativeFindFirstInt, false);
        }
        Date realmGet$Time = chatMessage.realmGet$Time();
        if (realmGet$Time != null) {
            Table.nativeSetTimestamp(tableHandle, columnInfo.i, nativeFindFirstInt, realmGet$Time.getTime(), false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.i, nativeFindFirstInt, false);
        }
        String realmGet$MessageBody = chatMessage.realmGet$MessageBody();
        if (realmGet$MessageBody != null) {
            Table.nativeSetString(tableHandle, columnInfo.j, nativeFindFirstInt, realmGet$MessageBody, false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.j, nativeFindFirstInt, false);
        }
        Table.nativeSetBoolean(tableHandle, columnInfo.k, nativeFindFirstInt, chatMessage.realmGet$Seen(), false);
        return nativeFindFirstInt;
    }

    /**
     * Exposes the proxy state so c(), f() and g() can compare another proxy's realm and read its
     * row.
     */
    @Override
    public final G_2<?> b() {
        return this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two proxies are equal only when they share realm path, N() result, realm version ID,
        // table name and row index. The same row seen at two different versions compares unequal.
        if (this == obj) {
            return true;
        }
        if (obj == null || ChatMessageRealmProxy.class != obj.getClass()) {
            return false;
        }
        ChatMessageRealmProxy other = (ChatMessageRealmProxy) obj;
        io.realm.a_2 realm = this.b.e;
        io.realm.a_2 otherRealm = other.b.e;
        String path = realm.m.c;
        String path2 = otherRealm.m.c;
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        if (realm.N() != otherRealm.N()) {
            return false;
        }
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }
        String tableName = this.b.c.f().n();
        String otherTableName = other.b.c.f().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.b.c.P() == other.b.c.P();
    }

    @Override
    public final int hashCode() {
        // The hash combines path, table name and row index, starting from 17*31 = 527. The row
        // index is folded as (index >>> 32) ^ index, so index 5 contributes 5. N() and the version
        // are left out, which still gives equal proxies equal hashes.
        G_2<ChatMessage> proxyState = this.b;
        String path = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = this.b.c.P();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override
    public final String toString() {
        // An invalid proxy prints a fixed marker and reads no columns. Otherwise the output looks
        // like ChatMessage =
        // proxy[{Id:1},{SequenceNumber:2},{FromPersonnelId:null},...,{Seen:false}]. Each nullable
        // field's getter is called twice, once for the null test.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("ChatMessage = proxy[");
        sb.append("{Id:");
        sb.append(realmGet$Id());
        sb.append("},");
        sb.append("{SequenceNumber:");
        sb.append(realmGet$SequenceNumber());
        sb.append("},");
        sb.append("{FromPersonnelId:");
        sb.append(realmGet$FromPersonnelId() != null ? realmGet$FromPersonnelId() : "null");
        sb.append("},");
        sb.append("{ToPersonnelId:");
        sb.append(realmGet$ToPersonnelId() != null ? realmGet$ToPersonnelId() : "null");
        sb.append("},");
        sb.append("{Time:");
        sb.append(realmGet$Time() != null ? realmGet$Time() : "null");
        sb.append("},");
        sb.append("{MessageBody:");
        sb.append(realmGet$MessageBody() != null ? realmGet$MessageBody() : "null");
        sb.append("},");
        sb.append("{Seen:");
        sb.append(realmGet$Seen());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
