/*
 * Maps the Department model onto a Realm table. A static schema description and the a_2 holder of
 * column keys cover six stored columns and two linked result sets. Each proxy instance reads and
 * writes its row through a ProxyState, which it fills from a thread-local object context. The
 * static copyOrUpdate, insert and insertOrUpdate methods move a Department graph into a Realm:
 * they look up the row by id and recurse into the persons, modules, roles and inactives lists. A
 * HashMap passed through every recursive call records each object already handled, so shared
 * children are processed once, and copy walks a managed graph back into plain Department objects.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Iterator;
import java.util.Set;

import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.RealmModule;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.models.TBDN;

/**
 * Subclass of Department whose realmGet$/realmSet$ overrides send field access to a stored row
 * instead of inherited state. Equality and hashing depend on Realm path, table name and row value,
 * not on field contents.
 */
public final class DepartmentRealmProxy extends Department implements RealmObjectProxy {
    /**
     * Built once in the static initializer and shared by every proxy; it holds the six field
     * declarations and the two linked-set declarations.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column keys copied from the thread-local context in a(). Every getter and setter indexes the
     * row through these keys instead of looking columns up by name.
     */
    public a_2 columnInfo;
    /**
     * Lazily created wrapper for the inactives column. After the first realmGet$inactives call,
     * every caller shares this one RealmList; persons, modules and roles follow the same pattern.
     */
    public RealmList<Person> inactivesRealmList;
    /**
     * Cached result of realmGet$locks, built on the first call and returned unchanged afterwards;
     * tbdnsBacklinks is cached the same way.
     */
    public RealmResults<LockInfo> locksBacklinks;
    public RealmList<RealmModule> modulesRealmList;
    public RealmList<Person> personsRealmList;
    /**
     * Null until a() runs. a() returns early once this is set, so the context values are captured
     * only once per proxy.
     */
    public ProxyState<Department> proxyState;
    public RealmList<RealmRole> rolesRealmList;
    public RealmResults<TBDN> tbdnsBacklinks;

    /**
     * One long column key per stored field. createColumnInfo fills them from the live schema, so
     * accessors can index the row directly.
     */
    public static final class a_2 extends ColumnInfo {
        public long idColKey;
        public long personsColKey;
        public long nameColKey;
        public long modulesColKey;
        public long rolesColKey;
        public long inactivesColKey;

        /**
         * createColumnInfo calls this with 6 and true, and 6 matches the six key fields declared
         * here.
         */
        public a_2(int i, boolean z) {
            super(i, z);
        }

        /**
         * Copies all six column keys from the first argument into the second. Both arguments are
         * cast to a_2, so passing any other ColumnInfo subclass fails at the cast.
         */
        @Override // io.realm.internal.ColumnInfo
        public final void c(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            a_2 departmentColumnInfo = (a_2) columnInfo;
            a_2 departmentColumnInfo2 = (a_2) columnInfo2;
            departmentColumnInfo2.idColKey = departmentColumnInfo.idColKey;
            departmentColumnInfo2.personsColKey = departmentColumnInfo.personsColKey;
            departmentColumnInfo2.nameColKey = departmentColumnInfo.nameColKey;
            departmentColumnInfo2.modulesColKey = departmentColumnInfo.modulesColKey;
            departmentColumnInfo2.rolesColKey = departmentColumnInfo.rolesColKey;
            departmentColumnInfo2.inactivesColKey = departmentColumnInfo.inactivesColKey;
        }
    }

    static {
        // The 6 matches the six c and b calls that follow and the 2 matches the two a calls. id is
        // the only column declared with a true first flag, and it is the column every lookup in
        // this class searches and realmSet$id refuses to change.
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Department", 6, 2);
        builder.c("id", RealmFieldType.STRING, true, false);
        builder.b("persons", RealmFieldType.LIST, "Person");
        builder.c("name", RealmFieldType.STRING, false, false);
        builder.b("modules", RealmFieldType.LIST, "RealmModule");
        builder.b("roles", RealmFieldType.LIST, "RealmRole");
        builder.b("inactives", RealmFieldType.LIST, "Person");
        // locks and TBDNs name the department field of LockInfo and TBDN. realmGet$locks and
        // realmGet$TBDNs query those same classes by that same field name.
        builder.a("locks", "LockInfo", "department");
        builder.a("TBDNs", "TBDN", "department");
        expectedObjectSchemaInfo = builder.d();
    }

    public DepartmentRealmProxy() {
        this.proxyState.b();
    }

    /**
     * Returns a managed Department for the one given. A live proxy whose Realm has the same l
     * field and m.c value is returned as is, and a mismatch on l throws. With z true and an
     * existing row for the id, a proxy over that row is made and every column is rebuilt from the
     * input; otherwise a new row is created from id and name and its lists are filled afterwards.
     * hashMap maps each input to its managed result across the whole recursion.
     */
    public static Department copyOrUpdate(Realm realm, a_2 departmentColumnInfo, Department department, boolean z, HashMap hashMap, Set set) {
        // Frozen objects skip this shortcut and are copied as if unmanaged.
        if ((department instanceof RealmObjectProxy) && !RealmObject.isFrozen(department)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) department;
            if (realmObjectProxy.b().e != null) {
                BaseRealm baseRealm = realmObjectProxy.b().e;
                // Differing l values reject the call before any copying starts, so no partial row
                // is written.
                if (baseRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal m.c values, which equals() and hashCode() treat as the Realm path, mean
                // the object already lives in this Realm, so it is returned without copying.
                if (baseRealm.m.c.equals(realm.m.c)) {
                    return department;
                }
            }
        }
        // a() on a newly constructed proxy reads this same thread-local context. The context
        // therefore has to be loaded through b(...) before each proxy is built and passed through
        // a() afterwards.
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // An input already handled earlier in this recursion returns the proxy recorded for it.
        // This stops repeat work when the same Department is reached again through a child list.
        RealmObjectProxy realmObjectProxy2 = (RealmObjectProxy) hashMap.get(department);
        if (realmObjectProxy2 != null) {
            return (Department) realmObjectProxy2;
        }
        DepartmentRealmProxy departmentRealmProxy = null;
        // Only update when an object with the same primary key already exists
        boolean update;
        // update ends up true only when z is true and a row with this id exists. With z true but
        // no match, update stays false, a new row is created, and z is still passed to the child
        // copies.
        if (z) {
            Table table = realm.u.d(Department.class);
            long pkColumnKey = departmentColumnInfo.idColKey;
            String realmGet$id = department.realmGet$id();
            // A null id is searched with nativeFindFirstNull and a non-null id with
            // nativeFindFirstString. Only the first match is used, and -1 is the not-found value
            // tested next.
            long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(table.f, pkColumnKey) : Table.nativeFindFirstString(table.f, pkColumnKey, realmGet$id);
            if (nativeFindFirstNull == -1) {
                update = false;
            } else {
                try {
                    // The existing row p(nativeFindFirstNull) and the column info go into the
                    // context, so the proxy constructed next attaches to that row. The finally
                    // block runs a() on the context even if construction throws.
                    realmObjectContext.b(realm, table.p(nativeFindFirstNull), departmentColumnInfo, false, Collections.emptyList());
                    DepartmentRealmProxy departmentRealmProxy2 = new DepartmentRealmProxy();
                    // Recorded before any child list is copied, so a child that reaches this same
                    // Department gets this proxy instead of starting another copy.
                    hashMap.put(department, departmentRealmProxy2);
                    departmentRealmProxy = departmentRealmProxy2;
                } finally {
                    realmObjectContext.a();
                }
                update = z;
            }
        } else {
            update = z;
        }
        if (update) {
            // Rebuilds all six columns of the existing row through one OsObjectBuilder. A null
            // source list is not skipped here: it is passed to C() as a new empty RealmList.
            Table table = realm.u.d(Department.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            osObjectBuilder.F(departmentColumnInfo.idColKey, department.realmGet$id());
            RealmList<Person> realmGet$persons = department.realmGet$persons();
            if (realmGet$persons != null) {
                RealmList realmList = new RealmList();
                // Each child already in hashMap is reused. Every other child is copied with the
                // update flag forced to true, whatever z was.
                for (int i = 0; i < realmGet$persons.size(); i++) {
                    Person person = realmGet$persons.get(i);
                    Person person2 = (Person) hashMap.get(person);
                    if (person2 != null) {
                        realmList.add(person2);
                    } else {
                        realmList.add(J0_2.copyOrUpdate(realm, (J0_2.a_2) realm.u.a(Person.class), person, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(departmentColumnInfo.personsColKey, realmList);
            } else {
                osObjectBuilder.C(departmentColumnInfo.personsColKey, new RealmList());
            }
            osObjectBuilder.F(departmentColumnInfo.nameColKey, department.realmGet$name());
            RealmList<RealmModule> realmGet$modules = department.realmGet$modules();
            if (realmGet$modules != null) {
                RealmList realmList2 = new RealmList();
                for (int i2 = 0; i2 < realmGet$modules.size(); i2++) {
                    RealmModule realmModule = realmGet$modules.get(i2);
                    RealmModule realmModule2 = (RealmModule) hashMap.get(realmModule);
                    if (realmModule2 != null) {
                        realmList2.add(realmModule2);
                    } else {
                        realmList2.add(N0_2.copyOrUpdate(realm, (N0_2.a_2) realm.u.a(RealmModule.class), realmModule, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(departmentColumnInfo.modulesColKey, realmList2);
            } else {
                osObjectBuilder.C(departmentColumnInfo.modulesColKey, new RealmList());
            }
            RealmList<RealmRole> realmGet$roles = department.realmGet$roles();
            if (realmGet$roles != null) {
                RealmList realmList3 = new RealmList();
                for (int i3 = 0; i3 < realmGet$roles.size(); i3++) {
                    RealmRole realmRole = realmGet$roles.get(i3);
                    RealmRole realmRole2 = (RealmRole) hashMap.get(realmRole);
                    if (realmRole2 != null) {
                        realmList3.add(realmRole2);
                    } else {
                        realmList3.add(O0_2.copyOrUpdate(realm, (O0_2.a_2) realm.u.a(RealmRole.class), realmRole, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(departmentColumnInfo.rolesColKey, realmList3);
            } else {
                osObjectBuilder.C(departmentColumnInfo.rolesColKey, new RealmList());
            }
            RealmList<Person> realmGet$inactives = department.realmGet$inactives();
            if (realmGet$inactives != null) {
                RealmList realmList4 = new RealmList();
                for (int i4 = 0; i4 < realmGet$inactives.size(); i4++) {
                    Person person3 = realmGet$inactives.get(i4);
                    Person person4 = (Person) hashMap.get(person3);
                    if (person4 != null) {
                        realmList4.add(person4);
                    } else {
                        realmList4.add(J0_2.copyOrUpdate(realm, (J0_2.a_2) realm.u.a(Person.class), person3, true, hashMap, set));
                    }
                }
                osObjectBuilder.C(departmentColumnInfo.inactivesColKey, realmList4);
            } else {
                osObjectBuilder.C(departmentColumnInfo.inactivesColKey, new RealmList());
            }
            // N() is called only after all six columns have been staged on the builder.
            osObjectBuilder.N();
            // Returns the proxy created during the lookup; the builder produces no new proxy.
            return departmentRealmProxy;
        }
        RealmObjectProxy realmObjectProxy3 = (RealmObjectProxy) hashMap.get(department);
        if (realmObjectProxy3 != null) {
            return (Department) realmObjectProxy3;
        }
        // Create path: only id and name go on the builder, and I() yields the new row. The four
        // lists are filled afterwards through the new proxy's own getters, once the proxy is
        // registered in hashMap.
        Table table = realm.u.d(Department.class);
        OsObjectBuilder osObjectBuilder2 = new OsObjectBuilder(table, set);
        osObjectBuilder2.F(departmentColumnInfo.idColKey, department.realmGet$id());
        osObjectBuilder2.F(departmentColumnInfo.nameColKey, department.realmGet$name());
        UncheckedRow row = osObjectBuilder2.I();
        // Loads the context with the new row and the Department column info so that the proxy
        // constructed next binds to that row.
        BaseRealm.RealmObjectContext realmObjectContext2 = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        RealmSchema schema = realm.u;
        realmObjectContext2.b(realm, row, schema.a(Department.class), false, Collections.emptyList());
        DepartmentRealmProxy departmentRealmProxy3 = new DepartmentRealmProxy();
        realmObjectContext2.a();
        // Registered before any list is read, for the same reason as in the update branch:
        // children that lead back here reuse this proxy.
        hashMap.put(department, departmentRealmProxy3);
        RealmList<Person> realmGet$persons2 = department.realmGet$persons();
        if (realmGet$persons2 != null) {
            // The list is cleared before elements are added, and children here receive z as given.
            // A null source list is skipped, leaving the new row's list as created.
            RealmList<Person> realmGet$persons3 = departmentRealmProxy3.realmGet$persons();
            realmGet$persons3.clear();
            for (int i5 = 0; i5 < realmGet$persons2.size(); i5++) {
                Person person5 = realmGet$persons2.get(i5);
                Person person6 = (Person) hashMap.get(person5);
                if (person6 != null) {
                    realmGet$persons3.add(person6);
                } else {
                    realmGet$persons3.add(J0_2.copyOrUpdate(realm, (J0_2.a_2) schema.a(Person.class), person5, z, hashMap, set));
                }
            }
        }
        // modules, roles and inactives repeat the persons steps, each with its own element class
        // and copyOrUpdate target.
        RealmList<RealmModule> realmGet$modules2 = department.realmGet$modules();
        if (realmGet$modules2 != null) {
            RealmList<RealmModule> realmGet$modules3 = departmentRealmProxy3.realmGet$modules();
            realmGet$modules3.clear();
            for (int i6 = 0; i6 < realmGet$modules2.size(); i6++) {
                RealmModule realmModule3 = realmGet$modules2.get(i6);
                RealmModule realmModule4 = (RealmModule) hashMap.get(realmModule3);
                if (realmModule4 != null) {
                    realmGet$modules3.add(realmModule4);
                } else {
                    realmGet$modules3.add(N0_2.copyOrUpdate(realm, (N0_2.a_2) schema.a(RealmModule.class), realmModule3, z, hashMap, set));
                }
            }
        }
        RealmList<RealmRole> realmGet$roles2 = department.realmGet$roles();
        if (realmGet$roles2 != null) {
            RealmList<RealmRole> realmGet$roles3 = departmentRealmProxy3.realmGet$roles();
            realmGet$roles3.clear();
            for (int i7 = 0; i7 < realmGet$roles2.size(); i7++) {
                RealmRole realmRole3 = realmGet$roles2.get(i7);
                RealmRole realmRole4 = (RealmRole) hashMap.get(realmRole3);
                if (realmRole4 != null) {
                    realmGet$roles3.add(realmRole4);
                } else {
                    realmGet$roles3.add(O0_2.copyOrUpdate(realm, (O0_2.a_2) schema.a(RealmRole.class), realmRole3, z, hashMap, set));
                }
            }
        }
        RealmList<Person> realmGet$inactives2 = department.realmGet$inactives();
        if (realmGet$inactives2 != null) {
            RealmList<Person> realmGet$inactives3 = departmentRealmProxy3.realmGet$inactives();
            realmGet$inactives3.clear();
            for (int i8 = 0; i8 < realmGet$inactives2.size(); i8++) {
                Person person7 = realmGet$inactives2.get(i8);
                Person person8 = (Person) hashMap.get(person7);
                if (person8 != null) {
                    realmGet$inactives3.add(person8);
                } else {
                    realmGet$inactives3.add(J0_2.copyOrUpdate(realm, (J0_2.a_2) schema.a(Person.class), person7, z, hashMap, set));
                }
            }
        }
        return departmentRealmProxy3;
    }

    /**
     * Resolves the six column keys by name from the Department schema in osSchemaInfo, then
     * registers the two linked fields. The names passed here are the ones declared in the static
     * initializer.
     */
    public static a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        a_2 departmentColumnInfo = new a_2(6, true);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("Department");
        departmentColumnInfo.idColKey = departmentColumnInfo.b("id", "id", objectSchemaInfo);
        departmentColumnInfo.personsColKey = departmentColumnInfo.b("persons", "persons", objectSchemaInfo);
        departmentColumnInfo.nameColKey = departmentColumnInfo.b("name", "name", objectSchemaInfo);
        departmentColumnInfo.modulesColKey = departmentColumnInfo.b("modules", "modules", objectSchemaInfo);
        departmentColumnInfo.rolesColKey = departmentColumnInfo.b("roles", "roles", objectSchemaInfo);
        departmentColumnInfo.inactivesColKey = departmentColumnInfo.b("inactives", "inactives", objectSchemaInfo);
        departmentColumnInfo.a(osSchemaInfo, "locks", "LockInfo", "department");
        departmentColumnInfo.a(osSchemaInfo, "TBDNs", "TBDN", "department");
        return departmentColumnInfo;
    }

    /**
     * Builds an unmanaged Department from a managed one at depth i. hashMap maps each source to a
     * CacheEntry built from the depth and the copy. An entry whose a is less than or equal to i is
     * returned unchanged; one with a larger a is reused, has its a lowered to i and has its fields
     * filled again. For example, an object first reached at depth 3 and later at depth 1 is
     * refilled, with its children copied at depth 2.
     */
    public static Department copy(Department department, int i, HashMap hashMap) {
        Department department1;
        // A null source yields null, with nothing added to hashMap.
        if (i > Integer.MAX_VALUE || department == null) {
            return null;
        }
        // The new entry is stored before any field is copied, so a list that leads back to this
        // source finds the entry instead of looping.
        RealmObjectProxy.CacheEntry cacheEntry2 = (RealmObjectProxy.CacheEntry) hashMap.get(department);
        if (cacheEntry2 == null) {
            Department department2 = new Department();
            hashMap.put(department, new RealmObjectProxy.CacheEntry<>(i, department2));
            department1 = department2;
        } else {
            if (i >= cacheEntry2.a) {
                return (Department) cacheEntry2.b;
            }
            Department department3 = (Department) cacheEntry2.b;
            cacheEntry2.a = i;
            department1 = department3;
        }
        BaseRealm baseRealm = ((RealmObjectProxy) department).b().e;
        Realm realm = (Realm) baseRealm;
        // Plain fields such as id and name are copied at every depth; only the four lists depend
        // on i.
        department1.realmSet$id(department.realmGet$id());
        // When i equals Integer.MAX_VALUE, each list field is set to null instead of copied. As a
        // result, i + 1 is computed only for smaller i and cannot overflow.
        if (i == Integer.MAX_VALUE) {
            department1.realmSet$persons(null);
        } else {
            RealmList<Person> realmGet$persons = department.realmGet$persons();
            RealmList<Person> realmList = new RealmList<>();
            department1.realmSet$persons(realmList);
            // Children are copied one level deeper with the same hashMap, so a child reached
            // through several lists follows the depth rule above.
            int i2 = i + 1;
            int size = realmGet$persons.size();
            for (int i3 = 0; i3 < size; i3++) {
                realmList.add(J0_2.copy(realmGet$persons.get(i3), i2, hashMap));
            }
        }
        department1.realmSet$name(department.realmGet$name());
        if (i == Integer.MAX_VALUE) {
            department1.realmSet$modules(null);
        } else {
            RealmList<RealmModule> realmGet$modules = department.realmGet$modules();
            RealmList<RealmModule> realmList2 = new RealmList<>();
            department1.realmSet$modules(realmList2);
            int i4 = i + 1;
            int size2 = realmGet$modules.size();
            for (int i5 = 0; i5 < size2; i5++) {
                realmList2.add(N0_2.copy(realmGet$modules.get(i5), i4, hashMap));
            }
        }
        if (i == Integer.MAX_VALUE) {
            department1.realmSet$roles(null);
        } else {
            RealmList<RealmRole> realmGet$roles = department.realmGet$roles();
            RealmList<RealmRole> realmList3 = new RealmList<>();
            department1.realmSet$roles(realmList3);
            int i6 = i + 1;
            int size3 = realmGet$roles.size();
            for (int i7 = 0; i7 < size3; i7++) {
                realmList3.add(O0_2.copy(realmGet$roles.get(i7), i6, hashMap));
            }
        }
        if (i == Integer.MAX_VALUE) {
            department1.realmSet$inactives(null);
        } else {
            RealmList<Person> realmGet$inactives = department.realmGet$inactives();
            RealmList<Person> realmList4 = new RealmList<>();
            department1.realmSet$inactives(realmList4);
            int i8 = i + 1;
            int size4 = realmGet$inactives.size();
            for (int i9 = 0; i9 < size4; i9++) {
                realmList4.add(J0_2.copy(realmGet$inactives.get(i9), i8, hashMap));
            }
        }
        return department1;
    }

    /**
     * Writes the Department as a new row and returns the long that identifies it. A live proxy
     * whose Realm has the same m.c returns its row's P() value without writing anything. Each
     * input is recorded in hashMap together with its row value, so a child that appears in several
     * lists is inserted once.
     */
    public static long insert(Realm realm, Department department, HashMap hashMap) {
        if ((department instanceof RealmObjectProxy) && !RealmObject.isFrozen(department)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) department;
            if (realmObjectProxy.b().e != null && realmObjectProxy.b().e.m.c.equals(realm.m.c)) {
                return realmObjectProxy.b().c.P();
            }
        }
        Table table = realm.u.d(Department.class);
        long tablePtr = table.f;
        a_2 departmentColumnInfo = (a_2) realm.u.a(Department.class);
        long pkColumnKey = departmentColumnInfo.idColKey;
        String realmGet$id = department.realmGet$id();
        long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(tablePtr, pkColumnKey) : Table.nativeFindFirstString(tablePtr, pkColumnKey, realmGet$id);
        // An existing row with the same id stops the insert. Table.C is called with the id and the
        // method ends by throwing rather than creating a second row.
        if (nativeFindFirstNull != -1) {
            Table.C(realmGet$id);
            throw null;
        }
        long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGet$id);
        // Recorded before the lists are walked, so any later lookup in this same insert pass finds
        // the row value instead of inserting again.
        hashMap.put(department, Long.valueOf(createRowWithPrimaryKey));
        RealmList<Person> realmGet$persons = department.realmGet$persons();
        // A null list writes nothing. Otherwise each element's row value comes from hashMap or
        // from a fresh insert call, and is then passed to l() on the OsList opened for this row
        // and column.
        if (realmGet$persons != null) {
            OsList osList = new OsList(table.p(createRowWithPrimaryKey), departmentColumnInfo.personsColKey);
            Iterator<Person> it = realmGet$persons.iterator();
            while (it.hasNext()) {
                Person next = it.next();
                Long l = (Long) hashMap.get(next);
                if (l == null) {
                    l = Long.valueOf(J0_2.insert(realm, next, hashMap));
                }
                osList.l(l.longValue());
            }
        }
        String realmGet$name = department.realmGet$name();
        // A null name is left unwritten on the new row, whereas insertOrUpdate writes null
        // explicitly.
        if (realmGet$name != null) {
            Table.nativeSetString(tablePtr, departmentColumnInfo.nameColKey, createRowWithPrimaryKey, realmGet$name, false);
        }
        RealmList<RealmModule> realmGet$modules = department.realmGet$modules();
        if (realmGet$modules != null) {
            OsList osList2 = new OsList(table.p(createRowWithPrimaryKey), departmentColumnInfo.modulesColKey);
            Iterator<RealmModule> it2 = realmGet$modules.iterator();
            while (it2.hasNext()) {
                RealmModule next2 = it2.next();
                Long l2 = (Long) hashMap.get(next2);
                if (l2 == null) {
                    l2 = Long.valueOf(N0_2.insert(realm, next2, hashMap));
                }
                osList2.l(l2.longValue());
            }
        }
        RealmList<RealmRole> realmGet$roles = department.realmGet$roles();
        if (realmGet$roles != null) {
            OsList osList3 = new OsList(table.p(createRowWithPrimaryKey), departmentColumnInfo.rolesColKey);
            Iterator<RealmRole> it3 = realmGet$roles.iterator();
            while (it3.hasNext()) {
                RealmRole next3 = it3.next();
                Long l3 = (Long) hashMap.get(next3);
                if (l3 == null) {
                    l3 = Long.valueOf(O0_2.insert(realm, next3, hashMap));
                }
                osList3.l(l3.longValue());
            }
        }
        RealmList<Person> realmGet$inactives = department.realmGet$inactives();
        if (realmGet$inactives != null) {
            OsList osList4 = new OsList(table.p(createRowWithPrimaryKey), departmentColumnInfo.inactivesColKey);
            Iterator<Person> it4 = realmGet$inactives.iterator();
            while (it4.hasNext()) {
                Person next4 = it4.next();
                Long l4 = (Long) hashMap.get(next4);
                if (l4 == null) {
                    l4 = Long.valueOf(J0_2.insert(realm, next4, hashMap));
                }
                osList4.l(l4.longValue());
            }
        }
        return createRowWithPrimaryKey;
    }

    /**
     * Same pass as insert, but an existing row with this id is reused instead of rejected, and
     * every column of that row is rewritten from the input. Children go through insertOrUpdate as
     * well.
     */
    public static long insertOrUpdate(Realm realm, Department department, HashMap hashMap) {
        if ((department instanceof RealmObjectProxy) && !RealmObject.isFrozen(department)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) department;
            if (realmObjectProxy.b().e != null && realmObjectProxy.b().e.m.c.equals(realm.m.c)) {
                return realmObjectProxy.b().c.P();
            }
        }
        Table table = realm.u.d(Department.class);
        long tablePtr = table.f;
        a_2 departmentColumnInfo = (a_2) realm.u.a(Department.class);
        long pkColumnKey = departmentColumnInfo.idColKey;
        String realmGet$id = department.realmGet$id();
        long nativeFindFirstNull = realmGet$id == null ? Table.nativeFindFirstNull(tablePtr, pkColumnKey) : Table.nativeFindFirstString(tablePtr, pkColumnKey, realmGet$id);
        // A lookup result of -1 creates the row; any other value is the existing row, which keeps
        // its id.
        long createRowWithPrimaryKey = nativeFindFirstNull == -1 ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGet$id) : nativeFindFirstNull;
        hashMap.put(department, Long.valueOf(createRowWithPrimaryKey));
        long rowKey = createRowWithPrimaryKey;
        OsList osList = new OsList(table.p(rowKey), departmentColumnInfo.personsColKey);
        RealmList<Person> realmGet$persons = department.realmGet$persons();
        // If the source list is null or its size differs from the stored list's a0(), L() is
        // called and elements go through l(). For equal sizes, each index i is written through
        // X(i, value). For example, 3 stored and 3 given takes the X path, while 3 stored and 2
        // given takes L() and then two l() calls.
        if (realmGet$persons == null || realmGet$persons.size() != osList.a0()) {
            osList.L();
            // A null source list still reaches L() above but adds no elements.
            if (realmGet$persons != null) {
                Iterator<Person> it = realmGet$persons.iterator();
                while (it.hasNext()) {
                    Person next = it.next();
                    Long l = (Long) hashMap.get(next);
                    if (l == null) {
                        l = Long.valueOf(J0_2.insertOrUpdate(realm, next, hashMap));
                    }
                    osList.l(l.longValue());
                }
            }
        } else {
            int size = realmGet$persons.size();
            for (int i = 0; i < size; i++) {
                Person person = realmGet$persons.get(i);
                Long l2 = (Long) hashMap.get(person);
                if (l2 == null) {
                    l2 = Long.valueOf(J0_2.insertOrUpdate(realm, person, hashMap));
                }
                osList.X(i, l2.longValue());
            }
        }
        String realmGet$name = department.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tablePtr, departmentColumnInfo.nameColKey, createRowWithPrimaryKey, realmGet$name, false);
        } else {
            // Writing null explicitly means an updated row does not keep the name it held before.
            Table.nativeSetNull(tablePtr, departmentColumnInfo.nameColKey, createRowWithPrimaryKey, false);
        }
        // modules, roles and inactives follow the same size check as persons, each with its own
        // column key and insertOrUpdate target.
        OsList osList2 = new OsList(table.p(rowKey), departmentColumnInfo.modulesColKey);
        RealmList<RealmModule> realmGet$modules = department.realmGet$modules();
        if (realmGet$modules == null || realmGet$modules.size() != osList2.a0()) {
            osList2.L();
            if (realmGet$modules != null) {
                Iterator<RealmModule> it2 = realmGet$modules.iterator();
                while (it2.hasNext()) {
                    RealmModule next2 = it2.next();
                    Long l3 = (Long) hashMap.get(next2);
                    if (l3 == null) {
                        l3 = Long.valueOf(N0_2.insertOrUpdate(realm, next2, hashMap));
                    }
                    osList2.l(l3.longValue());
                }
            }
        } else {
            int size2 = realmGet$modules.size();
            for (int i2 = 0; i2 < size2; i2++) {
                RealmModule realmModule = realmGet$modules.get(i2);
                Long l4 = (Long) hashMap.get(realmModule);
                if (l4 == null) {
                    l4 = Long.valueOf(N0_2.insertOrUpdate(realm, realmModule, hashMap));
                }
                osList2.X(i2, l4.longValue());
            }
        }
        OsList osList3 = new OsList(table.p(rowKey), departmentColumnInfo.rolesColKey);
        RealmList<RealmRole> realmGet$roles = department.realmGet$roles();
        if (realmGet$roles == null || realmGet$roles.size() != osList3.a0()) {
            osList3.L();
            if (realmGet$roles != null) {
                Iterator<RealmRole> it3 = realmGet$roles.iterator();
                while (it3.hasNext()) {
                    RealmRole next3 = it3.next();
                    Long l5 = (Long) hashMap.get(next3);
                    if (l5 == null) {
                        l5 = Long.valueOf(O0_2.insertOrUpdate(realm, next3, hashMap));
                    }
                    osList3.l(l5.longValue());
                }
            }
        } else {
            int size3 = realmGet$roles.size();
            for (int i3 = 0; i3 < size3; i3++) {
                RealmRole realmRole = realmGet$roles.get(i3);
                Long l6 = (Long) hashMap.get(realmRole);
                if (l6 == null) {
                    l6 = Long.valueOf(O0_2.insertOrUpdate(realm, realmRole, hashMap));
                }
                osList3.X(i3, l6.longValue());
            }
        }
        OsList osList4 = new OsList(table.p(rowKey), departmentColumnInfo.inactivesColKey);
        RealmList<Person> realmGet$inactives = department.realmGet$inactives();
        if (realmGet$inactives == null || realmGet$inactives.size() != osList4.a0()) {
            osList4.L();
            if (realmGet$inactives != null) {
                Iterator<Person> it4 = realmGet$inactives.iterator();
                while (it4.hasNext()) {
                    Person next4 = it4.next();
                    Long l7 = (Long) hashMap.get(next4);
                    if (l7 == null) {
                        l7 = Long.valueOf(J0_2.insertOrUpdate(realm, next4, hashMap));
                    }
                    osList4.l(l7.longValue());
                }
            }
        } else {
            int size4 = realmGet$inactives.size();
            for (int i4 = 0; i4 < size4; i4++) {
                Person person2 = realmGet$inactives.get(i4);
                Long l8 = (Long) hashMap.get(person2);
                if (l8 == null) {
                    l8 = Long.valueOf(J0_2.insertOrUpdate(realm, person2, hashMap));
                }
                osList4.X(i4, l8.longValue());
            }
        }
        return rowKey;
    }

    /**
     * Fills this proxy from the thread-local context that the static copy paths load before
     * construction. columnInfo comes from the context's c, and the ProxyState's e, c, f and g come
     * from its a, b, d and e. Once proxyState exists, later calls return immediately.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public final void a() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.columnInfo = (a_2) realmObjectContext.c;
        ProxyState<Department> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.e = realmObjectContext.a;
        proxyState.c = realmObjectContext.b;
        proxyState.f = realmObjectContext.d;
        proxyState.g = realmObjectContext.e;
    }

    /**
     * Returns the ProxyState that the static methods read through b().e and b().c to find a
     * proxy's Realm and row.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public final ProxyState<?> b() {
        return this.proxyState;
    }

    /**
     * Calls proxyState.e.g() and c.E() before the query. The RealmResults is created once from the
     * Realm, this row, TBDN.class and the field name department, and is then reused.
     */
    @Override
    public final RealmResults<TBDN> realmGet$TBDNs() {
        this.proxyState.e.g();
        this.proxyState.c.E();
        if (this.tbdnsBacklinks == null) {
            BaseRealm baseRealm = this.proxyState.e;
            this.tbdnsBacklinks = RealmResults.i(baseRealm, this.proxyState.c, TBDN.class, "department");
        }
        return this.tbdnsBacklinks;
    }

    /**
     * Unlike the list getters, string columns such as id and name are read from the row on every
     * call and never cached.
     */
    @Override
    public final String realmGet$id() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.idColKey);
    }

    /**
     * The first call wraps p(inactivesColKey) in a RealmList and stores it, so every later call
     * returns that same wrapper.
     */
    @Override
    public final RealmList<Person> realmGet$inactives() {
        this.proxyState.e.g();
        RealmList<Person> realmList = this.inactivesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<Person> realmList2 = new RealmList<>(this.proxyState.e, this.proxyState.c.p(this.columnInfo.inactivesColKey), Person.class);
        this.inactivesRealmList = realmList2;
        return realmList2;
    }

    /**
     * Built once in the same way as realmGet$TBDNs, over LockInfo objects and their department
     * field.
     */
    @Override
    public final RealmResults<LockInfo> realmGet$locks() {
        this.proxyState.e.g();
        this.proxyState.c.E();
        if (this.locksBacklinks == null) {
            BaseRealm baseRealm = this.proxyState.e;
            this.locksBacklinks = RealmResults.i(baseRealm, this.proxyState.c, LockInfo.class, "department");
        }
        return this.locksBacklinks;
    }

    /**
     * Cached in modulesRealmList on the first call, like the other list getters.
     */
    @Override
    public final RealmList<RealmModule> realmGet$modules() {
        this.proxyState.e.g();
        RealmList<RealmModule> realmList = this.modulesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<RealmModule> realmList2 = new RealmList<>(this.proxyState.e, this.proxyState.c.p(this.columnInfo.modulesColKey), RealmModule.class);
        this.modulesRealmList = realmList2;
        return realmList2;
    }

    @Override
    public final String realmGet$name() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.nameColKey);
    }

    /**
     * Cached in personsRealmList on the first call, like the other list getters.
     */
    @Override
    public final RealmList<Person> realmGet$persons() {
        this.proxyState.e.g();
        RealmList<Person> realmList = this.personsRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<Person> realmList2 = new RealmList<>(this.proxyState.e, this.proxyState.c.p(this.columnInfo.personsColKey), Person.class);
        this.personsRealmList = realmList2;
        return realmList2;
    }

    /**
     * Cached in rolesRealmList on the first call, like the other list getters.
     */
    @Override
    public final RealmList<RealmRole> realmGet$roles() {
        this.proxyState.e.g();
        RealmList<RealmRole> realmList = this.rolesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<RealmRole> realmList2 = new RealmList<>(this.proxyState.e, this.proxyState.c.p(this.columnInfo.rolesColKey), RealmRole.class);
        this.rolesRealmList = realmList2;
        return realmList2;
    }

    /**
     * Never writes the row. It returns when proxyState.b is set and otherwise throws the value
     * built by DispatchAdapter.realmError, because id is the column every lookup depends on.
     */
    @Override
    public final void realmSet$id(String str) {
        ProxyState<Department> proxyState = this.proxyState;
        if (proxyState.b) {
            return;
        }
        throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * With proxyState.b set, the value is applied only if f is set and g does not contain
     * inactives. The stored list is then rewritten by the same size rule as insertOrUpdate: null
     * or a different size calls L() and adds through l(), while equal sizes use X(i, ...). Setting
     * null calls L() and returns with nothing added.
     */
    @Override
    public final void realmSet$inactives(RealmList<Person> realmList) {
        ProxyState<Department> proxyState = this.proxyState;
        int i = 0;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("inactives")) {
                return;
            }
            // Copy unmanaged elements into the Realm before linking them
            if (realmList != null && !realmList.k()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList<Person> realmList2 = new RealmList<>();
                Iterator<Person> it = realmList.iterator();
                while (it.hasNext()) {
                    Person next = it.next();
                    if (next == null || RealmObject.isManaged(next)) {
                        realmList2.add(next);
                    } else {
                        realmList2.add(realm.Y(next));
                    }
                }
                realmList = realmList2;
            }
        }
        // Both branches reach this point when a write goes ahead, so proxyState.e.g() runs before
        // the OsList is opened.
        this.proxyState.e.g();
        OsList osList = this.proxyState.c.p(this.columnInfo.inactivesColKey);
        if (realmList == null || realmList.size() != osList.a0()) {
            osList.L();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            while (i < size) {
                Person person = realmList.get(i);
                this.proxyState.a(person);
                // The cast means every element must be a RealmObjectProxy at this point. In the b
                // branch, unmanaged elements were already replaced by realm.Y(next).
                osList.l(((RealmObjectProxy) person).b().c.P());
                i++;
            }
            return;
        }
        int size2 = realmList.size();
        while (i < size2) {
            Person person2 = realmList.get(i);
            this.proxyState.a(person2);
            osList.X(i, ((RealmObjectProxy) person2).b().c.P());
            i++;
        }
    }

    /**
     * Same steps as realmSet$inactives, gated on g containing modules and writing through
     * modulesColKey.
     */
    @Override
    public final void realmSet$modules(RealmList<RealmModule> realmList) {
        ProxyState<Department> proxyState = this.proxyState;
        int i = 0;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("modules")) {
                return;
            }
            // Copy unmanaged elements into the Realm before linking them
            if (realmList != null && !realmList.k()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList<RealmModule> realmList2 = new RealmList<>();
                Iterator<RealmModule> it = realmList.iterator();
                while (it.hasNext()) {
                    RealmModule next = it.next();
                    if (next == null || RealmObject.isManaged(next)) {
                        realmList2.add(next);
                    } else {
                        realmList2.add(realm.Y(next));
                    }
                }
                realmList = realmList2;
            }
        }
        this.proxyState.e.g();
        OsList osList = this.proxyState.c.p(this.columnInfo.modulesColKey);
        if (realmList == null || realmList.size() != osList.a0()) {
            osList.L();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            while (i < size) {
                RealmModule realmModule = realmList.get(i);
                this.proxyState.a(realmModule);
                osList.l(((RealmObjectProxy) realmModule).b().c.P());
                i++;
            }
            return;
        }
        int size2 = realmList.size();
        while (i < size2) {
            RealmModule realmModule2 = realmList.get(i);
            this.proxyState.a(realmModule2);
            osList.X(i, ((RealmObjectProxy) realmModule2).b().c.P());
            i++;
        }
    }

    /**
     * Without proxyState.b, a null name goes to C(nameColKey) and any other value to e(nameColKey,
     * str) on the row. With b and f both set, the write goes through the row's f() table using A
     * or B with the row's P(). With b set and f unset, nothing is written.
     */
    @Override
    public final void realmSet$name(String str) {
        ProxyState<Department> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            if (str == null) {
                this.proxyState.c.C(this.columnInfo.nameColKey);
                return;
            } else {
                this.proxyState.c.e(this.columnInfo.nameColKey, str);
                return;
            }
        }
        if (!proxyState.f) {
            return;
        }
        Row row = proxyState.c;
        if (str == null) {
            row.f().A(this.columnInfo.nameColKey, row.P());
            return;
        }
        row.f().B(this.columnInfo.nameColKey, row.P(), str);
    }

    /**
     * Same steps as realmSet$inactives, gated on g containing persons and writing through
     * personsColKey.
     */
    @Override
    public final void realmSet$persons(RealmList<Person> realmList) {
        ProxyState<Department> proxyState = this.proxyState;
        int i = 0;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("persons")) {
                return;
            }
            // Copy unmanaged elements into the Realm before linking them
            if (realmList != null && !realmList.k()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList<Person> realmList2 = new RealmList<>();
                Iterator<Person> it = realmList.iterator();
                while (it.hasNext()) {
                    Person next = it.next();
                    if (next == null || RealmObject.isManaged(next)) {
                        realmList2.add(next);
                    } else {
                        realmList2.add(realm.Y(next));
                    }
                }
                realmList = realmList2;
            }
        }
        this.proxyState.e.g();
        OsList osList = this.proxyState.c.p(this.columnInfo.personsColKey);
        if (realmList == null || realmList.size() != osList.a0()) {
            osList.L();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            while (i < size) {
                Person person = realmList.get(i);
                this.proxyState.a(person);
                osList.l(((RealmObjectProxy) person).b().c.P());
                i++;
            }
            return;
        }
        int size2 = realmList.size();
        while (i < size2) {
            Person person2 = realmList.get(i);
            this.proxyState.a(person2);
            osList.X(i, ((RealmObjectProxy) person2).b().c.P());
            i++;
        }
    }

    /**
     * Same steps as realmSet$inactives, gated on g containing roles and writing through
     * rolesColKey.
     */
    @Override
    public final void realmSet$roles(RealmList<RealmRole> realmList) {
        ProxyState<Department> proxyState = this.proxyState;
        int i = 0;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("roles")) {
                return;
            }
            // Copy unmanaged elements into the Realm before linking them
            if (realmList != null && !realmList.k()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList<RealmRole> realmList2 = new RealmList<>();
                Iterator<RealmRole> it = realmList.iterator();
                while (it.hasNext()) {
                    RealmRole next = it.next();
                    if (next == null || RealmObject.isManaged(next)) {
                        realmList2.add(next);
                    } else {
                        realmList2.add(realm.Y(next));
                    }
                }
                realmList = realmList2;
            }
        }
        this.proxyState.e.g();
        OsList osList = this.proxyState.c.p(this.columnInfo.rolesColKey);
        if (realmList == null || realmList.size() != osList.a0()) {
            osList.L();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            while (i < size) {
                RealmRole realmRole = realmList.get(i);
                this.proxyState.a(realmRole);
                osList.l(((RealmObjectProxy) realmRole).b().c.P());
                i++;
            }
            return;
        }
        int size2 = realmList.size();
        while (i < size2) {
            RealmRole realmRole2 = realmList.get(i);
            this.proxyState.a(realmRole2);
            osList.X(i, ((RealmObjectProxy) realmRole2).b().c.P());
            i++;
        }
    }

    /**
     * Lists are shown only by size, for example {persons:RealmList<Person>[2]}. An object that
     * fails RealmObject.isValid prints Invalid object without reading any column.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("Department = proxy[");
        sb.append("{id:");
        sb.append(realmGet$id() != null ? realmGet$id() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{persons:");
        sb.append("RealmList<Person>[");
        sb.append(realmGet$persons().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{modules:");
        sb.append("RealmList<RealmModule>[");
        sb.append(realmGet$modules().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{roles:");
        sb.append("RealmList<RealmRole>[");
        sb.append(realmGet$roles().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{inactives:");
        sb.append("RealmList<Person>[");
        sb.append(realmGet$inactives().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Two proxies are equal only when they share class, Realm path (m.c), N() result, version ID,
     * table name and P() value. Two proxies over one row in Realms at different versions therefore
     * compare unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DepartmentRealmProxy.class != obj.getClass()) {
            return false;
        }
        DepartmentRealmProxy departmentRealmProxy = (DepartmentRealmProxy) obj;
        BaseRealm baseRealm = this.proxyState.e;
        BaseRealm baseRealm2 = departmentRealmProxy.proxyState.e;
        String path = baseRealm.m.c;
        String otherPath = baseRealm2.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (baseRealm.N() != baseRealm2.N()) {
            return false;
        }
        if (!baseRealm.o.getVersionID().equals(baseRealm2.o.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.c.f().n();
        String otherTableName = departmentRealmProxy.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.proxyState.c.P() == departmentRealmProxy.proxyState.c.P();
    }

    /**
     * Combines the path, the table name and the row's P() value, which is a subset of what equals
     * compares, so equal proxies hash alike. The seed 527 is 17 * 31. With a null path, a null
     * table name and P() equal to 5, the result is (527 * 31 + 0) * 31 + 5 = 506452.
     */
    @Override
    public final int hashCode() {
        int tableNameHash;
        String path = this.proxyState.e.m.c;
        int hashCode = (527 + (path != null ? path.hashCode() : 0)) * 31;
        String tableName = this.proxyState.c.f().n();
        if (tableName != null) {
            tableNameHash = tableName.hashCode();
        } else {
            tableNameHash = 0;
        }
        long objectKey = this.proxyState.c.P();
        // objectKey ^ (objectKey >>> 32) folds the 64-bit value into an int in the same way
        // Long.hashCode does.
        return ((hashCode + tableNameHash) * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
    }
}
