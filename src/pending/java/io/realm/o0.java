/*
 * Backs CareRecipientPosition objects with rows of a realm table with seven columns: PersonId,
 * FirstName, LastName, AlarmCode, IdtPosition, PositionName and ResponsibleDepartment. The static
 * block builds the schema entry, and d resolves each field's column index into an a_2. The first
 * time a() runs, a proxy picks up its realm, row and column indices from the thread's BaseRealm.t
 * context, and each getter and setter then works on that row through its field's index. The static
 * helpers move data the other way: e makes an unmanaged copy, f inserts a new row, g inserts or
 * overwrites by PersonId, and c copies or updates an object and returns a proxy.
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
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.CareRecipientPosition;

public final class o0 extends CareRecipientPosition
    implements RealmObjectProxy {

    /**
     * Schema for the class, built once when the class loads. PersonId is the only entry whose
     * first boolean is true, and IdtPosition, the only INTEGER field, is the only one whose second
     * boolean is true.
     */
    public static final OsObjectSchemaInfo c;

    /**
     * Column indices for this proxy's table, taken from the context in a(). Each getter and setter
     * reads one of its seven fields.
     */
    public a_2 a;
    /**
     * Proxy state: b.e is the realm and b.c the row, both copied from the context in a(). It stays
     * null until a() runs.
     */
    public ProxyState<CareRecipientPosition> b;

    static {
        // The 7 here matches the seven fields added below, in the same order that d stores their
        // indices in a_2 fields e through k.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CareRecipientPosition", 7, 0);
        builder.c("PersonId", RealmFieldType.STRING, true, false);
        builder.c("FirstName", RealmFieldType.STRING, false, false);
        builder.c("LastName", RealmFieldType.STRING, false, false);
        builder.c("AlarmCode", RealmFieldType.STRING, false, false);
        builder.c("IdtPosition", RealmFieldType.INTEGER, false, true);
        builder.c("PositionName", RealmFieldType.STRING, false, false);
        builder.c("ResponsibleDepartment", RealmFieldType.STRING, false, false);
        c = builder.d();
    }

    public o0(){
        b.b();
    }

    @Override
    public void a() {
        // Returns at once when state is already set, so a second call keeps the first realm and
        // row.
        if (b != null) {
            return;
        }
        // Relies on the caller having loaded the thread-local context, as c does with
        // objectContext.b before each new o0 and clears with a() after it.
        final BaseRealm.RealmObjectContext context = BaseRealm.t.get();
        this.a = (a_2) context.c;
        b = new ProxyState<CareRecipientPosition>(this);
        this.b.e = context.a;
        this.b.c = context.b;
        this.b.f = context.d;
        this.b.g = context.e;
    }


    @Override
    public ProxyState<?> b() {
        return b;
    }

    @Override
    public String realmGet$PersonId(){
      // Each getter first calls b.e.g() on the realm, then reads the row at the column index d
      // resolved for its field; here that is a.e, the PersonId column.
      b.e.g();
      return b.c.I(a.e);
  }

  @Override
  public  void realmSet$PersonId(String value){
      // While b.b is set the call does nothing; otherwise it always throws, so a stored PersonId
      // can never be changed through this proxy.
      if(!this.b.b) {
          throw DispatchAdapter.realmError(b.e, "Primary key field 'PersonId' cannot be changed after object was created.");
      }
  }

  @Override
  public String realmGet$FirstName(){
      b.e.g();
      return b.c.I(a.f);
  }

  @Override
  public void realmSet$FirstName(String value){
    // When b.b is set, nothing is written unless b.f is also set; the write then goes through
    // row.f() with the row index from b.c.P(), using A for null and B for a string. Otherwise
    // b.e.g() is called and the row itself is written, with C for null and e for a value.
    if(b.b){if(!b.f)return;
    Row row = b.c;
    if(value == null){row.f().A(a.f,b.c.P());return;}
    row.f().B(a.f,b.c.P(),value);return;}
    b.e.g();
    if(value == null){b.c.C(a.f);return;}
    b.c.e(a.f,value);
}

  @Override
  public String realmGet$LastName(){
      b.e.g();
      return b.c.I(a.g);
  }

  @Override
  public void realmSet$LastName(String value){
    // Same two-branch pattern as realmSet$FirstName, applied to column a.g.
    if(b.b){if(!b.f)return;
    Row row = b.c;
    if(value == null){row.f().A(a.g,b.c.P());return;}
    row.f().B(a.g,b.c.P(),value);return;}
    b.e.g();
    if(value == null){b.c.C(a.g);return;}
    b.c.e(a.g,value);
}

  @Override
  public String realmGet$AlarmCode(){
      b.e.g();
      return b.c.I(a.h);
  }

  @Override
  public void realmSet$AlarmCode(String value){
    // Same pattern again, for the AlarmCode column a.h.
    if(b.b){if(!b.f)return;
    Row row = b.c;
    if(value == null){row.f().A(a.h,b.c.P());return;}
    row.f().B(a.h,b.c.P(),value);return;}
    b.e.g();
    if(value == null){b.c.C(a.h);return;}
    b.c.e(a.h,value);
}

  @Override
  public int realmGet$IdtPosition(){
      b.e.g();
      // The stored INTEGER value is cast to int, the field's declared type.
      return ((int)b.c.n(a.i));
  }

  @Override
  public void realmSet$IdtPosition(int value){
    // The int setter has no null case: both branches write the value straight to column a.i, with
    // z on the b.b path and q otherwise.
    if(b.b){if(!b.f)return;
    Row row = b.c;
    row.f().z(a.i,b.c.P(),value);
    return;}
    b.e.g();
    b.c.q(a.i,value);
}

  @Override
  public String realmGet$PositionName(){
      b.e.g();
      return b.c.I(a.j);
  }

  @Override
  public  void realmSet$PositionName(String value){
    if(b.b){if(!b.f)return;
    Row row = b.c;
    if(value == null){row.f().A(a.j,b.c.P());return;}
    row.f().B(a.j,b.c.P(),value);return;}
    b.e.g();
    if(value == null){b.c.C(a.j);return;}
    b.c.e(a.j,value);
}

  @Override
  public String realmGet$ResponsibleDepartment(){
      b.e.g();
      return b.c.I(a.k);
  }

  @Override
  public void realmSet$ResponsibleDepartment(String value){
    // Same pattern as the other string setters, for column a.k.
    if(b.b){if(!b.f)return;
    Row row = b.c;
    if(value == null){row.f().A(a.k,b.c.P());return;}
    row.f().B(a.k,b.c.P(),value);return;}
    b.e.g();
    if(value == null){b.c.C(a.k);return;}
    b.c.e(a.k,value);
}


    /**
     * Looks up the CareRecipientPosition schema in schemaInfo and records the column index of each
     * field under its schema name. The resulting a_2 is what the proxies and static helpers read
     * as a.e through a.k.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        final a_2 columnInfo = new a_2(7, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CareRecipientPosition");
        columnInfo.e = columnInfo.b("PersonId", "PersonId", objectSchemaInfo);
        columnInfo.f = columnInfo.b("FirstName", "FirstName", objectSchemaInfo);
        columnInfo.g = columnInfo.b("LastName", "LastName", objectSchemaInfo);
        columnInfo.h = columnInfo.b("AlarmCode", "AlarmCode", objectSchemaInfo);
        columnInfo.i = columnInfo.b("IdtPosition", "IdtPosition", objectSchemaInfo);
        columnInfo.j = columnInfo.b("PositionName", "PositionName", objectSchemaInfo);
        columnInfo.k = columnInfo.b("ResponsibleDepartment", "ResponsibleDepartment", objectSchemaInfo);
        return columnInfo;
    }

    @SuppressWarnings("cast")
    public static  CareRecipientPosition e(CareRecipientPosition newObject, HashMap cache){
        if(newObject == null)return null;
        final RealmObjectProxy.CacheData cacheEntry = (RealmObjectProxy.CacheData)cache.get(newObject);
        final CareRecipientPosition unmanagedObject;
        if(cacheEntry == null){unmanagedObject = new CareRecipientPosition();
        cache.put(newObject,new RealmObjectProxy.CacheData<>(0, unmanagedObject));}
        else {
        // With no cache entry, a fresh object is cached at depth 0. An entry at depth 0 or below
        // is returned unchanged. An entry at depth 2, for example, has its object refilled below
        // and its depth reset to 0.
        final int minDepth = cacheEntry.a;
        final V_2 realmObject = cacheEntry.b;
        if(minDepth <= 0) return (CareRecipientPosition) realmObject;
        unmanagedObject = (CareRecipientPosition) realmObject;
        cacheEntry.a = 0;}
        final Realm objectRealm = (Realm) ((RealmObjectProxy) newObject).b().e;
        // All seven fields are copied, including the key PersonId.
        unmanagedObject.realmSet$PersonId(newObject.realmGet$PersonId());
        unmanagedObject.realmSet$FirstName(newObject.realmGet$FirstName());
        unmanagedObject.realmSet$LastName(newObject.realmGet$LastName());
        unmanagedObject.realmSet$AlarmCode(newObject.realmGet$AlarmCode());
        unmanagedObject.realmSet$IdtPosition(newObject.realmGet$IdtPosition());
        unmanagedObject.realmSet$PositionName(newObject.realmGet$PositionName());
        unmanagedObject.realmSet$ResponsibleDepartment(newObject.realmGet$ResponsibleDepartment());
        return unmanagedObject;
    }

    /**
     * Inserts managedRealmObject2 as a new row of the first realm's table, caches the object
     * against that row index and returns the index. An object that is already a live proxy in a
     * realm with an equal m.c is not copied; its own row index is returned instead.
     */
    public static long f(Realm managedRealmObject1, CareRecipientPosition managedRealmObject2, HashMap cache) {
        long rowIndex;
        Table table;
        long personIdIndex;
        if (managedRealmObject2 instanceof RealmObjectProxy && !V_2.isFrozen(managedRealmObject2)) {
            RealmObjectProxy proxy = (RealmObjectProxy) managedRealmObject2;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(managedRealmObject1.m.c)) {
                return proxy.b().c.P();
            }
        }
        table = managedRealmObject1.u.d(CareRecipientPosition.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) managedRealmObject1.u.a(CareRecipientPosition.class);
        long pkColumnIndex = columnInfo.e;
        // The key is searched as null or as a string, since the two need different native lookups;
        // -1 means no row has it.
        String managedRealmObject2RealmGet$PersonId = managedRealmObject2.realmGet$PersonId();
        if(managedRealmObject2RealmGet$PersonId == null){
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);} else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, managedRealmObject2RealmGet$PersonId);}
        // An existing row with this primary key is a duplicate
        if(rowIndex != -1){Table.C(managedRealmObject2RealmGet$PersonId);}
        // The row is created with its key already set, so the cache entry and the column writes
        // below all use this index.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, managedRealmObject2RealmGet$PersonId);
        cache.put(managedRealmObject2, rowIndex);
        // personIdIndex is reused to hold each column's index in turn, not just PersonId's.
        personIdIndex = columnInfo.f;
        String managedRealmObject2RealmGet$FirstName = managedRealmObject2.realmGet$FirstName();
        // Null strings are skipped, leaving the new row's column at the value it was created with.
        if(managedRealmObject2RealmGet$FirstName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$FirstName, false);}
        personIdIndex = columnInfo.g;
        String managedRealmObject2RealmGet$LastName = managedRealmObject2.realmGet$LastName();
        if(managedRealmObject2RealmGet$LastName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$LastName, false);}
        personIdIndex = columnInfo.h;
        String managedRealmObject2RealmGet$AlarmCode = managedRealmObject2.realmGet$AlarmCode();
        if(managedRealmObject2RealmGet$AlarmCode != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$AlarmCode, false);}
        personIdIndex = columnInfo.i;
        int managedRealmObject2RealmGet$IdtPosition = managedRealmObject2.realmGet$IdtPosition();
        // IdtPosition is written unconditionally, since an int has no null.
        Table.nativeSetLong(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$IdtPosition, false);
        personIdIndex = columnInfo.j;
        String managedRealmObject2RealmGet$PositionName = managedRealmObject2.realmGet$PositionName();
        if(managedRealmObject2RealmGet$PositionName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$PositionName, false);}
        personIdIndex = columnInfo.k;
        String managedRealmObject2RealmGet$ResponsibleDepartment = managedRealmObject2.realmGet$ResponsibleDepartment();
        if(managedRealmObject2RealmGet$ResponsibleDepartment != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$ResponsibleDepartment, false);}
        return rowIndex;
    }

    /**
     * Inserts or overwrites by PersonId. It works like f, but a row found with the same key is
     * reused instead of being treated as a duplicate, and a new row is made only when the search
     * returns -1.
     */
    public static long g(Realm managedRealmObject1, CareRecipientPosition managedRealmObject2, HashMap cache) {
        long rowIndex;
        Table table;
        long personIdIndex;
        if (managedRealmObject2 instanceof RealmObjectProxy && !V_2.isFrozen(managedRealmObject2)) {
            RealmObjectProxy proxy = (RealmObjectProxy) managedRealmObject2;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(managedRealmObject1.m.c)) {
                return proxy.b().c.P();
            }
        }
        table = managedRealmObject1.u.d(CareRecipientPosition.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) managedRealmObject1.u.a(CareRecipientPosition.class);
        long pkColumnIndex = columnInfo.e;
        String managedRealmObject2RealmGet$PersonId = managedRealmObject2.realmGet$PersonId();
        if(managedRealmObject2RealmGet$PersonId == null){
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);} else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, managedRealmObject2RealmGet$PersonId);}
        if(rowIndex == -1){rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, managedRealmObject2RealmGet$PersonId);}
        cache.put(managedRealmObject2, rowIndex);
        personIdIndex = columnInfo.f;
        String managedRealmObject2RealmGet$FirstName = managedRealmObject2.realmGet$FirstName();
        if(managedRealmObject2RealmGet$FirstName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$FirstName, false);} else {
        // Null strings are written as nulls rather than skipped, so an existing row's old value is
        // cleared. f can skip them because its row is always new.
        Table.nativeSetNull(tableNativePtr, personIdIndex, rowIndex, false);}
        personIdIndex = columnInfo.g;
        String managedRealmObject2RealmGet$LastName = managedRealmObject2.realmGet$LastName();
        if(managedRealmObject2RealmGet$LastName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$LastName, false);} else {
        Table.nativeSetNull(tableNativePtr, personIdIndex, rowIndex, false);}
        personIdIndex = columnInfo.h;
        String managedRealmObject2RealmGet$AlarmCode = managedRealmObject2.realmGet$AlarmCode();
        if(managedRealmObject2RealmGet$AlarmCode != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$AlarmCode, false);} else {
        Table.nativeSetNull(tableNativePtr, personIdIndex, rowIndex, false);}
        personIdIndex = columnInfo.i;
        int managedRealmObject2RealmGet$IdtPosition = managedRealmObject2.realmGet$IdtPosition();
        Table.nativeSetLong(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$IdtPosition, false);
        personIdIndex = columnInfo.j;
        String managedRealmObject2RealmGet$PositionName = managedRealmObject2.realmGet$PositionName();
        if(managedRealmObject2RealmGet$PositionName != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$PositionName, false);} else {
        Table.nativeSetNull(tableNativePtr, personIdIndex, rowIndex, false);}
        personIdIndex = columnInfo.k;
        String managedRealmObject2RealmGet$ResponsibleDepartment = managedRealmObject2.realmGet$ResponsibleDepartment();
        if(managedRealmObject2RealmGet$ResponsibleDepartment != null){
        Table.nativeSetString(tableNativePtr, personIdIndex, rowIndex, managedRealmObject2RealmGet$ResponsibleDepartment, false);} else {
        Table.nativeSetNull(tableNativePtr, personIdIndex, rowIndex, false);}
        return rowIndex;
    }

    /**
     * Copies managedRealmObject2 into the first realm and returns the managed object. copyFlag
     * selects update mode, in which a row with the same PersonId is reused and overwritten. A
     * proxy whose realm has a different l is rejected, and one already in a realm with an equal
     * m.c is returned as is.
     */
    public static CareRecipientPosition c(Realm managedRealmObject1, a_2 columnInfo, CareRecipientPosition managedRealmObject2, boolean copyFlag, HashMap cache, Set flags) {
        if (managedRealmObject2 instanceof RealmObjectProxy && !V_2.isFrozen(managedRealmObject2)) {
            RealmObjectProxy proxy = (RealmObjectProxy) managedRealmObject2;
            if (proxy.b().e != null) {
                final BaseRealm otherRealm = proxy.b().e;
                if (otherRealm.l != managedRealmObject1.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(managedRealmObject1.m.c)) {
                    return managedRealmObject2;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.t.get();
        // cache maps source objects to proxies already made for them, so a source seen before
        // returns the same proxy.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(managedRealmObject2);
        if(cachedProxy != null)return (CareRecipientPosition) cachedProxy;
        CareRecipientPosition managedRealmObject = null;
        if(copyFlag){
        Table table = managedRealmObject1.u.d(CareRecipientPosition.class);
        long pkColumnIndex = columnInfo.e;
        String pkColumnValue = managedRealmObject2.realmGet$PersonId();
        long rowIndex;
        if(pkColumnValue == null){
        rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);} else {
        rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, pkColumnValue);}
        // With no row for that key, the method falls through to the create branch below with
        // copyFlag false.
        if(rowIndex == -1){copyFlag = false;}
        else {try{
           // The proxy is built while the context holds the realm, the found row and columnInfo.
           // The finally clears the context even if construction fails, so no later proxy on this
           // thread picks up this row.
           objectContext.b(managedRealmObject1, table.p(rowIndex), columnInfo, false, Collections.<String>emptyList());
           managedRealmObject = new o0();
           cache.put(managedRealmObject2, managedRealmObject);
        } finally {objectContext.a();}
        }}
        if(copyFlag) {Table table = managedRealmObject1.u.d(CareRecipientPosition.class);
        // Writes every field, including the key, over the found row. The proxy made above already
        // points to that row and is what gets returned.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.F(columnInfo.e, managedRealmObject2.realmGet$PersonId());
        builder.F(columnInfo.f, managedRealmObject2.realmGet$FirstName());
        builder.F(columnInfo.g, managedRealmObject2.realmGet$LastName());
        builder.F(columnInfo.h, managedRealmObject2.realmGet$AlarmCode());
        builder.g(columnInfo.i, managedRealmObject2.realmGet$IdtPosition());
        builder.F(columnInfo.j, managedRealmObject2.realmGet$PositionName());
        builder.F(columnInfo.k, managedRealmObject2.realmGet$ResponsibleDepartment());
        builder.N();
        }
        else {RealmObjectProxy cachedRow = (RealmObjectProxy) cache.get(managedRealmObject2);
        if(cachedRow != null){managedRealmObject = (CareRecipientPosition) cachedRow;}
        else {Table table = managedRealmObject1.u.d(CareRecipientPosition.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        long pkColumnIndex = columnInfo.e;
        String copyOrUpdateRealmGet$PersonId = managedRealmObject2.realmGet$PersonId();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$PersonId);
        pkColumnIndex = columnInfo.f;
        String copyOrUpdateRealmGet$FirstName = managedRealmObject2.realmGet$FirstName();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$FirstName);
        pkColumnIndex = columnInfo.g;
        String copyOrUpdateRealmGet$LastName = managedRealmObject2.realmGet$LastName();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$LastName);
        pkColumnIndex = columnInfo.h;
        String copyOrUpdateRealmGet$AlarmCode = managedRealmObject2.realmGet$AlarmCode();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$AlarmCode);
        pkColumnIndex = columnInfo.i;
        int copyOrUpdateRealmGet$IdtPosition = managedRealmObject2.realmGet$IdtPosition();
        builder.g(pkColumnIndex, copyOrUpdateRealmGet$IdtPosition);
        pkColumnIndex = columnInfo.j;
        String copyOrUpdateRealmGet$PositionName = managedRealmObject2.realmGet$PositionName();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$PositionName);
        pkColumnIndex = columnInfo.k;
        String copyOrUpdateRealmGet$ResponsibleDepartment = managedRealmObject2.realmGet$ResponsibleDepartment();
        builder.F(pkColumnIndex, copyOrUpdateRealmGet$ResponsibleDepartment);
        // builder.I() creates the row; the context is set to it only while proxyObject is
        // constructed and is cleared right after.
        UncheckedRow builderRow = builder.I();
        BaseRealm.RealmObjectContext objectContext1 = BaseRealm.t.get();
        objectContext1.b(managedRealmObject1, builderRow, managedRealmObject1.u.a(CareRecipientPosition.class), false, Collections.<String>emptyList());
        o0 proxyObject = new o0();
        objectContext1.a();
        cache.put(managedRealmObject2, proxyObject);
        managedRealmObject = proxyObject;
        }}
        return managedRealmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints fixed text instead of reading its row. Otherwise the output
        // looks like CareRecipientPosition =
        // proxy[{PersonId:p1},{FirstName:null},...,{IdtPosition:3},...], with null strings written
        // as null.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CareRecipientPosition").append(" = proxy");
        stringBuilder.append("[");
        {
            stringBuilder.append("{PersonId:");
            stringBuilder.append(realmGet$PersonId() != null ? realmGet$PersonId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{FirstName:");
            stringBuilder.append(realmGet$FirstName() != null ? realmGet$FirstName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{LastName:");
            stringBuilder.append(realmGet$LastName() != null ? realmGet$LastName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{AlarmCode:");
            stringBuilder.append(realmGet$AlarmCode() != null ? realmGet$AlarmCode() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{IdtPosition:");
            stringBuilder.append(realmGet$IdtPosition());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{PositionName:");
            stringBuilder.append(realmGet$PositionName() != null ? realmGet$PositionName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{ResponsibleDepartment:");
            stringBuilder.append(realmGet$ResponsibleDepartment() != null ? realmGet$ResponsibleDepartment() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the realm name, table name and row index, all of which equals compares, so
        // equal proxies hash alike. With a null realm name, a null table name and row index 5, the
        // result is 31*(31*17)+5 = 16342.
        final String realmName = b.e.m.c;
        final String tableName = b.c.f().n();
        final long rowIndex = b.c.P();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the long index into an int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another o0 can be equal, and proxies from realms at different version IDs or with
        // different N() results are unequal even on the same row.
        if (o == null || getClass() != o.getClass()) return false;
        o0 aCareRecipientPosition = (o0)o;
        final String realmName = b.e.m.c;
        final String otherRealmName = aCareRecipientPosition.b.e.m.c;
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        if(!(b.e.N() == aCareRecipientPosition.b.e.N()))return false;
        if(!(b.e.o.getVersionID().equals(aCareRecipientPosition.b.e.o.getVersionID())))return false;
        final String path = b.c.f().n();
        final String otherPath = aCareRecipientPosition.b.c.f().n();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        return b.c.P() == aCareRecipientPosition.b.c.P();
    }

    /**
     * Holds the column index of each field, e to k in schema order: PersonId, FirstName, LastName,
     * AlarmCode, IdtPosition, PositionName and ResponsibleDepartment.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo from, ColumnInfo to) {
            final a_2 fromInfo = (a_2)from;
            a_2 assignedToInfo = (a_2)to;
            assignedToInfo.e = fromInfo.e;
            assignedToInfo.f = fromInfo.f;
            assignedToInfo.g = fromInfo.g;
            assignedToInfo.h = fromInfo.h;
            assignedToInfo.i = fromInfo.i;
            assignedToInfo.j = fromInfo.j;
            assignedToInfo.k = fromInfo.k;
        }
    }

}
