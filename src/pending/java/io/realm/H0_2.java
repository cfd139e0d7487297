/*
 * Maps the PerformerRelay model onto a table of seven columns so that a PerformerRelay can live in
 * a Realm file, keyed by the personId string. The nested a_2 holds the column key for each
 * property: the static d() resolves those keys from the schema, and every accessor reads or writes
 * the bound row through them. The static helpers c(), e(), f() and g() move data between plain
 * objects and table rows. They share caller-supplied identity maps, so an object reached twice in
 * one operation maps to one row or one copy. A proxy only works once a() has bound its column info
 * and ProxyState from the thread-local object context, so that context must be filled before a()
 * runs.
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
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.PerformerRelay;

public final class H0_2 extends PerformerRelay
    implements RealmObjectProxy {

  /**
   * Column keys for the seven PerformerRelay properties, filled by d() in schema order: e
   * personId, f Created, g From, h Text, i AttachmentId, j AttachmentType, k id.
   */
  public static final class a_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;

    /**
     * columnCount is passed straight to ColumnInfo; d() passes 7, one for each key field declared
     * here.
     */
    public a_2(int columnCount, boolean mutable) {
      super(columnCount, mutable);
    }

    /**
     * Copies every key from src to dst. Both arguments must really be a_2 instances, or the casts
     * throw ClassCastException.
     */
    @Override
    public final void c(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
    }
  }

  /**
   * Schema description of the PerformerRelay table, built once when the class loads.
   */
  public static final OsObjectSchemaInfo c;

  static {
    // Declares seven properties in the same order as the a_2 keys. The third flag is set only on
    // personId, the column that c(), f() and g() search as the primary key. The fourth flag is set
    // only on the two INTEGER columns.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PerformerRelay", 7, 0);
    builder.c("personId", RealmFieldType.STRING, true, false);
    builder.c("Created", RealmFieldType.STRING, false, false);
    builder.c("From", RealmFieldType.STRING, false, false);
    builder.c("Text", RealmFieldType.STRING, false, false);
    builder.c("AttachmentId", RealmFieldType.INTEGER, false, true);
    builder.c("AttachmentType", RealmFieldType.STRING, false, false);
    builder.c("id", RealmFieldType.INTEGER, false, true);
    c = builder.d();
  }

  /**
   * Column keys for this proxy, set by a() from the context rather than looked up per call.
   */
  public a_2 a;
  /**
   * Per-object state. It stays null until a() runs, and a() uses that null to decide whether
   * binding has already happened.
   */
  public ProxyState<PerformerRelay> b;

  public H0_2() {
    b.b();
  }

  /**
   * Binds the proxy to the realm, row and column info held in the thread-local context, and does
   * so only once. A second call returns at once, so a later context cannot rebind an existing
   * proxy.
   */
  @Override
  public final void a() {
    if (this.b != null) {
      return;
    }
    // The cast to a_2 assumes the context was filled with PerformerRelay column info, as c() does
    // when it calls context.b(...) with columnInfo.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
    this.a = (a_2) context.c;
    this.b = new ProxyState<PerformerRelay>(this);
    b.e = context.a;
    b.c = context.b;
    b.f = context.d;
    b.g = context.e;
  }

  /**
   * Getters call b.e.g() first and then read from the bound row b.c, using the column key stored
   * in a.
   */
  @Override
  public final String realmGet$personId() {
    b.e.g();
    return b.c.I(a.e);
  }

  @Override
  public final void realmSet$personId(String value) {
    // The primary key can only be set while the object is under construction
    if (!b.b) {
      // The message goes through DispatchAdapter.realmError together with the proxy's realm. Where
      // b.b is true the setter returns without touching the row, so copying personId into a proxy
      // never changes its key.
      throw DispatchAdapter.realmError(b.e, "Primary key field 'personId' cannot be changed after object was created.");
    }
  }

  @Override
  public final String realmGet$Created() {
    b.e.g();
    return b.c.I(a.f);
  }

  /**
   * Same three-way branch as the other setters. When both b.b and b.f are true the write goes
   * through the row's table at row index P(). When b.b is true but b.f is false nothing is
   * written. Otherwise the write goes to the row directly after b.e.g().
   */
  @Override
  public final void realmSet$Created(String value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        if (value == null) {
          // A null value becomes an explicit null-write through the table rather than a string
          // write.
          row.f().A(a.f, row.P());
        } else {
          row.f().B(a.f, row.P(), value);
        }
      }
    } else {
      b.e.g();
      if (value == null) {
        // On the direct path, C() is the null-write and e() is the string write.
        b.c.C(a.f);
      } else {
        b.c.e(a.f, value);
      }
    }
  }

  @Override
  public final String realmGet$From() {
    b.e.g();
    return b.c.I(a.g);
  }

  @Override
  public final void realmSet$From(String value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        if (value == null) {
          row.f().A(a.g, row.P());
        } else {
          row.f().B(a.g, row.P(), value);
        }
      }
    } else {
      b.e.g();
      if (value == null) {
        b.c.C(a.g);
      } else {
        b.c.e(a.g, value);
      }
    }
  }

  @Override
  public final String realmGet$Text() {
    b.e.g();
    return b.c.I(a.h);
  }

  @Override
  public final void realmSet$Text(String value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        if (value == null) {
          row.f().A(a.h, row.P());
        } else {
          row.f().B(a.h, row.P(), value);
        }
      }
    } else {
      b.e.g();
      if (value == null) {
        b.c.C(a.h);
      } else {
        b.c.e(a.h, value);
      }
    }
  }

  @Override
  public final int realmGet$AttachmentId() {
    b.e.g();
    // The stored value is a long and is narrowed to int, so anything outside int range wraps. For
    // example, 4294967297 reads back as 1.
    return (int) b.c.n(a.i);
  }

  @Override
  public final void realmSet$AttachmentId(int value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        // AttachmentId is widened from int to long for the table write, so every int value
        // round-trips unchanged.
        row.f().z(a.i, row.P(), value);
      }
    } else {
      b.e.g();
      b.c.q(a.i, value);
    }
  }

  @Override
  public final String realmGet$AttachmentType() {
    b.e.g();
    return b.c.I(a.j);
  }

  @Override
  public final void realmSet$AttachmentType(String value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        if (value == null) {
          row.f().A(a.j, row.P());
        } else {
          row.f().B(a.j, row.P(), value);
        }
      }
    } else {
      b.e.g();
      if (value == null) {
        b.c.C(a.j);
      } else {
        b.c.e(a.j, value);
      }
    }
  }

  @Override
  public final long realmGet$id() {
    b.e.g();
    return b.c.n(a.k);
  }

  @Override
  public final void realmSet$id(long value) {
    if (b.b) {
      if (b.f) {
        Row row =  b.c;
        row.f().z(a.k, row.P(), value);
      }
    } else {
      b.e.g();
      b.c.q(a.k, value);
    }
  }

  /**
   * Looks up the PerformerRelay object schema and resolves each property name to its column key.
   * Each name appears twice because the Java field name and the column name are the same here.
   */
  public static a_2 d(OsSchemaInfo schemaInfo) {
    final OsObjectSchemaInfo realmObjectSchema = schemaInfo.a("PerformerRelay");
    final a_2 columnInfo = new a_2(7, true);

    columnInfo.e = columnInfo.b("personId", "personId", realmObjectSchema);
    columnInfo.f = columnInfo.b("Created", "Created", realmObjectSchema);
    columnInfo.g = columnInfo.b("From", "From", realmObjectSchema);
    columnInfo.h = columnInfo.b("Text", "Text", realmObjectSchema);
    columnInfo.i = columnInfo.b("AttachmentId", "AttachmentId", realmObjectSchema);
    columnInfo.j = columnInfo.b("AttachmentType", "AttachmentType", realmObjectSchema);
    columnInfo.k = columnInfo.b("id", "id", realmObjectSchema);

    return columnInfo;
  }

  /**
   * Exposes the ProxyState so the static helpers can reach another proxy's realm and row through
   * RealmObjectProxy.
   */
  @Override
  public final ProxyState<?> b() {
    return b;
  }

  /**
   * Copies object into realm and returns the managed result; if update is set, it overwrites a row
   * that already has the same personId. map records source-to-result pairs so the same source is
   * copied only once. flags is handed to every OsObjectBuilder.
   */
  public static PerformerRelay c(Realm realm, a_2 columnInfo, PerformerRelay object, boolean update, HashMap map, Set flags) {
    // An unfrozen proxy already attached to some realm gets special handling. One from a realm
    // with a different l value is rejected. One from a realm at the same path is returned as it
    // is, with no copy.
    if (object instanceof RealmObjectProxy
        && !V_2.isFrozen(object)
        && ((RealmObjectProxy) object).b().e != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).b().e;
      if (otherRealm.l != realm.l) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.m.c.equals(realm.m.c)) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
    // A source already copied in this operation returns its earlier result, which keeps shared
    // references pointing at one row.
    Object cachedRealmObject = map.get(object);
    if (cachedRealmObject != null) {
      return (PerformerRelay) cachedRealmObject;
    }

    PerformerRelay realmObject = null;
    // With update set, an existing row is searched for by personId, with a null personId matching
    // a null key. If no row matches, the call falls back to plain creation.
    if (update) {
      // Look for an existing row with the same primary key
      Table table = realm.u.d(PerformerRelay.class);
      long pkColumnIndex = columnInfo.e;
      String value = object.realmGet$personId();
      long rowIndex;
      if (value == null) {
        rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        update = false;
      } else {
        try {
          // The context receives the realm, the found row and columnInfo just before the proxy is
          // built. context.a() sits in finally so it runs even if construction throws.
          realmObjectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new H0_2();
          map.put(object, realmObject);
        } finally {
          realmObjectContext.a();
        }
      }
    }

    // Here realmObject is the proxy built for the found row above. The builder rewrites every
    // column of that row from object, and builder.N() runs without its result being used.
    if (update) {
      Table table = realm.u.d(PerformerRelay.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.F(columnInfo.e, object.realmGet$personId());
      builder.F(columnInfo.f, object.realmGet$Created());
      builder.F(columnInfo.g, object.realmGet$From());
      builder.F(columnInfo.h, object.realmGet$Text());
      builder.g(columnInfo.i, object.realmGet$AttachmentId());
      builder.F(columnInfo.j, object.realmGet$AttachmentType());
      // id goes through o() with its arguments in value-then-key order, unlike the F() and g()
      // calls above.
      builder.o(object.realmGet$id(), columnInfo.k);

      builder.N();
    } else {
      // The map is checked a second time, so a source recorded since the first check is still not
      // written twice.
      Object proxyRealm = map.get(object);
      if (proxyRealm != null) {
        realmObject = (PerformerRelay) proxyRealm;
      } else {
        Table table = realm.u.d(PerformerRelay.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.F(columnInfo.e, object.realmGet$personId());
        builder.F(columnInfo.f, object.realmGet$Created());
        builder.F(columnInfo.g, object.realmGet$From());
        builder.F(columnInfo.h, object.realmGet$Text());
        builder.g(columnInfo.i, object.realmGet$AttachmentId());
        builder.F(columnInfo.j, object.realmGet$AttachmentType());
        builder.o(object.realmGet$id(), columnInfo.k);

        // builder.I() yields the new row. The proxy is then built between context.b(...) and
        // context.a(), in the same way as in the update path.
        UncheckedRow row = builder.I();
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // This branch takes its column info from realm.u.a rather than the columnInfo argument.
        ColumnInfo columnInfo2 = realm.u.a(PerformerRelay.class);
        context.b(realm, row, columnInfo2, false, Collections.<String>emptyList());
        H0_2 realmObjectProxy = new H0_2();
        context.a();

        map.put(object, realmObjectProxy);
        realmObject = realmObjectProxy;
      }
    }
    // Returns null only if neither branch assigned a proxy.
    return realmObject;
  }

  /**
   * Produces an unmanaged PerformerRelay holding the field values of realmObject. cache maps each
   * managed object to a CacheData entry, so an object reached twice yields one copy.
   */
  public static PerformerRelay e(PerformerRelay realmObject, HashMap cache) {
    if (realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
    PerformerRelay unmanagedObject;
    // A first visit creates the copy and caches it with level 0 before filling in its fields.
    if (cachedObject == null) {
      unmanagedObject = new PerformerRelay();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
    } else {
      // A cached entry with level 0 or below is returned as it stands. An entry with a level above
      // 0 is reused, reset to 0 and then refilled below.
      if (cachedObject.a <= 0) {
        return (PerformerRelay) cachedObject.b;
      }
      unmanagedObject = (PerformerRelay) cachedObject.b;
      cachedObject.a = 0;
    }
    ProxyState proxyState = ((RealmObjectProxy) realmObject).b();
    Realm realm = (Realm) proxyState.e;
    // All seven fields are copied through the accessors. personId goes through the unmanaged
    // class's own setter, not the proxy's guarded one.
    unmanagedObject.realmSet$personId(realmObject.realmGet$personId());
    unmanagedObject.realmSet$Created(realmObject.realmGet$Created());
    unmanagedObject.realmSet$From(realmObject.realmGet$From());
    unmanagedObject.realmSet$Text(realmObject.realmGet$Text());
    unmanagedObject.realmSet$AttachmentId(realmObject.realmGet$AttachmentId());
    unmanagedObject.realmSet$AttachmentType(realmObject.realmGet$AttachmentType());
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    return unmanagedObject;
  }

  /**
   * Writes object into a new row and returns its row index. A personId that already exists in the
   * table goes to Table.C and no row is written. An unfrozen proxy already in a realm with the
   * same path returns its own row index without writing anything.
   */
  public static long f(Realm realm, PerformerRelay object, HashMap cache) {
    if (object instanceof RealmObjectProxy
        && !V_2.isFrozen(object)
        && ((RealmObjectProxy) object).b().e != null
        && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
      return ((RealmObjectProxy) object).b().c.P();
    }
    Table table = realm.u.d(PerformerRelay.class);
    long tableNativePtr = table.f;
    a_2 columnInfo = (a_2) realm.u.a(PerformerRelay.class);
    long pkColumnKey = columnInfo.e;
    String primaryKeyValue = object.realmGet$personId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // -1 means no row holds this personId, so a new row is created with the key already set.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // Duplicate primary key
      Table.C(primaryKeyValue);
      throw null;
    }
    // The row index is cached per source object before the other columns are written.
    cache.put(object, rowIndex);
    // Null strings are skipped, so the new row keeps whatever values createRowWithPrimaryKey gave
    // those columns.
    String realmGet$Created = object.realmGet$Created();
    if (realmGet$Created != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Created, false);
    }
    String realmGet$From = object.realmGet$From();
    if (realmGet$From != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$From, false);
    }
    String realmGet$Text = object.realmGet$Text();
    if (realmGet$Text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$Text, false);
    }
    // The two integer columns are always written, since an int or long can never be null.
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$AttachmentId(), false);
    String realmGet$AttachmentType = object.realmGet$AttachmentType();
    if (realmGet$AttachmentType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$AttachmentType, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$id(), false);
    return rowIndex;
  }

  /**
   * Works like f(), except that a row with an existing personId is reused and overwritten rather
   * than rejected.
   */
  public static long g(Realm realm, PerformerRelay object, HashMap cache) {
    if (object instanceof RealmObjectProxy
        && !V_2.isFrozen(object)
        && ((RealmObjectProxy) object).b().e != null
        && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
      return ((RealmObjectProxy) object).b().c.P();
    }
    Table table = realm.u.d(PerformerRelay.class);
    long tableNativePtr = table.f;
    a_2 columnInfo = (a_2) realm.u.a(PerformerRelay.class);
    long pkColumnKey = columnInfo.e;
    String primaryKeyValue = object.realmGet$personId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // The row is created only when the key lookup misses. A hit keeps the existing row and its
    // index.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$Created = object.realmGet$Created();
    if (realmGet$Created != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Created, false);
    } else {
      // Null strings are written as nulls here, because a reused row may still hold older values
      // that would otherwise survive.
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String realmGet$From = object.realmGet$From();
    if (realmGet$From != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$From, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$Text = object.realmGet$Text();
    if (realmGet$Text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$Text, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$AttachmentId(), false);
    String realmGet$AttachmentType = object.realmGet$AttachmentType();
    if (realmGet$AttachmentType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$AttachmentType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$id(), false);
    return rowIndex;
  }

  /**
   * Two proxies are equal when they refer to the same row of the same table in realms that match
   * on path, N() and version ID. Field values are never compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }
    H0_2 aPerformerRelay = (H0_2) object;

    BaseRealm realm = this.b.e;
    BaseRealm otherRealm = aPerformerRelay.b.e;
    String path = realm.m.c;
    String otherPath = otherRealm.m.c;
    // A null path is equal only to another null path.
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
    if (realm.N() != otherRealm.N()) return false;
    // Realms at the same path but at different version IDs compare unequal.
    if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

    String tableName = this.b.c.f().n();
    String otherTableName = aPerformerRelay.b.c.f().n();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // The last test compares the row indexes from P().
    return this.b.c.P() == aPerformerRelay.b.c.P();
  }

  /**
   * Combines the realm path, table name and row index, all of which equals also compares, so equal
   * proxies get equal hashes. With both strings null and row index 5, the result is 31*(31*17)+5 =
   * 16342.
   */
  @Override
  public final int hashCode() {
    String realmName = b.e.m.c;
    String tableName = b.c.f().n();
    long rowIndex = b.c.P();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XOR-ing the high 32 bits into the low ones folds the full long index into the hash.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Renders the fields in schema order, for example "PerformerRelay =
   * proxy[{personId:p1},{Created:null},...,{id:3}]", with null strings shown as the text null.
   */
  @Override
  public final String toString() {
    // An object that fails V_2.isValid prints a fixed message and reads no fields.
    if (!V_2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PerformerRelay = proxy[");
    stringBuilder.append("{personId:");
    stringBuilder.append(realmGet$personId() != null ? realmGet$personId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Created:");
    stringBuilder.append(realmGet$Created() != null ? realmGet$Created() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{From:");
    stringBuilder.append(realmGet$From() != null ? realmGet$From() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Text:");
    stringBuilder.append(realmGet$Text() != null ? realmGet$Text() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{AttachmentId:");
    stringBuilder.append(realmGet$AttachmentId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{AttachmentType:");
    stringBuilder.append(realmGet$AttachmentType() != null ? realmGet$AttachmentType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
