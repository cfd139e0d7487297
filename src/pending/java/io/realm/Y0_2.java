/*
 * Binds the Visit model to a Realm table named "Visit" that has twenty properties. The static
 * block declares those properties once. d() stores a column key for each property name in an a_2,
 * and a() copies that a_2, the realm, the row and related values from the thread-local context
 * into a ProxyState the first time it runs. Each realmGet$ and realmSet$ accessor then reads or
 * writes the row through those keys. The static methods c, f and g copy an object, with its
 * Persons, Actions and scheduleVisit, into a realm, and e copies a managed object back out to a
 * plain Visit; equals and hashCode compare realm path, table name and row key.
 */
package io.realm;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Visit;
import support.ExceptionFactory;

@SuppressWarnings({"unchecked", "cast"})
public final class Y0_2 extends Visit
        implements RealmObjectProxy {
    // Schema description built once in the static block. It lists the twenty properties in the
    // same order in which d() stores their keys.
    public static final OsObjectSchemaInfo e;

    // Holds one column key per Visit property, as filled by d(): e SoftDeleted, f StartDate, g ID,
    // h Persons, i Name, j EndDate, k Actions, l Done, m ExceptionId, n scheduleVisit, o
    // GroupedVisit, p isPlanned, q timeChanged, r exceptionReason, s department, t
    // startVerification, u endVerification, v status, w approved, x attested.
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
        public long o;
        public long p;
        public long q;
        public long r;
        public long s;
        public long t;
        public long u;
        public long v;
        public long w;
        public long x;

        /**
         * Passes both arguments straight to ColumnInfo. d() passes 20 as maxColumnCount, which
         * matches the twenty declared properties.
         */
        public a_2(int maxColumnCount, boolean allowExpansion){
            super(maxColumnCount, allowExpansion);
        }

        /**
         * Copies all twenty keys field by field. Both arguments are cast to a_2, so any other
         * ColumnInfo subclass throws ClassCastException. A property added to a_2 must also be
         * copied here, or dst keeps its own earlier value for it.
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
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
            dstInfo.x = srcInfo.x;
        }
    }

    // Column keys this proxy reads and writes through, taken from the thread-local context in a().
    public a_2 a;
    // Holds the realm (e) and row (c) that every accessor goes through. The setters also branch on
    // its fields b, f and g.
    public ProxyState<Visit> b;
    // Wrapper around the Persons list column. It is built on the first realmGet$Persons call and
    // reused by every later call on this proxy.
    public RealmList<Person> c;
    // Wrapper around the Actions list column, built and cached the same way by realmGet$Actions.
    public RealmList<Action> d;

    static {
        // builder.c adds a value property and builder.b adds a link or list to the named target
        // class. ID is the only property given true as the third argument. The fourth argument is
        // true for exactly the BOOLEAN and INTEGER properties and false for every STRING and DATE
        // property.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Visit", 20, 0);
        builder.c("SoftDeleted", RealmFieldType.BOOLEAN, false, true);
        builder.c("StartDate", RealmFieldType.DATE, false, false);
        builder.c("ID", RealmFieldType.STRING, true, false);
        // Persons and Actions are list properties; scheduleVisit below is the only single-object
        // link.
        builder.b("Persons", RealmFieldType.LIST, "Person");
        builder.c("Name", RealmFieldType.STRING, false, false);
        builder.c("EndDate", RealmFieldType.DATE, false, false);
        builder.b("Actions", RealmFieldType.LIST, "Action");
        builder.c("Done", RealmFieldType.BOOLEAN, false, true);
        builder.c("ExceptionId", RealmFieldType.STRING, false, false);
        builder.b("scheduleVisit", RealmFieldType.OBJECT, "ScheduleVisit");
        builder.c("GroupedVisit", RealmFieldType.BOOLEAN, false, true);
        builder.c("isPlanned", RealmFieldType.BOOLEAN, false, true);
        builder.c("timeChanged", RealmFieldType.BOOLEAN, false, true);
        builder.c("exceptionReason", RealmFieldType.STRING, false, false);
        builder.c("department", RealmFieldType.STRING, false, false);
        builder.c("startVerification", RealmFieldType.STRING, false, false);
        builder.c("endVerification", RealmFieldType.STRING, false, false);
        builder.c("status", RealmFieldType.INTEGER, false, true);
        builder.c("approved", RealmFieldType.BOOLEAN, false, true);
        builder.c("attested", RealmFieldType.BOOLEAN, false, true);
        // Runs once when the class loads, and every proxy shares the result.
        e = builder.d();
    }

    public Y0_2() {
        b.b();
    }

    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // Throws ClassCastException if the context holds column info that is not an a_2.
        this.a = (a_2) context.c;
        final ProxyState<Visit> state = new ProxyState<>(this);
        this.b = state;
        state.e = context.a;
        state.c = context.b;
        state.f = context.d;
        state.g = context.e;
    }

    @Override
    public final boolean realmGet$SoftDeleted() {
        b.e.g();
        return b.c.m(a.e);
    }

    @Override
    public final void realmSet$SoftDeleted(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            // row.P() supplies the key of this object's row, so the table-level write hits the
            // same cell that the row-level write would.
            row.f().w(a.e, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.e, value);
    }

    @Override
    public final java.util.Date realmGet$StartDate() {
        b.e.g();
        if (b.c.s(a.f)) {
            return null;
        }
        return b.c.r(a.f);
    }

    @Override
    public final void realmSet$StartDate(java.util.Date value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            // Checks for null before calling x, because x takes the Date value itself.
            if (value == null) {
                row.f().A(a.f, row.P());
                return;
            }
            row.f().x(a.f, row.P(), value);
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
    public final String realmGet$ID() {
        b.e.g();
        return b.c.I(a.g);
    }

    @Override
    public final void realmSet$ID(String value) {
        if (b.b) {
            // the primary key is left unchanged while the object is being built
            return;
        }
        throw ExceptionFactory.create(b.e, "Primary key field 'ID' cannot be changed after object was created.");
    }

    @Override
    public final RealmList<Person> realmGet$Persons() {
        b.e.g();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.c.p(a.h);
            c = new RealmList<Person>(b.e, osList, Person.class);
            return c;
        }
    }

    @Override
    public final void realmSet$Persons(RealmList<Person> value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            if (b.g.contains("Persons")) {
                return;
            }
            if (value != null && !value.k()) {
                final Realm realm = (Realm) b.e;
                final RealmList<Person> original = value;
                value = new RealmList<Person>();
                for (Person item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.Y(item));
                    }
                }
            }
        }

        b.e.g();
        OsList osList = b.c.p(a.h);
        // Example: with 3 items in value and 3 in the stored list, each slot i is overwritten with
        // X(i, key). With 3 items against 2 stored, the list is cleared by L() and the 3 keys are
        // appended with l(). A null value clears the list and returns, which leaves it empty.
        if (value != null && value.size() == osList.a0()) {
            // same size: overwrite each element in place
            int size = value.size();
            for (int i = 0; i < size; i++) {
                Person linkedObject = value.get(i);
                // b.a is called on each item before its proxy state is read. The cast below throws
                // ClassCastException for any item that is not a RealmObjectProxy.
                b.a(linkedObject);
                osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
            }
        } else {
            // Clearing first means the stored list ends up holding exactly the given items, in the
            // given order.
            osList.L();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                Person linkedObject = value.get(i);
                b.a(linkedObject);
                osList.l(((RealmObjectProxy) linkedObject).b().c.P());
            }

        }
    }

    @Override
    public final String realmGet$Name() {
        b.e.g();
        return b.c.I(a.i);
    }

    @Override
    public final void realmSet$Name(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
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
    public final java.util.Date realmGet$EndDate() {
        b.e.g();
        if (b.c.s(a.j)) {
            return null;
        }
        return b.c.r(a.j);
    }

    @Override
    public final void realmSet$EndDate(java.util.Date value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.j, row.P());
                return;
            }
            row.f().x(a.j, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.j);
            return;
        }
        b.c.M(a.j, value);
    }

    @Override
    public final RealmList<Action> realmGet$Actions() {
        b.e.g();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.c.p(a.k);
            d = new RealmList<Action>(b.e, osList, Action.class);
            return d;
        }
    }

    @Override
    public final void realmSet$Actions(RealmList<Action> value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            if (b.g.contains("Actions")) {
                return;
            }
            if (value != null && !value.k()) {
                final Realm realm = (Realm) b.e;
                final RealmList<Action> original = value;
                value = new RealmList<Action>();
                for (Action item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.S(item));
                    }
                }
            }
        }

        b.e.g();
        OsList osList = b.c.p(a.k);
        // Same-size lists are overwritten slot by slot. Any size difference, or a null value,
        // clears the list first, so null leaves Actions empty.
        if (value != null && value.size() == osList.a0()) {
            // same size: overwrite each element in place
            int size = value.size();
            for (int i = 0; i < size; i++) {
                Action linkedObject = value.get(i);
                b.a(linkedObject);
                // The stored element is the linked item's row key, not the Java object.
                osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
            }
        } else {
            osList.L();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                Action linkedObject = value.get(i);
                b.a(linkedObject);
                osList.l(((RealmObjectProxy) linkedObject).b().c.P());
            }

        }
    }

    @Override
    public final boolean realmGet$Done() {
        b.e.g();
        return b.c.m(a.l);
    }

    @Override
    public final void realmSet$Done(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.l, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.l, value);
    }

    @Override
    public final String realmGet$ExceptionId() {
        b.e.g();
        return b.c.I(a.m);
    }

    @Override
    public final void realmSet$ExceptionId(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.m, row.P());
                return;
            }
            row.f().B(a.m, row.P(), value);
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
    public final ScheduleVisit realmGet$scheduleVisit() {
        b.e.g();
        if (b.c.B(a.n)) {
            return null;
        }
        return (ScheduleVisit) b.e.p(ScheduleVisit.class, b.c.G(a.n), Collections.emptyList());
    }

    @Override
    public final void realmSet$scheduleVisit(ScheduleVisit value) {
        final BaseRealm baseRealm = b.e;
        Realm realm = (Realm) baseRealm;
        // On the b-flag path the call is skipped when f is clear or when g contains
        // "scheduleVisit". An unmanaged value is passed through realm.Y before it is linked.
        if (b.b) {
            if (!b.f) {
                return;
            }
            if (b.g.contains("scheduleVisit")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.Y(value);
            }
            final Row row = b.c;
            // A null value clears the link with v(n), the same call the row path uses below.
            if (value == null) {
                row.v(a.n);
                return;
            } else {
                b.a(value);
                // Links by the row key P() taken from the value's proxy state after b.a(value) has
                // been called on it.
                row.f().y(a.n, row.P(), ((RealmObjectProxy) value).b().c.P());
                return;
            }
        }

        baseRealm.g();
        if (value == null) {
            b.c.v(a.n);
            return;
        }
        b.a(value);
        // Stores the target's row key in link column n through the row, not through the table.
        b.c.o(a.n, ((RealmObjectProxy) value).b().c.P());
    }

    @Override
    public final boolean realmGet$GroupedVisit() {
        b.e.g();
        return b.c.m(a.o);
    }

    @Override
    public final void realmSet$GroupedVisit(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.o, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.o, value);
    }

    @Override
    public final boolean realmGet$isPlanned() {
        b.e.g();
        return b.c.m(a.p);
    }

    @Override
    public final void realmSet$isPlanned(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.p, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.p, value);
    }

    @Override
    public final boolean realmGet$timeChanged() {
        b.e.g();
        return b.c.m(a.q);
    }

    @Override
    public final void realmSet$timeChanged(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.q, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.q, value);
    }

    @Override
    public final String realmGet$exceptionReason() {
        b.e.g();
        return b.c.I(a.r);
    }

    @Override
    public final void realmSet$exceptionReason(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.r, row.P());
                return;
            }
            row.f().B(a.r, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.r);
            return;
        }
        b.c.e(a.r, value);
    }

    @Override
    public final String realmGet$department() {
        b.e.g();
        return b.c.I(a.s);
    }

    @Override
    public final void realmSet$department(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.s, row.P());
                return;
            }
            row.f().B(a.s, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.s);
            return;
        }
        b.c.e(a.s, value);
    }

    @Override
    public final String realmGet$startVerification() {
        b.e.g();
        return b.c.I(a.t);
    }

    @Override
    public final void realmSet$startVerification(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.t, row.P());
                return;
            }
            row.f().B(a.t, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.t);
            return;
        }
        b.c.e(a.t, value);
    }

    @Override
    public final String realmGet$endVerification() {
        b.e.g();
        return b.c.I(a.u);
    }

    @Override
    public final void realmSet$endVerification(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.u, row.P());
                return;
            }
            row.f().B(a.u, row.P(), value);
            return;
        }
        b.e.g();
        if (value == null) {
            b.c.C(a.u);
            return;
        }
        b.c.e(a.u, value);
    }

    @Override
    public final int realmGet$status() {
        b.e.g();
        return (int) b.c.n(a.v);
    }

    @Override
    public final void realmSet$status(int value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            // The int value is passed on unchanged, so -1 is written as -1.
            row.f().z(a.v, row.P(), value);
            return;
        }
        b.e.g();
        b.c.q(a.v, value);
    }

    @Override
    public final boolean realmGet$approved() {
        b.e.g();
        return b.c.m(a.w);
    }

    @Override
    public final void realmSet$approved(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.w, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.w, value);
    }

    @Override
    public final boolean realmGet$attested() {
        b.e.g();
        return b.c.m(a.x);
    }

    @Override
    public final void realmSet$attested(boolean value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final Row row = b.c;
            row.f().w(a.x, row.P(), value);
            return;
        }
        b.e.g();
        b.c.g(a.x, value);
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    // Looks up the "Visit" object schema in schemaInfo and stores the result of ColumnInfo.b for
    // each property name in fields e to x. Each name is passed twice, in the same order the static
    // block declares the properties.
    public static a_2 d(OsSchemaInfo schemaInfo) {
        a_2 columnInfo = new a_2(20, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Visit");
        columnInfo.e = columnInfo.b("SoftDeleted", "SoftDeleted", objectSchemaInfo);
        columnInfo.f = columnInfo.b("StartDate", "StartDate", objectSchemaInfo);
        columnInfo.g = columnInfo.b("ID", "ID", objectSchemaInfo);
        columnInfo.h = columnInfo.b("Persons", "Persons", objectSchemaInfo);
        columnInfo.i = columnInfo.b("Name", "Name", objectSchemaInfo);
        columnInfo.j = columnInfo.b("EndDate", "EndDate", objectSchemaInfo);
        columnInfo.k = columnInfo.b("Actions", "Actions", objectSchemaInfo);
        columnInfo.l = columnInfo.b("Done", "Done", objectSchemaInfo);
        columnInfo.m = columnInfo.b("ExceptionId", "ExceptionId", objectSchemaInfo);
        columnInfo.n = columnInfo.b("scheduleVisit", "scheduleVisit", objectSchemaInfo);
        columnInfo.o = columnInfo.b("GroupedVisit", "GroupedVisit", objectSchemaInfo);
        columnInfo.p = columnInfo.b("isPlanned", "isPlanned", objectSchemaInfo);
        columnInfo.q = columnInfo.b("timeChanged", "timeChanged", objectSchemaInfo);
        columnInfo.r = columnInfo.b("exceptionReason", "exceptionReason", objectSchemaInfo);
        columnInfo.s = columnInfo.b("department", "department", objectSchemaInfo);
        columnInfo.t = columnInfo.b("startVerification", "startVerification", objectSchemaInfo);
        columnInfo.u = columnInfo.b("endVerification", "endVerification", objectSchemaInfo);
        columnInfo.v = columnInfo.b("status", "status", objectSchemaInfo);
        columnInfo.w = columnInfo.b("approved", "approved", objectSchemaInfo);
        columnInfo.x = columnInfo.b("attested", "attested", objectSchemaInfo);
        return columnInfo;
    }

    // Copies object into realm and returns its managed form. A live proxy whose realm has the same
    // path is returned unchanged, one from a realm with a different l throws, and an object
    // already in cache returns its cached copy. With update set and an existing row found by ID,
    // every property, including lists and the link, is written to that row. Otherwise a new row is
    // built from the value fields, and the lists and link are then set through the new proxy.
    public static Visit c(Realm realm, a_2 columnInfo, Visit object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                final BaseRealm otherRealm = proxy.b().e;
                // Frozen objects skip this whole block, so they never reach this throw or the
                // early return below.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm path: the object already belongs to this realm, so nothing is copied.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.t;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        // cache maps source objects to managed copies made earlier with this same map, so a Visit
        // reached twice through lists or links ends up as one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Visit) cachedRealmObject;
        }
        boolean canUpdate;
        Y0_2 realmObject;
        if (update) {
            Table table = realm.u.d(Visit.class);
            long pkColumnKey = columnInfo.g;
            String primaryKeyValue = object.realmGet$ID();
            long objKey;
            // A null ID is searched for with nativeFindFirstNull. A result of -1 from either
            // search means no row holds that ID.
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(table.f, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    // context.b runs before the proxy is constructed, and context.a runs in
                    // finally, so the thread-local context is reset even if construction throws.
                    context.b(realm, table.p(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new Y0_2();
                    // Cached before any nested copy starts, so later references to this source
                    // reuse the proxy.
                    cache.put(object, realmObject);
                } finally {
                    context.a();
                }
                // canUpdate ends up true only when update is set and a row was found. A missing
                // row makes it false, and the code falls through to creating a new row.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }
        Visit result;
        if (canUpdate) {
            Table table = realm.u.d(Visit.class);
            // Every property is handed to the builder, lists and link included, before N() is
            // called. result is then the proxy made above for the found row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.a(columnInfo.e, object.realmGet$SoftDeleted());
            builder.c(columnInfo.f, object.realmGet$StartDate());
            builder.F(columnInfo.g, object.realmGet$ID());
            RealmList<Person> personsList = object.realmGet$Persons();
            RealmSchema schema = realm.u;
            if (personsList != null) {
                RealmList personsManagedCopy = new RealmList<>();
                for (int i = 0; i < personsList.size(); i++) {
                    Person personsItem = personsList.get(i);
                    Person cachePersons = (Person) cache.get(personsItem);
                    if (cachePersons != null) {
                        personsManagedCopy.add(cachePersons);
                    } else {
                        // Person items not yet in the cache are passed to J0_2.c with true. Cached
                        // items are reused as they are.
                        personsManagedCopy.add(J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), personsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.h, personsManagedCopy);
            } else {
                // A null source list is handed to the builder as an empty RealmList.
                builder.C(columnInfo.h, new RealmList<>());
            }
            builder.F(columnInfo.i, object.realmGet$Name());
            builder.c(columnInfo.j, object.realmGet$EndDate());
            RealmList<Action> actionsList = object.realmGet$Actions();
            if (actionsList != null) {
                RealmList actionsManagedCopy = new RealmList<>();
                for (int i = 0; i < actionsList.size(); i++) {
                    Action actionsItem = actionsList.get(i);
                    Action cacheActions = (Action) cache.get(actionsItem);
                    if (cacheActions != null) {
                        actionsManagedCopy.add(cacheActions);
                    } else {
                        // ActionRealmProxy.c takes no update argument, unlike J0_2.c and Q0_2.c.
                        actionsManagedCopy.add(ActionRealmProxy.c(realm, (ActionRealmProxy.a_2) schema.a(Action.class), actionsItem, cache, flags));
                    }
                }
                builder.C(columnInfo.k, actionsManagedCopy);
            } else {
                builder.C(columnInfo.k, new RealmList<>());
            }
            builder.a(columnInfo.l, object.realmGet$Done());
            builder.F(columnInfo.m, object.realmGet$ExceptionId());
            ScheduleVisit scheduleVisitObj = object.realmGet$scheduleVisit();
            if (scheduleVisitObj == null) {
                // A null scheduleVisit is recorded with p(n). A non-null one is given as a managed
                // ScheduleVisit, either taken from the cache or copied with Q0_2.c.
                builder.p(columnInfo.n);
            } else {
                ScheduleVisit cachescheduleVisit = (ScheduleVisit) cache.get(scheduleVisitObj);
                if (cachescheduleVisit != null) {
                    builder.w(columnInfo.n, cachescheduleVisit);
                } else {
                    builder.w(columnInfo.n, Q0_2.c(realm, (Q0_2.a_2) schema.a(ScheduleVisit.class), scheduleVisitObj, true, cache, flags));
                }
            }
            builder.a(columnInfo.o, object.realmGet$GroupedVisit());
            builder.a(columnInfo.p, object.realmGet$isPlanned());
            builder.a(columnInfo.q, object.realmGet$timeChanged());
            builder.F(columnInfo.r, object.realmGet$exceptionReason());
            builder.F(columnInfo.s, object.realmGet$department());
            builder.F(columnInfo.t, object.realmGet$startVerification());
            builder.F(columnInfo.u, object.realmGet$endVerification());
            builder.g(columnInfo.v, object.realmGet$status());
            builder.a(columnInfo.w, object.realmGet$approved());
            builder.a(columnInfo.x, object.realmGet$attested());
            builder.N();
            result = realmObject;
        } else {
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
            if (cachedObject != null) {
                result = (Visit) cachedObject;
            } else {
                Table table = realm.u.d(Visit.class);
                // On the insert path only the value properties go through the builder. I() returns
                // the row used to build the proxy, and Persons, Actions and scheduleVisit are set
                // afterwards through that proxy.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.a(columnInfo.e, object.realmGet$SoftDeleted());
                builder.c(columnInfo.f, object.realmGet$StartDate());
                builder.F(columnInfo.g, object.realmGet$ID());
                builder.F(columnInfo.i, object.realmGet$Name());
                builder.c(columnInfo.j, object.realmGet$EndDate());
                builder.a(columnInfo.l, object.realmGet$Done());
                builder.F(columnInfo.m, object.realmGet$ExceptionId());
                builder.a(columnInfo.o, object.realmGet$GroupedVisit());
                builder.a(columnInfo.p, object.realmGet$isPlanned());
                builder.a(columnInfo.q, object.realmGet$timeChanged());
                builder.F(columnInfo.r, object.realmGet$exceptionReason());
                builder.F(columnInfo.s, object.realmGet$department());
                builder.F(columnInfo.t, object.realmGet$startVerification());
                builder.F(columnInfo.u, object.realmGet$endVerification());
                builder.g(columnInfo.v, object.realmGet$status());
                builder.a(columnInfo.w, object.realmGet$approved());
                builder.a(columnInfo.x, object.realmGet$attested());
                UncheckedRow row = builder.I();
                BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                RealmSchema schema = realm.u;
                // Uses the same pattern as the update path: context.b is called before the proxy
                // is constructed and context.a after it.
                newContext.b(realm, row, schema.a(Visit.class), false, Collections.emptyList());
                Y0_2 managedCopy = new Y0_2();
                newContext.a();
                // Registered before the lists are copied, so nested copies given this cache map
                // back to managedCopy instead of creating another row.
                cache.put(object, managedCopy);
                RealmList<Person> personsList = object.realmGet$Persons();
                if (personsList != null) {
                    RealmList<Person> personsRealmList = managedCopy.realmGet$Persons();
                    // The list is cleared before appending, so the managed list ends with exactly
                    // the source items, in order.
                    personsRealmList.clear();
                    for (int i = 0; i < personsList.size(); i++) {
                        Person personsItem = personsList.get(i);
                        Person cachePersons = (Person) cache.get(personsItem);
                        if (cachePersons != null) {
                            personsRealmList.add(cachePersons);
                        } else {
                            // update is passed on unchanged. It can still be true here when the ID
                            // lookup found no row.
                            personsRealmList.add(J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), personsItem, update, cache, flags));
                        }
                    }
                }
                RealmList<Action> actionsList = object.realmGet$Actions();
                if (actionsList != null) {
                    RealmList<Action> actionsRealmList = managedCopy.realmGet$Actions();
                    actionsRealmList.clear();
                    for (int i = 0; i < actionsList.size(); i++) {
                        Action actionsItem = actionsList.get(i);
                        Action cacheActions = (Action) cache.get(actionsItem);
                        if (cacheActions != null) {
                            actionsRealmList.add(cacheActions);
                        } else {
                            actionsRealmList.add(ActionRealmProxy.c(realm, (ActionRealmProxy.a_2) schema.a(Action.class), actionsItem, cache, flags));
                        }
                    }
                }
                ScheduleVisit scheduleVisitObj = object.realmGet$scheduleVisit();
                if (scheduleVisitObj == null) {
                    // Going through the proxy setter means null clears the link and a managed
                    // value is linked by its row key.
                    managedCopy.realmSet$scheduleVisit(null);
                } else {
                    ScheduleVisit cachescheduleVisit = (ScheduleVisit) cache.get(scheduleVisitObj);
                    if (cachescheduleVisit != null) {
                        managedCopy.realmSet$scheduleVisit(cachescheduleVisit);
                    } else {
                        managedCopy.realmSet$scheduleVisit(Q0_2.c(realm, (Q0_2.a_2) schema.a(ScheduleVisit.class), scheduleVisitObj, update, cache, flags));
                    }
                }
                result = managedCopy;
            }
        }
        return result;
    }

    // Builds an unmanaged Visit from a managed one and returns null for null input. cache maps
    // each managed object to a CacheData holding a depth and the copy. This Visit is recorded at
    // depth 0, and its Persons, Actions and scheduleVisit are copied at depth 1 through J0_2.e,
    // ActionRealmProxy.e and Q0_2.e with the same cache.
    public static Visit e(Visit realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        Visit unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Visit();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            int minDepth = cachedObject.a;
            RealmObject object = cachedObject.b;
            // Example: an entry cached with depth 0 is returned at once. An entry cached with
            // depth 1 keeps its object, has its depth set to 0, and is filled again below.
            if (minDepth <= 0) {
                return (Visit) object;
            }
            unmanagedObject = (Visit) object;
            cachedObject.a = 0;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        unmanagedObject.realmSet$SoftDeleted(realmObject.realmGet$SoftDeleted());
        unmanagedObject.realmSet$StartDate(realmObject.realmGet$StartDate());
        // unmanagedObject is a plain new Visit(), so this call runs Visit's own setter, not the
        // proxy one that throws outside the b-flag path.
        unmanagedObject.realmSet$ID(realmObject.realmGet$ID());

        // Deep copy of Persons
        RealmList<Person> managedPersonsList = realmObject.realmGet$Persons();
        RealmList<Person> unmanagedPersonsList = new RealmList<Person>();
        // The empty list is attached before it is filled, so the copy holds the same RealmList
        // instance that the loop appends to.
        unmanagedObject.realmSet$Persons(unmanagedPersonsList);
        int size = managedPersonsList.size();
        for (int i = 0; i < size; i++) {
            Person item = J0_2.e(managedPersonsList.get(i), 1, cache);
            unmanagedPersonsList.add(item);
        }

        unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
        unmanagedObject.realmSet$EndDate(realmObject.realmGet$EndDate());

        // Deep copy of Actions
        RealmList<Action> managedActionsList = realmObject.realmGet$Actions();
        RealmList<Action> unmanagedActionsList = new RealmList<Action>();
        unmanagedObject.realmSet$Actions(unmanagedActionsList);
        int actionsSize = managedActionsList.size();
        for (int i = 0; i < actionsSize; i++) {
            // Each Action is copied at depth 1 with the shared cache, so an Action that appears
            // twice yields one unmanaged object.
            Action item = ActionRealmProxy.e(managedActionsList.get(i), 1, cache);
            unmanagedActionsList.add(item);
        }

        unmanagedObject.realmSet$Done(realmObject.realmGet$Done());
        unmanagedObject.realmSet$ExceptionId(realmObject.realmGet$ExceptionId());

        // Deep copy of scheduleVisit
        unmanagedObject.realmSet$scheduleVisit(Q0_2.e(realmObject.realmGet$scheduleVisit(), 1, cache));
        unmanagedObject.realmSet$GroupedVisit(realmObject.realmGet$GroupedVisit());
        unmanagedObject.realmSet$isPlanned(realmObject.realmGet$isPlanned());
        unmanagedObject.realmSet$timeChanged(realmObject.realmGet$timeChanged());
        unmanagedObject.realmSet$exceptionReason(realmObject.realmGet$exceptionReason());
        unmanagedObject.realmSet$department(realmObject.realmGet$department());
        unmanagedObject.realmSet$startVerification(realmObject.realmGet$startVerification());
        unmanagedObject.realmSet$endVerification(realmObject.realmGet$endVerification());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$approved(realmObject.realmGet$approved());
        unmanagedObject.realmSet$attested(realmObject.realmGet$attested());
        return unmanagedObject;
    }

    // Inserts object as a new row through native table calls, records object to row key in cache,
    // and returns that key. A live proxy whose realm has this path returns its own row key and
    // writes nothing. Only non-null strings, dates and links are written, which leaves those cells
    // as the row was created. An ID that already exists goes to the duplicate branch instead.
    public static long f(Realm realm, Visit object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(Visit.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(Visit.class);
        long pkColumnKey = columnInfo.g;
        String primaryKeyValue = object.realmGet$ID();
        long existingKey = primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        if (existingKey != -1L) {
            // duplicate primary key
            Table.C(primaryKeyValue);
            throw null;
        }
        // The row is created with its ID, and cache.put follows at once, so nested inserts that
        // reach this object get objKey instead of inserting it again.
        long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, objKey, object.realmGet$SoftDeleted(), false);
        Date startDate = object.realmGet$StartDate();
        if (startDate != null) {
            // Dates are stored as getTime() milliseconds since the epoch. For example, a Date one
            // second after the epoch is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, objKey, startDate.getTime(), false);
        }
        RealmList<Person> personsList = object.realmGet$Persons();
        if (personsList != null) {
            // Items are appended with l(). A Person with no cache entry is first inserted with
            // J0_2.f, and the key it returns is used.
            OsList personsOsList = new OsList(table.p(objKey), columnInfo.h);
            for (Person personsItem : personsList) {
                Long cacheItemIndex = (Long) cache.get(personsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = J0_2.f(realm, personsItem, cache);
                }
                personsOsList.l(cacheItemIndex);
            }
        }
        String name = object.realmGet$Name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, name, false);
        }
        Date endDate = object.realmGet$EndDate();
        if (endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, endDate.getTime(), false);
        }
        RealmList<Action> actionsList = object.realmGet$Actions();
        if (actionsList != null) {
            OsList actionsOsList = new OsList(table.p(objKey), columnInfo.k);
            for (Action actionsItem : actionsList) {
                Long cacheItemIndex = (Long) cache.get(actionsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ActionRealmProxy.f(realm, actionsItem, cache);
                }
                actionsOsList.l(cacheItemIndex);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$Done(), false);
        String exceptionId = object.realmGet$ExceptionId();
        if (exceptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, exceptionId, false);
        }
        ScheduleVisit scheduleVisitObj = object.realmGet$scheduleVisit();
        if (scheduleVisitObj != null) {
            // A ScheduleVisit already written during this run is linked by its cached key rather
            // than inserted again.
            Long cachescheduleVisit = (Long) cache.get(scheduleVisitObj);
            if (cachescheduleVisit == null) {
                cachescheduleVisit = Q0_2.f(realm, scheduleVisitObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.n, objKey, cachescheduleVisit, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, objKey, object.realmGet$GroupedVisit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, object.realmGet$isPlanned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, object.realmGet$timeChanged(), false);
        String exceptionReason = object.realmGet$exceptionReason();
        if (exceptionReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, exceptionReason, false);
        }
        String department = object.realmGet$department();
        if (department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, department, false);
        }
        String startVerification = object.realmGet$startVerification();
        if (startVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, startVerification, false);
        }
        String endVerification = object.realmGet$endVerification();
        if (endVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, endVerification, false);
        }
        // status is written as a long. The int value widens unchanged, so -1 stays -1.
        Table.nativeSetLong(tableNativePtr, columnInfo.v, objKey, object.realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objKey, object.realmGet$approved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, object.realmGet$attested(), false);
        return objKey;
    }

    // Upsert counterpart of f(). It finds the row by ID (a null ID through nativeFindFirstNull),
    // creates the row only when the search returns -1, and then writes every column. Null strings,
    // dates and links are written as null explicitly because the row may already hold older
    // values. Lists are overwritten in place when the sizes match, and are otherwise cleared and
    // rebuilt.
    public static long g(Realm realm, Visit object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(Visit.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(Visit.class);
        long pkColumnKey = columnInfo.g;
        String primaryKeyValue = object.realmGet$ID();
        long existingKey;
        if (primaryKeyValue == null) {
            existingKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            existingKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Example: a search result of 42 reuses row 42, while -1 creates a new row with this ID.
        long objKey = existingKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : existingKey;
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, objKey, object.realmGet$SoftDeleted(), false);
        Date startDate = object.realmGet$StartDate();
        if (startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, objKey, startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        OsList personsOsList = new OsList(table.p(objKey), columnInfo.h);
        RealmList<Person> personsList = object.realmGet$Persons();
        // Example: 2 source Persons and 2 stored Persons give X(0, k0) and X(1, k1). A null source
        // list clears the stored list and leaves it empty.
        if (personsList != null && personsList.size() == personsOsList.a0()) {
            int size = personsList.size();
            for (int i = 0; i < size; i++) {
                Person personsItem = personsList.get(i);
                Long cacheItemIndex = (Long) cache.get(personsItem);
                if (cacheItemIndex == null) {
                    // Nested Persons are upserted with J0_2.g, and the key it returns is what gets
                    // linked.
                    cacheItemIndex = J0_2.g(realm, personsItem, cache);
                }
                personsOsList.X(i, cacheItemIndex);
            }
        } else {
            personsOsList.L();
            if (personsList != null) {
                for (Person personsItem : personsList) {
                    Long cacheItemIndex = (Long) cache.get(personsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = J0_2.g(realm, personsItem, cache);
                    }
                    personsOsList.l(cacheItemIndex);
                }
            }
        }
        String name = object.realmGet$Name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        Date endDate = object.realmGet$EndDate();
        if (endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        OsList actionsOsList = new OsList(table.p(objKey), columnInfo.k);
        RealmList<Action> actionsList = object.realmGet$Actions();
        if (actionsList != null && actionsList.size() == actionsOsList.a0()) {
            int size = actionsList.size();
            for (int i = 0; i < size; i++) {
                Action actionsItem = actionsList.get(i);
                Long cacheItemIndex = (Long) cache.get(actionsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ActionRealmProxy.g(realm, actionsItem, cache);
                }
                actionsOsList.X(i, cacheItemIndex);
            }
        } else {
            actionsOsList.L();
            if (actionsList != null) {
                for (Action actionsItem : actionsList) {
                    Long cacheItemIndex = (Long) cache.get(actionsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = ActionRealmProxy.g(realm, actionsItem, cache);
                    }
                    actionsOsList.l(cacheItemIndex);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$Done(), false);
        String exceptionId = object.realmGet$ExceptionId();
        if (exceptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, exceptionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        ScheduleVisit scheduleVisitObj = object.realmGet$scheduleVisit();
        if (scheduleVisitObj != null) {
            Long cachescheduleVisit = (Long) cache.get(scheduleVisitObj);
            if (cachescheduleVisit == null) {
                cachescheduleVisit = Q0_2.g(realm, scheduleVisitObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.n, objKey, cachescheduleVisit, false);
        } else {
            // A null source link clears any existing link instead of leaving it in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.n, objKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, objKey, object.realmGet$GroupedVisit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, object.realmGet$isPlanned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, object.realmGet$timeChanged(), false);
        String exceptionReason = object.realmGet$exceptionReason();
        if (exceptionReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, exceptionReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
        }
        String department = object.realmGet$department();
        if (department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
        }
        String startVerification = object.realmGet$startVerification();
        if (startVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, startVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
        }
        String endVerification = object.realmGet$endVerification();
        if (endVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, endVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.v, objKey, object.realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objKey, object.realmGet$approved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, object.realmGet$attested(), false);
        return objKey;
    }

    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Visit = proxy[");
        stringBuilder.append("{SoftDeleted:");
        stringBuilder.append(realmGet$SoftDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDate:");
        stringBuilder.append(realmGet$StartDate() != null ? realmGet$StartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Persons:");
        stringBuilder.append("RealmList<Person>[").append(realmGet$Persons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndDate:");
        stringBuilder.append(realmGet$EndDate() != null ? realmGet$EndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Actions:");
        stringBuilder.append("RealmList<Action>[").append(realmGet$Actions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Done:");
        stringBuilder.append(realmGet$Done());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExceptionId:");
        stringBuilder.append(realmGet$ExceptionId() != null ? realmGet$ExceptionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleVisit:");
        stringBuilder.append(realmGet$scheduleVisit() != null ? "ScheduleVisit" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GroupedVisit:");
        stringBuilder.append(realmGet$GroupedVisit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPlanned:");
        stringBuilder.append(realmGet$isPlanned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeChanged:");
        stringBuilder.append(realmGet$timeChanged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exceptionReason:");
        stringBuilder.append(realmGet$exceptionReason() != null ? realmGet$exceptionReason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(realmGet$department() != null ? realmGet$department() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startVerification:");
        stringBuilder.append(realmGet$startVerification() != null ? realmGet$startVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endVerification:");
        stringBuilder.append(realmGet$endVerification() != null ? realmGet$endVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{approved:");
        stringBuilder.append(realmGet$approved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attested:");
        stringBuilder.append(realmGet$attested());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR with rowIndex >>> 32 folds the high 32 bits of the key into the int before the
        // cast drops them.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Y0_2.class != o.getClass()) return false;

        Y0_2 aVisit = (Y0_2) o;

        BaseRealm realm = b.e;
        BaseRealm otherRealm = aVisit.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        // Compares while allowing null: two null paths count as equal, and a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) return false;
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = b.c.f().n();
        String otherTableName = aVisit.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is the row key, so two proxies for the same row in the same realm and
        // version compare equal.
        return b.c.P() == aVisit.b.c.P();
    }

}
