/*
 * Binds the FirmwareVersion model to a realm table of five columns, keyed by the Version string.
 * Static methods copy an object into a realm (c), insert or upsert rows straight into the table
 * (f, g), make detached copies (e) and look up column keys (d). An instance is a proxy whose
 * accessors read and write its bound row through the column keys in a and the state in b. The
 * proxy takes that state from the thread's object context, which c fills before building a proxy
 * and clears afterwards. c and e consult a map of objects already handled, while f and g record
 * each written row key in theirs.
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

import se.dravavia.tesapp.data.models.FirmwareVersion;

public final class w0_2
  extends FirmwareVersion
  implements RealmObjectProxy
{
  /**
   * Table schema built once in the static block: five properties, with Checksum the only integer
   * column.
   */
  public static final OsObjectSchemaInfo c;
  /**
   * Column keys for this proxy, taken from the object context in a(); every accessor indexes the
   * row with them.
   */
  public w0_2.a_2 a;
  /**
   * Proxy state holding the owning realm (e), the bound row (c) and the flags the setters test (b,
   * f).
   */
  public ProxyState<FirmwareVersion> b;
  
  // Schema of the FirmwareVersion table; Version is the primary key
  static
  {
    // The 5 matches the number of properties added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FirmwareVersion", 5, 0);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.c("Version", stringType, true, false);
    builder.c("DataLength", stringType, false, false);
    builder.c("DecodedDataLength", stringType, false, false);
    builder.c("Data", stringType, false, false);
    builder.c("Checksum", RealmFieldType.INTEGER, false, true);
    c = builder.d();
  }
  
  public w0_2()
  {
    b.b();
  }
  
  // Copies the object into the realm; with update set, an existing row with the same Version is updated
  public static FirmwareVersion c(Realm realm, w0_2.a_2 columnInfo, FirmwareVersion object, boolean update, HashMap cache, Set flags)
  {
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.b().e != null)
      {
        BaseRealm otherRealm = proxy.b().e;
        // Realms from different threads are rejected before the path comparison, so a foreign
        // object is never reused or copied.
        if (otherRealm.l != realm.l) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same path is returned unchanged instead of
        // being copied.
        if (otherRealm.m.c.equals(realm.m.c)) {
          return object;
        }
      }
    }
    ThreadLocal objectContextHolder = BaseRealm.t;
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)objectContextHolder.get();
    // Reusing a proxy already made for this source object keeps a repeated reference mapped to a
    // single managed object.
    RealmObjectProxy cachedObject = (RealmObjectProxy)cache.get(object);
    if (cachedObject != null) {
      return (FirmwareVersion)cachedObject;
    }
    FirmwareVersion realmObject = null;
    if (update)
    {
      Table table = realm.u.d(FirmwareVersion.class);
      long primaryKeyColumn = columnInfo.e;
      String primaryKey = object.realmGet$Version();
      long rowKey;
      // A null Version is looked up as a null key, so at most one row can have no Version.
      if (primaryKey == null) {
        rowKey = Table.nativeFindFirstNull(table.f, primaryKeyColumn);
      } else {
        rowKey = Table.nativeFindFirstString(table.f, primaryKeyColumn, primaryKey);
      }
      if (rowKey == -1L)
      {
        // No row has this key, so the call falls through to the insert path below, as if update
        // had not been asked for.
        update = false;
      }
      else
      {
        try
        {
          // The context is filled before the proxy is constructed and cleared in finally, so the
          // row and column info are not left behind for a later object on this thread even if
          // construction throws.
          objectContext.b(realm, table.p(rowKey), columnInfo, false, Collections.emptyList());
          realmObject = new w0_2();
          cache.put(object, realmObject);
        }
        finally
        {
          objectContext.a();
        }
      }
    }
    if (update)
    {
      Table table = realm.u.d(FirmwareVersion.class);
      // On update every field is written from the source object, so a null string in it overwrites
      // the stored value.
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.F(columnInfo.e, object.realmGet$Version());
      builder.F(columnInfo.f, object.realmGet$DataLength());
      builder.F(columnInfo.g, object.realmGet$DecodedDataLength());
      builder.F(columnInfo.h, object.realmGet$Data());
      builder.g(columnInfo.i, object.realmGet$Checksum());
      builder.N();
    }
    else
    {
      RealmObjectProxy existingObject = (RealmObjectProxy)cache.get(object);
      if (existingObject != null)
      {
        realmObject = (FirmwareVersion)existingObject;
      }
      else
      {
        Table table = realm.u.d(FirmwareVersion.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.F(columnInfo.e, object.realmGet$Version());
        builder.F(columnInfo.f, object.realmGet$DataLength());
        builder.F(columnInfo.g, object.realmGet$DecodedDataLength());
        builder.F(columnInfo.h, object.realmGet$Data());
        builder.g(columnInfo.i, object.realmGet$Checksum());
        // I() creates the row and returns it, and that row is then bound to the new proxy through
        // the thread's object context.
        UncheckedRow row = builder.I();
        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext)objectContextHolder.get();
        newObjectContext.b(realm, row, realm.u.a(FirmwareVersion.class), false, Collections.emptyList());
        w0_2 proxy = new w0_2();
        newObjectContext.a();
        cache.put(object, proxy);
        realmObject = proxy;
      }
    }
    return realmObject;
  }
  
  // Looks up the column keys of the FirmwareVersion table
  public static w0_2.a_2 d(OsSchemaInfo schemaInfo)
  {
    // Five columns, matching the schema above; the second argument is passed to the ColumnInfo
    // superclass.
    w0_2.a_2 columnInfo = new w0_2.a_2(5, true);
    OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FirmwareVersion");
    columnInfo.e = columnInfo.b("Version", "Version", objectSchemaInfo);
    columnInfo.f = columnInfo.b("DataLength", "DataLength", objectSchemaInfo);
    columnInfo.g = columnInfo.b("DecodedDataLength", "DecodedDataLength", objectSchemaInfo);
    columnInfo.h = columnInfo.b("Data", "Data", objectSchemaInfo);
    columnInfo.i = columnInfo.b("Checksum", "Checksum", objectSchemaInfo);
    return columnInfo;
  }
  
  // Creates an unmanaged copy of a managed object
  public static FirmwareVersion e(FirmwareVersion realmObject, HashMap cache)
  {
    if (realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
    FirmwareVersion unmanagedObject;
    if (cachedObject == null)
    {
      unmanagedObject = new FirmwareVersion();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
    }
    else
    {
      int minDepth = cachedObject.a;
      RealmObject cachedCopy = cachedObject.b;
      // A cached entry with depth 0 or less is a finished copy and is returned as is; an entry
      // with a higher depth, say 2, is reused, reset to 0 and has its fields copied again.
      if (minDepth <= 0) {
        return (FirmwareVersion)cachedCopy;
      }
      unmanagedObject = (FirmwareVersion)cachedCopy;
      cachedObject.a = 0;
    }
    Realm objectRealm = (Realm)((RealmObjectProxy)realmObject).b().e;
    unmanagedObject.realmSet$Version(realmObject.realmGet$Version());
    unmanagedObject.realmSet$DataLength(realmObject.realmGet$DataLength());
    unmanagedObject.realmSet$DecodedDataLength(realmObject.realmGet$DecodedDataLength());
    unmanagedObject.realmSet$Data(realmObject.realmGet$Data());
    unmanagedObject.realmSet$Checksum(realmObject.realmGet$Checksum());
    return unmanagedObject;
  }
  
  // Inserts a new row; a row with the same Version already present is an error
  public static long f(Realm realm, FirmwareVersion object, HashMap cache)
  {
    // A proxy already managed by a realm at the same path gives back its own row key, and nothing
    // is written.
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if ((proxy.b().e != null) && (proxy.b().e.m.c.equals(realm.m.c))) {
        return proxy.b().c.P();
      }
    }
    Table table = realm.u.d(FirmwareVersion.class);
    long tableNativePtr = table.f;
    w0_2.a_2 columnInfo = (w0_2.a_2)realm.u.a(FirmwareVersion.class);
    long primaryKeyColumn = columnInfo.e;
    String primaryKey = object.realmGet$Version();
    // A key that is already present ends the insert before any row is created.
    if ((primaryKey == null ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKey)) != -1L)
    {
      Table.C(primaryKey);
      throw null;
    }
    long rowKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKey);
    // The map records source object to row key, so callers can find the row written for each
    // object.
    cache.put(object, rowKey);
    String dataLength = object.realmGet$DataLength();
    // Null strings are skipped, leaving the new row's default in place; g instead writes null
    // explicitly.
    if (dataLength != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, dataLength, false);
    }
    String decodedDataLength = object.realmGet$DecodedDataLength();
    if (decodedDataLength != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, decodedDataLength, false);
    }
    String data = object.realmGet$Data();
    if (data != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, data, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowKey, object.realmGet$Checksum(), false);
    return rowKey;
  }
  
  // Inserts a row or overwrites the one with the same Version
  public static long g(Realm realm, FirmwareVersion object, HashMap cache)
  {
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if ((proxy.b().e != null) && (proxy.b().e.m.c.equals(realm.m.c))) {
        return proxy.b().c.P();
      }
    }
    Table table = realm.u.d(FirmwareVersion.class);
    long tableNativePtr = table.f;
    w0_2.a_2 columnInfo = (w0_2.a_2)realm.u.a(FirmwareVersion.class);
    long primaryKeyColumn = columnInfo.e;
    String primaryKey = object.realmGet$Version();
    long foundRowKey;
    if (primaryKey == null) {
      foundRowKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn);
    } else {
      foundRowKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKey);
    }
    // An existing row is reused, otherwise a row is created with the key, so the call never fails
    // on a duplicate Version.
    long rowKey = foundRowKey == -1L ? OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKey) : foundRowKey;
    cache.put(object, rowKey);
    String dataLength = object.realmGet$DataLength();
    if (dataLength != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, dataLength, false);
    } else {
      // Nulls are written explicitly so a reused row does not keep its previous value.
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
    }
    String decodedDataLength = object.realmGet$DecodedDataLength();
    if (decodedDataLength != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, decodedDataLength, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
    }
    String data = object.realmGet$Data();
    if (data != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, data, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowKey, object.realmGet$Checksum(), false);
    return rowKey;
  }
  
  // Takes realm, row and column info from the thread's pending object context
  @Override
  public final void a()
  {
    // The state is built only once; later calls keep the first realm and row.
    if (b != null) {
      return;
    }
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.t.get();
    // The context must already have been filled, as c does before creating a proxy, or the fields
    // read here are not the intended row.
    a = (w0_2.a_2)objectContext.c;
    ProxyState proxyState = new ProxyState<>(this);
    b = proxyState;
    proxyState.e = objectContext.a;
    proxyState.c = objectContext.b;
    proxyState.f = objectContext.d;
    proxyState.g = objectContext.e;
  }
  
  @Override
  public final ProxyState<?> b()
  {
    return b;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    // Two proxies are equal only when path, the N() result, realm version, table name and row key
    // all match.
    if (this == other) {
      return true;
    }
    if (other != null)
    {
      Class otherClass = other.getClass();
      if (w0_2.class == otherClass)
      {
        w0_2 otherProxy = (w0_2)other;
        BaseRealm realm = b.e;
        BaseRealm otherRealm = otherProxy.b.e;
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
        // Table names come from the bound rows, so proxies on different tables with the same row
        // key are still told apart.
        String tableName = b.c.f().n();
        String otherTableName = otherProxy.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
          return false;
        }
        return b.c.P() == otherProxy.b.c.P();
      }
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    String path = proxyState.e.m.c;
    String tableName = proxyState.c.f().n();
    long rowKey = this.b.c.P();
    // 527 is 17 times 31; with path and table name both null and row key 5, the result is (527 *
    // 31) * 31 + 5 = 506452. The row key is folded by XOR of its high and low halves, so key
    // 0x100000003 adds 2.
    return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int)(rowKey >>> 32 ^ rowKey);
  }
  
  @Override
  public final int realmGet$Checksum()
  {
    // g() is called on the owning realm before every read.
    b.e.g();
    // The stored long is narrowed to int, so a value of 4294967297 reads back as 1.
    return (int)b.c.n(a.i);
  }
  
  @Override
  public final String realmGet$Data()
  {
    b.e.g();
    return b.c.I(a.h);
  }
  
  @Override
  public final String realmGet$DataLength()
  {
    b.e.g();
    return b.c.I(a.f);
  }
  
  @Override
  public final String realmGet$DecodedDataLength()
  {
    b.e.g();
    return b.c.I(a.g);
  }
  
  @Override
  public final String realmGet$Version()
  {
    b.e.g();
    return b.c.I(a.e);
  }
  
  @Override
  public final void realmSet$Checksum(int value)
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    // While flag b is set, the write goes to the table by row key only if flag f is also set,
    // otherwise the value is dropped.
    if (proxyState.b)
    {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.f().z(a.i, row.P(), value);
      return;
    }
    proxyState.e.g();
    this.b.c.q(a.i, value);
  }
  
  @Override
  public final void realmSet$Data(String value)
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    if (proxyState.b)
    {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      // A null value clears the column rather than storing a string.
      if (value == null)
      {
        row.f().A(a.h, row.P());
        return;
      }
      row.f().B(a.h, row.P(), value);
      return;
    }
    proxyState.e.g();
    // Outside the flag b path the realm is checked first and the row itself is written, by C() for
    // null and e() otherwise.
    if (value == null)
    {
      this.b.c.C(a.h);
      return;
    }
    this.b.c.e(a.h, value);
  }
  
  @Override
  public final void realmSet$DataLength(String value)
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    if (proxyState.b)
    {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      if (value == null)
      {
        row.f().A(a.f, row.P());
        return;
      }
      row.f().B(a.f, row.P(), value);
      return;
    }
    proxyState.e.g();
    if (value == null)
    {
      this.b.c.C(a.f);
      return;
    }
    this.b.c.e(a.f, value);
  }
  
  @Override
  public final void realmSet$DecodedDataLength(String value)
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    if (proxyState.b)
    {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      if (value == null)
      {
        row.f().A(a.g, row.P());
        return;
      }
      row.f().B(a.g, row.P(), value);
      return;
    }
    proxyState.e.g();
    if (value == null)
    {
      this.b.c.C(a.g);
      return;
    }
    this.b.c.e(a.g, value);
  }
  
  @Override
  public final void realmSet$Version(String value)
  {
    ProxyState<FirmwareVersion> proxyState = this.b;
    // With flag b clear the key change is refused with an error; with it set the call does nothing
    // and the value is ignored.
    if (!proxyState.b) {
      throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'Version' cannot be changed after object was created.");
    }
  }
  
  @Override
  public final String toString()
  {
    // A proxy whose object is no longer valid prints a fixed text instead of touching its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output looks like FirmwareVersion =
    // proxy[{Version:1.2},{DataLength:null},{DecodedDataLength:null},{Data:null},{Checksum:7}],
    // with null strings printed as the word null.
    StringBuilder localStringBuilder = new StringBuilder("FirmwareVersion = proxy[");
    localStringBuilder.append("{Version:");
    String str;
    // Each getter is called twice, once for the null test and once for the value.
    if (realmGet$Version() != null) {
      str = realmGet$Version();
    } else {
      str = "null";
    }
    localStringBuilder.append(str);
    localStringBuilder.append("}");
    localStringBuilder.append(",");
    localStringBuilder.append("{DataLength:");
    if (realmGet$DataLength() != null) {
      str = realmGet$DataLength();
    } else {
      str = "null";
    }
    localStringBuilder.append(str);
    localStringBuilder.append("}");
    localStringBuilder.append(",");
    localStringBuilder.append("{DecodedDataLength:");
    if (realmGet$DecodedDataLength() != null) {
      str = realmGet$DecodedDataLength();
    } else {
      str = "null";
    }
    localStringBuilder.append(str);
    localStringBuilder.append("}");
    localStringBuilder.append(",");
    localStringBuilder.append("{Data:");
    if (realmGet$Data() != null) {
      str = realmGet$Data();
    } else {
      str = "null";
    }
    localStringBuilder.append(str);
    localStringBuilder.append("}");
    localStringBuilder.append(",");
    localStringBuilder.append("{Checksum:");
    localStringBuilder.append(realmGet$Checksum());
    localStringBuilder.append("}");
    localStringBuilder.append("]");
    return localStringBuilder.toString();
  }
  
  /**
   * Column key holder for this table, filled by d() and copied field by field by c().
   */
  public static final class a_2
    extends ColumnInfo
  {
    // Column keys of Version, DataLength, DecodedDataLength, Data and Checksum
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    
    @Override
    public final void c(ColumnInfo source, ColumnInfo target)
    {
      // Both arguments must be instances of this class, or the casts throw ClassCastException.
      w0_2.a_2 sourceInfo = (w0_2.a_2)source;
      w0_2.a_2 targetInfo = (w0_2.a_2)target;
      targetInfo.e = sourceInfo.e;
      targetInfo.f = sourceInfo.f;
      targetInfo.g = sourceInfo.g;
      targetInfo.h = sourceInfo.h;
      targetInfo.i = sourceInfo.i;
    }
    
    public a_2(int columnCount, boolean mutable)
    {
      super(columnCount, mutable);
    }
  }
}
