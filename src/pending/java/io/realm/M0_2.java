/*
 * Realm proxy for the Presence model: it subclasses Presence and implements RealmObjectProxy, so
 * its realmGet$/realmSet$ accessors read and write columns of the Row held in its ProxyState
 * rather than Java fields. The nested a_2 holds one column key per field, which d resolves by name
 * from the schema, while the static block builds the expected 13-column "Presence" schema c. The
 * static helpers move data between managed and unmanaged objects: c copies through
 * OsObjectBuilder, f and g insert rows through native Table setters, and e builds a detached
 * Presence. A proxy receives its keys, realm and row in a(), from the thread-local BaseRealm.t
 * context that c fills just before constructing M0_2.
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

import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class M0_2 extends Presence
    implements RealmObjectProxy {

  /**
   * Holds one long column key per persisted field; d fills every key from the live schema and c
   * copies them, so a field added to the model needs a key here, an assignment in d and a line in
   * c.
   */
  public static final class a_2 extends ColumnInfo {
    // Column keys in schema order: TagId, StartPresenceTime, StopPresenceTime, PresenceTime,
    // StartVerification, StopVerfication, Presence, PresenceState, PersonId, AlarmCode,
    // Reason, mGuid, personSsn.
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
    public long q;

    /**
     * d passes capacity 13, matching the thirteen keys declared below, together with the flag
     * true.
     */
    public a_2(int capacity, boolean mutable) {
      super(capacity, mutable);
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
      dst.o = src.o;
      dst.p = src.p;
      dst.q = src.q;
    }
  }

  // Expected schema of the "Presence" table.
  public static final OsObjectSchemaInfo c;

  // Column keys of this object.
  public a_2 a;
  // Proxy state of this object.
  public ProxyState<Presence> b;

  public M0_2() {
    b.b();
  }

  @Override
  public final void a() {
    if (b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
    // The context's column info is cast to a_2; it is the same object that c received as
    // realm.u.a(Presence.class).
    this.a = (a_2) context.c;
    this.b = new ProxyState<Presence>(this);
    b.e = context.a;
    b.c = context.b;
    b.f = context.d;
    b.g = context.e;
  }

  @Override
  public final String realmGet$TagId() {
    // Every getter calls b.e.g() on the owning realm before touching the row, then reads the
    // column whose key is stored in a.
    b.e.g();
    return b.c.I(a.e);
  }

  @Override
  public final void realmSet$TagId(String value) {
    // Each setter has two paths. When the proxy-state flag b.b is set, the write goes through the
    // row's table f() using the row key P(), and it is silently dropped unless b.f is also set.
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      // A null value takes a separate table call, A, rather than B with a null string.
      if (value == null) {
        row.f().A(a.e, row.P());
      } else {
        row.f().B(a.e, row.P(), value);
      }
      return;
    }
    // On the normal path b.e.g() runs first; a null then clears the column through C, and any
    // other value is written with e.
    b.e.g();
    if (value == null) {
      b.c.C(a.e);
      return;
    }
    b.c.e(a.e, value);
  }

  @Override
  public final Date realmGet$StartPresenceTime() {
    b.e.g();
    // Dates are checked with s before reading, so a stored null comes back as null instead of
    // being passed to r.
    if (b.c.s(a.f)) {
      return null;
    }
    return b.c.r(a.f);
  }

  @Override
  public final void realmSet$StartPresenceTime(Date value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.f, row.P());
      } else {
        row.f().x(a.f, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.f);
      return;
    }
    b.c.M(a.f, value);
  }

  @Override
  public final Date realmGet$StopPresenceTime() {
    b.e.g();
    if (b.c.s(a.g)) {
      return null;
    }
    return b.c.r(a.g);
  }

  @Override
  public final void realmSet$StopPresenceTime(Date value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.g, row.P());
      } else {
        row.f().x(a.g, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.g);
      return;
    }
    b.c.M(a.g, value);
  }

  @Override
  public final Date realmGet$PresenceTime() {
    b.e.g();
    if (b.c.s(a.h)) {
      return null;
    }
    return b.c.r(a.h);
  }

  @Override
  public final void realmSet$PresenceTime(Date value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.h, row.P());
      } else {
        row.f().x(a.h, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.h);
      return;
    }
    b.c.M(a.h, value);
  }

  @Override
  public final String realmGet$StartVerification() {
    b.e.g();
    return b.c.I(a.i);
  }

  @Override
  public final void realmSet$StartVerification(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.i, row.P());
      } else {
        row.f().B(a.i, row.P(), value);
      }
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
  public final String realmGet$StopVerfication() {
    b.e.g();
    return b.c.I(a.j);
  }

  @Override
  public final void realmSet$StopVerfication(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.j, row.P());
      } else {
        row.f().B(a.j, row.P(), value);
      }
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
  public final String realmGet$Presence() {
    b.e.g();
    return b.c.I(a.k);
  }

  @Override
  public final void realmSet$Presence(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.k, row.P());
      } else {
        row.f().B(a.k, row.P(), value);
      }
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
  public final int realmGet$PresenceState() {
    b.e.g();
    // The stored integer is narrowed by the (int) cast, which keeps only the low 32 bits of a
    // long; for example 4294967297 (2^32 + 1) would come back as 1.
    return (int) b.c.n(a.l);
  }

  @Override
  public final void realmSet$PresenceState(int value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      row.f().z(a.l, row.P(), value);
      return;
    }
    b.e.g();
    b.c.q(a.l, value);
  }

  @Override
  public final String realmGet$PersonId() {
    b.e.g();
    return b.c.I(a.m);
  }

  @Override
  public final void realmSet$PersonId(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.m, row.P());
      } else {
        row.f().B(a.m, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.m);
      return;
    }
    b.c.e(a.m, value);
  }

  @Override
  public final String realmGet$AlarmCode() {
    b.e.g();
    return b.c.I(a.n);
  }

  @Override
  public final void realmSet$AlarmCode(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.n, row.P());
      } else {
        row.f().B(a.n, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.n);
      return;
    }
    b.c.e(a.n, value);
  }

  @Override
  public final String realmGet$Reason() {
    b.e.g();
    return b.c.I(a.o);
  }

  @Override
  public final void realmSet$Reason(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.o, row.P());
      } else {
        row.f().B(a.o, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.o);
      return;
    }
    b.c.e(a.o, value);
  }

  @Override
  public final String realmGet$mGuid() {
    b.e.g();
    return b.c.I(a.p);
  }

  @Override
  public final void realmSet$mGuid(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.p, row.P());
      } else {
        row.f().B(a.p, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.p);
      return;
    }
    b.c.e(a.p, value);
  }

  @Override
  public final String realmGet$personSsn() {
    b.e.g();
    return b.c.I(a.q);
  }

  @Override
  public final void realmSet$personSsn(String value) {
    if (b.b) {
      if (!b.f) {
        return;
      }
      final Row row = b.c;
      if (value == null) {
        row.f().A(a.q, row.P());
      } else {
        row.f().B(a.q, row.P(), value);
      }
      return;
    }
    b.e.g();
    if (value == null) {
      b.c.C(a.q);
      return;
    }
    b.c.e(a.q, value);
  }

  static {
    // Declares the expected schema of the "Presence" table once, at class load. The 13 passed to
    // the builder matches the thirteen c calls that follow, and their order matches the key order
    // of a_2. PresenceState is the only property whose fourth argument is true.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Presence", 13, 0);
    builder.c("TagId", RealmFieldType.STRING, false, false);
    builder.c("StartPresenceTime", RealmFieldType.DATE, false, false);
    builder.c("StopPresenceTime", RealmFieldType.DATE, false, false);
    builder.c("PresenceTime", RealmFieldType.DATE, false, false);
    builder.c("StartVerification", RealmFieldType.STRING, false, false);
    builder.c("StopVerfication", RealmFieldType.STRING, false, false);
    builder.c("Presence", RealmFieldType.STRING, false, false);
    builder.c("PresenceState", RealmFieldType.INTEGER, false, true);
    builder.c("PersonId", RealmFieldType.STRING, false, false);
    builder.c("AlarmCode", RealmFieldType.STRING, false, false);
    builder.c("Reason", RealmFieldType.STRING, false, false);
    builder.c("mGuid", RealmFieldType.STRING, false, false);
    builder.c("personSsn", RealmFieldType.STRING, false, false);
    c = builder.d();
  }

  /**
   * Builds a fresh a_2 and looks up every column key by property name in the "Presence" schema of
   * schemaInfo. Both name arguments are identical for every field, so renaming a property means
   * changing both strings.
   */
  public static a_2 d(OsSchemaInfo schemaInfo) {
    final a_2 columnInfo = new a_2(13, true);
    final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Presence");

    columnInfo.e = columnInfo.b("TagId", "TagId", objectSchemaInfo);
    columnInfo.f = columnInfo.b("StartPresenceTime", "StartPresenceTime", objectSchemaInfo);
    columnInfo.g = columnInfo.b("StopPresenceTime", "StopPresenceTime", objectSchemaInfo);
    columnInfo.h = columnInfo.b("PresenceTime", "PresenceTime", objectSchemaInfo);
    columnInfo.i = columnInfo.b("StartVerification", "StartVerification", objectSchemaInfo);
    columnInfo.j = columnInfo.b("StopVerfication", "StopVerfication", objectSchemaInfo);
    columnInfo.k = columnInfo.b("Presence", "Presence", objectSchemaInfo);
    columnInfo.l = columnInfo.b("PresenceState", "PresenceState", objectSchemaInfo);
    columnInfo.m = columnInfo.b("PersonId", "PersonId", objectSchemaInfo);
    columnInfo.n = columnInfo.b("AlarmCode", "AlarmCode", objectSchemaInfo);
    columnInfo.o = columnInfo.b("Reason", "Reason", objectSchemaInfo);
    columnInfo.p = columnInfo.b("mGuid", "mGuid", objectSchemaInfo);
    columnInfo.q = columnInfo.b("personSsn", "personSsn", objectSchemaInfo);

    return columnInfo;
  }

  /**
   * Copies a Presence into realm and returns the managed result. An object that is already a
   * managed, non-frozen proxy of a Realm with the same m.c string is returned unchanged. Otherwise
   * a new row is created from all thirteen values, wrapped in a new M0_2, and recorded in cache
   * under the source object.
   */
  public static Presence c(Realm realm, a_2 columnInfo, Presence object, HashMap cache, Set flags) {
    if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
      final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      final BaseRealm otherRealm = objectProxy.b().e;
      if (otherRealm != null) {
        // A proxy whose realm has a different l value than the target is rejected with
        // IllegalArgumentException before anything is written.
        if (otherRealm.l != realm.l) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.m.c.equals(realm.m.c)) {
          return object;
        }
      }
    }
    final ThreadLocal objectContext = BaseRealm.t;
    final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) objectContext.get();
    // The cache maps source objects to the proxies already created in this copy run, so copying
    // the same source object twice yields one row, not two.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (Presence) cachedRealmObject;
    }

    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
    Presence realmObject;
    if (cachedCopy != null) {
      realmObject = (Presence) cachedCopy;
    } else {
      final Table table = realm.u.d(Presence.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      // Values are staged in the builder, and I() creates the row with all of them in one step. F
      // takes strings, c takes dates and g takes the int.
      builder.F(columnInfo.e, object.realmGet$TagId());
      builder.c(columnInfo.f, object.realmGet$StartPresenceTime());
      builder.c(columnInfo.g, object.realmGet$StopPresenceTime());
      builder.c(columnInfo.h, object.realmGet$PresenceTime());
      builder.F(columnInfo.i, object.realmGet$StartVerification());
      builder.F(columnInfo.j, object.realmGet$StopVerfication());
      builder.F(columnInfo.k, object.realmGet$Presence());
      builder.g(columnInfo.l, object.realmGet$PresenceState());
      builder.F(columnInfo.m, object.realmGet$PersonId());
      builder.F(columnInfo.n, object.realmGet$AlarmCode());
      builder.F(columnInfo.o, object.realmGet$Reason());
      builder.F(columnInfo.p, object.realmGet$mGuid());
      builder.F(columnInfo.q, object.realmGet$personSsn());
      UncheckedRow row = builder.I();
      // The new proxy's a() reads realm, row and column info from this thread-local context, so
      // context.b must run before new M0_2(). context.a() is then called once the proxy exists.
      final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
      context.b(realm, row, realm.u.a(Presence.class), false, Collections.emptyList());
      realmObject = new M0_2();
      context.a();
      cache.put(object, realmObject);
    }
    return realmObject;
  }

  /**
   * Inserts a Presence and returns the row key. A non-frozen proxy already managed by a Realm with
   * the same m.c string only has its existing key returned. Otherwise a new row is created, and
   * its key is put in cache under the object before any column is written.
   */
  public static long f(Realm realm, Presence object, HashMap cache) {
    if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
        return proxy.b().c.P();
      }
    }
    Table table = realm.u.d(Presence.class);
    long tableNativePtr = table.f;
    a_2 columnInfo = (a_2) realm.u.a(Presence.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmObjectTagId = object.realmGet$TagId();
    // Only non-null values are written; a null field leaves the new row's column as createRow left
    // it.
    if (realmObjectTagId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmObjectTagId, false);
    }
    Date realmObject0 = object.realmGet$StartPresenceTime();
    if (realmObject0 != null) {
      // Dates are stored as epoch milliseconds from getTime(); for example, new Date(1500) is
      // written as 1500.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, realmObject0.getTime(), false);
    }
    Date realmObject1 = object.realmGet$StopPresenceTime();
    if (realmObject1 != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmObject1.getTime(), false);
    }
    Date realmObject2 = object.realmGet$PresenceTime();
    if (realmObject2 != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmObject2.getTime(), false);
    }
    String realmObject3 = object.realmGet$StartVerification();
    if (realmObject3 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmObject3, false);
    }
    String realmObject4 = object.realmGet$StopVerfication();
    if (realmObject4 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmObject4, false);
    }
    String realmObject5 = object.realmGet$Presence();
    if (realmObject5 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmObject5, false);
    }
    // PresenceState is written without a check because a primitive int is always present.
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$PresenceState(), false);
    String realmObject6 = object.realmGet$PersonId();
    if (realmObject6 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmObject6, false);
    }
    String realmObject7 = object.realmGet$AlarmCode();
    if (realmObject7 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmObject7, false);
    }
    String realmObject8 = object.realmGet$Reason();
    if (realmObject8 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmObject8, false);
    }
    String realmObject9 = object.realmGet$mGuid();
    if (realmObject9 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmObject9, false);
    }
    String realmObject10 = object.realmGet$personSsn();
    if (realmObject10 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmObject10, false);
    }
    return rowIndex;
  }

  /**
   * Works like f, with one difference: a null field gets an explicit nativeSetNull, so every one
   * of the thirteen columns is written for the new row.
   */
  public static long g(Realm realm, Presence object, HashMap cache) {
    if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
        return proxy.b().c.P();
      }
    }
    Table table = realm.u.d(Presence.class);
    long tableNativePtr = table.f;
    a_2 columnInfo = (a_2) realm.u.a(Presence.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmObjectTagId = object.realmGet$TagId();
    if (realmObjectTagId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmObjectTagId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
    }
    Date realmObject0 = object.realmGet$StartPresenceTime();
    if (realmObject0 != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, realmObject0.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    Date realmObject1 = object.realmGet$StopPresenceTime();
    if (realmObject1 != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmObject1.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    Date realmObject2 = object.realmGet$PresenceTime();
    if (realmObject2 != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmObject2.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmObject3 = object.realmGet$StartVerification();
    if (realmObject3 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmObject3, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmObject4 = object.realmGet$StopVerfication();
    if (realmObject4 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmObject4, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmObject5 = object.realmGet$Presence();
    if (realmObject5 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmObject5, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$PresenceState(), false);
    String realmObject6 = object.realmGet$PersonId();
    if (realmObject6 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmObject6, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    String realmObject7 = object.realmGet$AlarmCode();
    if (realmObject7 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmObject7, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    String realmObject8 = object.realmGet$Reason();
    if (realmObject8 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmObject8, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
    }
    String realmObject9 = object.realmGet$mGuid();
    if (realmObject9 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmObject9, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    String realmObject10 = object.realmGet$personSsn();
    if (realmObject10 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmObject10, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Returns an unmanaged Presence holding a copy of realmObject's values, or null for null input.
   * cache maps each managed object to CacheData holding a depth a and the copy b; a new copy is
   * stored at depth 0 before its fields are filled.
   */
  public static Presence e(Presence realmObject, HashMap cache) {
    if (realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
    Presence unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Presence();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
    } else {
      // Reuse the cached copy; it is refilled unless it was already made at depth 0.
      if (cachedObject.a <= 0) {
        return (Presence) cachedObject.b;
      }
      unmanagedObject = (Presence) cachedObject.b;
      cachedObject.a = 0;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;

    // Each field is read through the managed getter and stored through the plain Presence setter
    // of the new object, so the copy no longer depends on the row.
    unmanagedObject.realmSet$TagId(realmObject.realmGet$TagId());
    unmanagedObject.realmSet$StartPresenceTime(realmObject.realmGet$StartPresenceTime());
    unmanagedObject.realmSet$StopPresenceTime(realmObject.realmGet$StopPresenceTime());
    unmanagedObject.realmSet$PresenceTime(realmObject.realmGet$PresenceTime());
    unmanagedObject.realmSet$StartVerification(realmObject.realmGet$StartVerification());
    unmanagedObject.realmSet$StopVerfication(realmObject.realmGet$StopVerfication());
    unmanagedObject.realmSet$Presence(realmObject.realmGet$Presence());
    unmanagedObject.realmSet$PresenceState(realmObject.realmGet$PresenceState());
    unmanagedObject.realmSet$PersonId(realmObject.realmGet$PersonId());
    unmanagedObject.realmSet$AlarmCode(realmObject.realmGet$AlarmCode());
    unmanagedObject.realmSet$Reason(realmObject.realmGet$Reason());
    unmanagedObject.realmSet$mGuid(realmObject.realmGet$mGuid());
    unmanagedObject.realmSet$personSsn(realmObject.realmGet$personSsn());

    return unmanagedObject;
  }

  @Override
  public final String toString() {
    if (!V_2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Presence = proxy[");
    stringBuilder.append("{TagId:");
    stringBuilder.append(realmGet$TagId() != null ? realmGet$TagId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{StartPresenceTime:");
    stringBuilder.append(realmGet$StartPresenceTime() != null ? (Object) realmGet$StartPresenceTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{StopPresenceTime:");
    stringBuilder.append(realmGet$StopPresenceTime() != null ? (Object) realmGet$StopPresenceTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{PresenceTime:");
    stringBuilder.append(realmGet$PresenceTime() != null ? (Object) realmGet$PresenceTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{StartVerification:");
    stringBuilder.append(realmGet$StartVerification() != null ? realmGet$StartVerification() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{StopVerfication:");
    stringBuilder.append(realmGet$StopVerfication() != null ? realmGet$StopVerfication() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Presence:");
    stringBuilder.append(realmGet$Presence() != null ? realmGet$Presence() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{PresenceState:");
    stringBuilder.append(realmGet$PresenceState());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{PersonId:");
    stringBuilder.append(realmGet$PersonId() != null ? realmGet$PersonId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{AlarmCode:");
    stringBuilder.append(realmGet$AlarmCode() != null ? realmGet$AlarmCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Reason:");
    stringBuilder.append(realmGet$Reason() != null ? realmGet$Reason() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mGuid:");
    stringBuilder.append(realmGet$mGuid() != null ? realmGet$mGuid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{personSsn:");
    // The last value and the closing "}]" are passed to MultiFunction.appendAndBuild, which
    // produces the returned string.
    return MultiFunction.appendAndBuild(stringBuilder,
        realmGet$personSsn() != null ? realmGet$personSsn() : "null", "}]");
  }

  @Override
  public final ProxyState<?> b() {
    return b;
  }

  @Override
  public final int hashCode() {
    String realmName = b.e.m.c;
    String tableName = b.c.f().n();
    long rowIndex = b.c.P();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    M0_2 aPresence = (M0_2)o;

    String path = b.e.m.c;
    String otherPath = aPresence.b.e.m.c;
    // Null-safe comparison: two null strings count as equal, while a null string and a non-null
    // one do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    if (b.e.N() != aPresence.b.e.N()) return false;
    if (!b.e.o.getVersionID().equals(aPresence.b.e.o.getVersionID())) return false;

    String tableName = b.c.f().n();
    String otherTableName = aPresence.b.c.f().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The row key is compared last, after the checks on realm, version and table.
    if (b.c.P() != aPresence.b.c.P()) return false;

    return true;
  }
}
