/*
 * Binds the AlarmSound model to a Realm table: each realmGet$/realmSet$ accessor reads or writes
 * one column of the row held in the ProxyState b, using the column keys held in a_2. The static
 * block declares a ten-property "AlarmSound" schema, and d() resolves the same ten names into an
 * a_2, so both must stay in step with the fields e through n. The static helpers copy an object in
 * (c), insert or upsert it by writing its row directly (f, g), or copy it back out as an unmanaged
 * object (e). Each helper uses a caller-supplied HashMap so an object met twice maps to one
 * result. A proxy's a and b are filled by a(), which reads the thread-local context that c() sets
 * before constructing the proxy and clears afterwards.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.AlarmSound;

/**
 * Managed Realm proxy for {@link AlarmSound}.
 */
@SuppressWarnings("all")
public final class AlarmSoundRealmProxy extends se.dravavia.tesapp.data.models.AlarmSound
    implements RealmObjectProxy {

    /**
     * One native column key per model property, filled by d(): e priority, f whichSound, g
     * startOff, h endOff, i sound, j vibration, k uri, l soundName, m volume, n
     * silentHoursEnabled. Accessors index the row with these keys, so a key resolved from the
     * wrong name silently reads or writes another column.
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
        public long m;
        public long n;

        /**
         * The count and flag go straight to ColumnInfo; d() passes 10 and true, matching the ten
         * key fields above.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
    }

    /**
     * Built once in the static block and shared by every instance.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Stays null until a() runs; every accessor dereferences it.
     */
    public a_2 a;
    /**
     * Per-proxy state; b.e is used as the BaseRealm and b.c as the row throughout.
     */
    public ProxyState<se.dravavia.tesapp.data.models.AlarmSound> b;

    static {
        // 10 is the property count and must equal the ten builder.c calls below and the size
        // passed to a_2 in d().
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlarmSound", 10, 0);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // Only priority gets true as the first flag, which fits c(), f() and g() looking rows up
        // by priority. The second flag is true for the int and boolean properties and false for
        // the String and Date ones, whose setters can store null.
        builder.c("priority", integerType, true, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.c("whichSound", stringType, false, false);
        RealmFieldType dateType = RealmFieldType.DATE;
        builder.c("startOff", dateType, false, false);
        builder.c("endOff", dateType, false, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.c("sound", booleanType, false, true);
        builder.c("vibration", booleanType, false, true);
        builder.c("uri", stringType, false, false);
        builder.c("soundName", stringType, false, false);
        builder.c("volume", integerType, false, true);
        builder.c("silentHoursEnabled", booleanType, false, true);
        c = builder.d();
    }

    /**
     * a and b are not assigned here; they come from a().
     */
    public AlarmSoundRealmProxy() {
        b.b();
    }

    @Override
    public void a() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext ctx = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) ctx.c;
        this.b = new ProxyState<se.dravavia.tesapp.data.models.AlarmSound>(this);
        this.b.e = ctx.a;
        this.b.c = ctx.b;
        this.b.f = ctx.d;
        this.b.g = ctx.e;
    }

    @Override
    public ProxyState<?> b() {
        return b;
    }

    @Override
    public int realmGet$priority() {
        // Every getter, and the second branch of every setter, calls b.e.g() before touching the
        // row; keep that order when adding accessors.
        b.e.g();
        // n returns a long that is narrowed to int, keeping the low 32 bits; a stored 4294967297
        // would read back as 1.
        return (int) b.c.n(a.e);
    }

    @Override
    public void realmSet$priority(int value) {
        // Throws when b.b is false; when it is true the argument is ignored and nothing is
        // written, so the key set at creation stays.
        if (!b.b) {
            throw DispatchAdapter.realmError(
                    b.e,
                    "Primary key field 'priority' cannot be changed after object was created."
            );
        }
    }

    @Override
    public String realmGet$whichSound() {
        b.e.g();
        return (java.lang.String) b.c.I(a.f);
    }

    @Override
    public void realmSet$whichSound(String value) {
        // Two write paths. When b.b is true, the write goes through the row's table, f(), using
        // P(), and is dropped entirely when b.f is false. Otherwise it goes to the row itself
        // after b.e.g(). Each path sends null to its own call (A or C) instead of passing it to
        // the string writer. The other setters follow this layout.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.f);
            } else {
                b.c.e(a.f, value);
            }
        }
    }

    @Override
    public Date realmGet$startOff() {
        b.e.g();
        // s is checked first, so a null column returns null without calling r.
        if (b.c.s(a.g)) {
            return null;
        }
        return (java.util.Date) b.c.r(a.g);
    }

    @Override
    public void realmSet$startOff(Date value) {
        // Same layout as the whichSound setter; Dates go through x and M, and null through A and
        // C.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.g, row.P());
            } else {
                row.f().x(a.g, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.g);
            } else {
                b.c.M(a.g, value);
            }
        }
    }

    @Override
    public Date realmGet$endOff() {
        b.e.g();
        // Same as startOff but keyed by h; swapping g and h would silently exchange the start and
        // end values.
        if (b.c.s(a.h)) {
            return null;
        }
        return (java.util.Date) b.c.r(a.h);
    }

    @Override
    public void realmSet$endOff(Date value) {
        // Identical to the startOff setter except for key h.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.h, row.P());
            } else {
                row.f().x(a.h, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.h);
            } else {
                b.c.M(a.h, value);
            }
        }
    }

    @Override
    public boolean realmGet$sound() {
        b.e.g();
        // m's result is used directly as a primitive, so there is no null case for this column.
        return (boolean) b.c.m(a.i);
    }

    @Override
    public void realmSet$sound(boolean value) {
        // Boolean setters have no null branch; they write through w or g depending on b.b.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            row.f().w(a.i, row.P(), value);
        } else {
            b.e.g();
            b.c.g(a.i, value);
        }
    }

    @Override
    public boolean realmGet$vibration() {
        b.e.g();
        // Same as realmGet$sound but keyed by j.
        return (boolean) b.c.m(a.j);
    }

    @Override
    public void realmSet$vibration(boolean value) {
        // Same as the sound setter with key j.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            row.f().w(a.j, row.P(), value);
        } else {
            b.e.g();
            b.c.g(a.j, value);
        }
    }

    @Override
    public String realmGet$uri() {
        b.e.g();
        // Keyed by k; the setter below can store null here.
        return (java.lang.String) b.c.I(a.k);
    }

    @Override
    public void realmSet$uri(String value) {
        // Same layout as the whichSound setter with key k.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.k, row.P());
            } else {
                row.f().B(a.k, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.k);
            } else {
                b.c.e(a.k, value);
            }
        }
    }

    @Override
    public String realmGet$soundName() {
        b.e.g();
        // Keyed by l; like uri, can hold a stored null.
        return (java.lang.String) b.c.I(a.l);
    }

    @Override
    public void realmSet$soundName(String value) {
        // Same layout as the whichSound setter with key l.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.l, row.P());
            } else {
                row.f().B(a.l, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.l);
            } else {
                b.c.e(a.l, value);
            }
        }
    }

    @Override
    public int realmGet$volume() {
        b.e.g();
        // Same int narrowing as realmGet$priority.
        return (int) b.c.n(a.m);
    }

    @Override
    public void realmSet$volume(int value) {
        // Like the boolean setters there is no null branch; integer writes use z or q.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            row.f().z(a.m, row.P(), value);
        } else {
            b.e.g();
            b.c.q(a.m, value);
        }
    }

    @Override
    public boolean realmGet$silentHoursEnabled() {
        b.e.g();
        // Keyed by n, the last column in the schema.
        return (boolean) b.c.m(a.n);
    }

    @Override
    public void realmSet$silentHoursEnabled(boolean value) {
        // Same two-path layout as the sound setter with key n.
        if (b.b) {
            if (!b.f) return;
            final io.realm.internal.Row row = b.c;
            row.f().w(a.n, row.P(), value);
        } else {
            b.e.g();
            b.c.g(a.n, value);
        }
    }

    /**
     * Copies object into realm, or updates an existing row when update is true, and returns a
     * proxy. Objects already attached to the same realm come back unchanged, and cache maps each
     * source object to the proxy made for it, so shared references resolve to one proxy.
     */
    public static se.dravavia.tesapp.data.models.AlarmSound c(Realm realm, a_2 columnInfo, se.dravavia.tesapp.data.models.AlarmSound object, boolean update, HashMap cache, Set flags) {
        // Only proxies that V_2.isFrozen reports as not frozen, and that already have a realm,
        // take the early checks.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.b().e != null) {
                final BaseRealm otherRealm = cachedRealmObject.b().e;
                // l is compared by identity; a different value ends the copy with
                // IllegalArgumentException.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching m.c, the same value equals() compares as the path, means the object
                // already lives here, so no copy is made.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final ThreadLocal objectContext = BaseRealm.t;
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) objectContext.get();
        // The cache is checked before any table work, so a source object seen earlier in the same
        // copy returns the proxy made then.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(object);
        if (cachedProxy != null) {
            return (se.dravavia.tesapp.data.models.AlarmSound) cachedProxy;
        }
        se.dravavia.tesapp.data.models.AlarmSound realmObject = null;
        boolean canUpdate = update;
        // Update happens only if a row with the same priority exists. For example, if priority 3
        // is found, that row is wrapped and overwritten; if the search returns -1, canUpdate
        // becomes false and the insert path below runs.
        if (canUpdate) {
            final Table table = realm.u.d(se.dravavia.tesapp.data.models.AlarmSound.class);
            final long pkColumnIndex = columnInfo.e;
            final long rowIndex = table.nativeFindFirstInt(table.f, pkColumnIndex, object.realmGet$priority());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new AlarmSoundRealmProxy() because the proxy reads it;
                    // finally clears it even if construction throws.
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new AlarmSoundRealmProxy();
                    // Cached before any field is written, so later lookups of the same source
                    // object during this copy get this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }
        // Writes all ten values from the source, nulls included, into the builder and applies them
        // with N().
        if (canUpdate) {
            Table table = realm.u.d(se.dravavia.tesapp.data.models.AlarmSound.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.g(columnInfo.e, object.realmGet$priority());
            builder.F(columnInfo.f, object.realmGet$whichSound());
            builder.c(columnInfo.g, object.realmGet$startOff());
            builder.c(columnInfo.h, object.realmGet$endOff());
            builder.a(columnInfo.i, object.realmGet$sound());
            builder.a(columnInfo.j, object.realmGet$vibration());
            builder.F(columnInfo.k, object.realmGet$uri());
            builder.F(columnInfo.l, object.realmGet$soundName());
            builder.g(columnInfo.m, object.realmGet$volume());
            builder.a(columnInfo.n, object.realmGet$silentHoursEnabled());
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (se.dravavia.tesapp.data.models.AlarmSound) cachedCopy;
            } else {
                final Table table = realm.u.d(se.dravavia.tesapp.data.models.AlarmSound.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.g(columnInfo.e, object.realmGet$priority());
                builder.F(columnInfo.f, object.realmGet$whichSound());
                builder.c(columnInfo.g, object.realmGet$startOff());
                builder.c(columnInfo.h, object.realmGet$endOff());
                builder.a(columnInfo.i, object.realmGet$sound());
                builder.a(columnInfo.j, object.realmGet$vibration());
                builder.F(columnInfo.k, object.realmGet$uri());
                builder.F(columnInfo.l, object.realmGet$soundName());
                builder.g(columnInfo.m, object.realmGet$volume());
                builder.a(columnInfo.n, object.realmGet$silentHoursEnabled());
                // I() returns the new row, which is wrapped the same way as the update path: set
                // the context, construct the proxy, clear the context.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) objectContext.get();
                copyContext.b(realm, row, realm.u.a(se.dravavia.tesapp.data.models.AlarmSound.class), false, Collections.<String> emptyList());
                AlarmSoundRealmProxy realmObjectCopy = new AlarmSoundRealmProxy();
                copyContext.a();
                // Keyed by the source object, like the update path.
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }
        return realmObject;
    }

    /**
     * Each b call resolves one key by name from the "AlarmSound" schema. Because each assignment
     * is by name, the order of these lines does not matter, but every field e through n must be
     * assigned.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        a_2 columnInfo = new a_2(10, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AlarmSound");
        columnInfo.e = columnInfo.b("priority", "priority", objectSchemaInfo);
        columnInfo.f = columnInfo.b("whichSound", "whichSound", objectSchemaInfo);
        columnInfo.g = columnInfo.b("startOff", "startOff", objectSchemaInfo);
        columnInfo.h = columnInfo.b("endOff", "endOff", objectSchemaInfo);
        columnInfo.i = columnInfo.b("sound", "sound", objectSchemaInfo);
        columnInfo.j = columnInfo.b("vibration", "vibration", objectSchemaInfo);
        columnInfo.k = columnInfo.b("uri", "uri", objectSchemaInfo);
        columnInfo.l = columnInfo.b("soundName", "soundName", objectSchemaInfo);
        columnInfo.m = columnInfo.b("volume", "volume", objectSchemaInfo);
        columnInfo.n = columnInfo.b("silentHoursEnabled", "silentHoursEnabled", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Inserts object as a new row and returns P() for it, or for the existing row when object is
     * already a proxy of this realm. Unlike g(), null strings and dates are skipped rather than
     * written, and the cache maps the object to the row index, not to a proxy.
     */
    public static long f(Realm realm, se.dravavia.tesapp.data.models.AlarmSound object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.b().e != null && cachedRealmObject.b().e.m.c.equals(realm.m.c)) {
                return cachedRealmObject.b().c.P();
            }
        }
        final Table table = realm.u.d(se.dravavia.tesapp.data.models.AlarmSound.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(se.dravavia.tesapp.data.models.AlarmSound.class);
        final long pkColumnIndex = columnInfo.e;
        final Integer primaryKeyValue = object.realmGet$priority();
        // A priority already in the table goes to Table.C with the boxed key, and no row is
        // created.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$priority()) != -1L) {
            // the primary key is already taken
            Table.C(primaryKeyValue);
            throw null;
        }
        // The row is created with its key first; the remaining columns are then set by row index.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$priority());
        // Recorded before the columns are filled, matching c().
        cache.put(object, rowIndex);
        String realmGet$whichSound = object.realmGet$whichSound();
        // Null values are skipped, leaving the new row's default for that column.
        if (realmGet$whichSound != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$whichSound, false);
        }
        Date realmGet$startOff = object.realmGet$startOff();
        if (realmGet$startOff != null) {
            // Stored as getTime() milliseconds; a Date 90 seconds after the epoch becomes 90000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$startOff.getTime(), false);
        }
        Date realmGet$endOff = object.realmGet$endOff();
        if (realmGet$endOff != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$endOff.getTime(), false);
        }
        // Booleans and volume have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$sound(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$vibration(), false);
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$uri, false);
        }
        String realmGet$soundName = object.realmGet$soundName();
        if (realmGet$soundName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$soundName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$silentHoursEnabled(), false);
        return rowIndex;
    }

    /**
     * Upserts object: it reuses the row whose priority matches, or creates one, then writes every
     * column. Unlike f(), a null value is written with nativeSetNull, so an existing row's old
     * string or date is cleared rather than kept.
     */
    public static long g(Realm realm, se.dravavia.tesapp.data.models.AlarmSound object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.b().e != null && cachedRealmObject.b().e.m.c.equals(realm.m.c)) {
                return cachedRealmObject.b().c.P();
            }
        }
        final Table table = realm.u.d(se.dravavia.tesapp.data.models.AlarmSound.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(se.dravavia.tesapp.data.models.AlarmSound.class);
        final long pkColumnIndex = columnInfo.e;
        object.realmGet$priority();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$priority());
        // -1 means no row has this priority, so a new one is created with that key.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.realmGet$priority()));
        }
        cache.put(object, rowIndex);
        String realmGet$whichSound = object.realmGet$whichSound();
        if (realmGet$whichSound != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$whichSound, false);
        } else {
            // Clears any value an existing row held for whichSound.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Date realmGet$startOff = object.realmGet$startOff();
        if (realmGet$startOff != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$startOff.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Date realmGet$endOff = object.realmGet$endOff();
        if (realmGet$endOff != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$endOff.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$sound(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$vibration(), false);
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$soundName = object.realmGet$soundName();
        if (realmGet$soundName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$soundName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        // The int volume is written as a long.
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$silentHoursEnabled(), false);
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy of a managed object. cachedRealmObjects maps each managed object to
     * a CacheData whose b is the copy and whose a decides whether the copy is refilled.
     */
    public static se.dravavia.tesapp.data.models.AlarmSound e(se.dravavia.tesapp.data.models.AlarmSound realmObject, HashMap cachedRealmObjects) {
        if (realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData cache = (RealmObjectProxy.CacheData) cachedRealmObjects.get(realmObject);
        se.dravavia.tesapp.data.models.AlarmSound unmanagedObject;
        if (cache == null) {
            unmanagedObject = new se.dravavia.tesapp.data.models.AlarmSound();
            cachedRealmObjects.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
        } else {
            unmanagedObject = (se.dravavia.tesapp.data.models.AlarmSound) cache.b;
            // An entry with a of 0 or less is returned as it is; for example, a = 0 returns at
            // once, while a = 2 is reset to 0 and the fields are copied again.
            if (cache.a <= 0) {
                return unmanagedObject;
            }
            cache.a = 0;
        }
        se.dravavia.tesapp.data.models.AlarmSound proxyTarget = realmObject;
        Realm proxyRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        // Each value is read through the managed getters, so every read runs b.e.g() and comes
        // from the live row.
        unmanagedObject.realmSet$priority(proxyTarget.realmGet$priority());
        unmanagedObject.realmSet$whichSound(proxyTarget.realmGet$whichSound());
        unmanagedObject.realmSet$startOff(proxyTarget.realmGet$startOff());
        unmanagedObject.realmSet$endOff(proxyTarget.realmGet$endOff());
        unmanagedObject.realmSet$sound(proxyTarget.realmGet$sound());
        unmanagedObject.realmSet$vibration(proxyTarget.realmGet$vibration());
        unmanagedObject.realmSet$uri(proxyTarget.realmGet$uri());
        unmanagedObject.realmSet$soundName(proxyTarget.realmGet$soundName());
        unmanagedObject.realmSet$volume(proxyTarget.realmGet$volume());
        unmanagedObject.realmSet$silentHoursEnabled(proxyTarget.realmGet$silentHoursEnabled());
        return unmanagedObject;
    }

    @Override
    public int hashCode() {
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high half of the long into the low half; row 5 gives 5, and row 4294967296
        // gives 4294967297, which narrows to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an unmanaged AlarmSound never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        AlarmSoundRealmProxy aAlarmSound = (AlarmSoundRealmProxy)o;

        String path = b.e.m.c;
        String otherPath = aAlarmSound.b.e.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (b.e.N() != aAlarmSound.b.e.N()) return false;
        if (!b.e.o.getVersionID().equals(aAlarmSound.b.e.o.getVersionID())) return false;

        String tableName = b.c.f().n();
        String otherTableName = aAlarmSound.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.c.P() != aAlarmSound.b.c.P()) return false;

        return true;
    }
}
