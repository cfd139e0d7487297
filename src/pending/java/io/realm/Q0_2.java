/*
 * Backs a ScheduleVisit with a database row. The nested a_2 holds one column key per property, and
 * the static block describes the fifteen properties. Each realmGet$/realmSet$ override reads or
 * writes the row reached through the b field using those keys. The static c, f and g methods write
 * an object graph into a realm, and e builds a detached copy; all four walk the person,
 * NextPlannedVisit and CoWorker links and the persons and scheduledServiceList lists through the
 * matching static methods of J0_2, E0_2, CoWorkerInfoRealmProxy and R0_2, passing one shared map
 * that records every object already handled, so an object reached twice or a cycle back to the
 * visit resolves to a single row or copy.
 */
package io.realm;

import io.realm.internal.OsList;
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

import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;

/**
 * Overrides the realmGet$/realmSet$ accessors of the model class, so a Q0_2 can be handed out
 * wherever a ScheduleVisit is expected while its values live in a table row.
 */
public final class Q0_2 extends ScheduleVisit implements io.realm.internal.m_2 {

    /**
     * Holds one long column key per property, filled by d() from the live schema; e through s
     * follow the property order of the static block, from person (e) to status (s), with k holding
     * the VisitID column.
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
        public long q;
        public long r;
        public long s;

        /**
         * d() calls this with 15, the property count, and true.
         */
        public a_2(int capacity, boolean mutable) {
            super(capacity, mutable);
        }

        /**
         * Copies all fifteen keys from source to target; both arguments must be a_2 instances or
         * the casts throw ClassCastException. A new property needs a field here, a line in this
         * method and a line in d(), or this copy leaves the new key at its old value.
         */
        @Override
        public final void c(io.realm.internal.c_2 source, io.realm.internal.c_2 target) {
            Q0_2.a_2 sourceInfo = (Q0_2.a_2) source;
            Q0_2.a_2 targetInfo = (Q0_2.a_2) target;
            targetInfo.e = sourceInfo.e;
            targetInfo.f = sourceInfo.f;
            targetInfo.g = sourceInfo.g;
            targetInfo.h = sourceInfo.h;
            targetInfo.i = sourceInfo.i;
            targetInfo.j = sourceInfo.j;
            targetInfo.k = sourceInfo.k;
            targetInfo.l = sourceInfo.l;
            targetInfo.m = sourceInfo.m;
            targetInfo.n = sourceInfo.n;
            targetInfo.o = sourceInfo.o;
            targetInfo.p = sourceInfo.p;
            targetInfo.q = sourceInfo.q;
            targetInfo.r = sourceInfo.r;
            targetInfo.s = sourceInfo.s;
        }
    }

    /**
     * Schema description of the ScheduleVisit class, built once when the class is loaded.
     */
    public static final OsObjectSchemaInfo e;
    /**
     * Column keys used by every accessor; assigned in a() from the thread's context.
     */
    public Q0_2.a_2 a;
    /**
     * State object that all accessors here read from: e is used as the realm and c as the row
     * throughout this class.
     */
    public G_2<ScheduleVisit> b;
    /**
     * Cached wrapper for the persons list, created on the first realmGet$persons call.
     */
    public Q_2<Person> c;
    /**
     * Cached wrapper for scheduledServiceList, created on the first realmGet$scheduledServiceList
     * call.
     */
    public Q_2<ScheduledService> d;

    static {
        // The 15 passed here matches the fifteen property calls below, so adding or removing a
        // property means changing this count too.
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("ScheduleVisit", 15, 0);
        // b declares link and list properties together with their target class name; c declares
        // value properties with two boolean flags.
        builder.b("person", RealmFieldType.OBJECT, "Person");
        builder.b("persons", RealmFieldType.LIST, "Person");
        builder.c("VisitName", RealmFieldType.STRING, false, false);
        builder.c("Description", RealmFieldType.STRING, false, false);
        builder.c("StartDateTime", RealmFieldType.DATE, false, false);
        // The second flag is true only for the int and boolean columns: Duration, inactive and
        // status.
        builder.c("Duration", RealmFieldType.INTEGER, false, true);
        // VisitID is the only property with the first flag set; it is the column that c, f and g
        // search by, and its setter refuses changes on an established object.
        builder.c("VisitID", RealmFieldType.STRING, true, false);
        builder.c("Note", RealmFieldType.STRING, false, false);
        builder.c("TravelMode", RealmFieldType.STRING, false, false);
        builder.b("NextPlannedVisit", RealmFieldType.OBJECT, "NextPlannedVisitInfo");
        builder.b("CoWorker", RealmFieldType.OBJECT, "CoWorkerInfo");
        builder.b("scheduledServiceList", RealmFieldType.LIST, "ScheduledService");
        builder.c("departmentId", RealmFieldType.STRING, false, false);
        builder.c("inactive", RealmFieldType.BOOLEAN, false, true);
        builder.c("status", RealmFieldType.INTEGER, false, true);
        e = builder.d();
    }

    /**
     * The b field has no initializer, so b must already have been assigned by a() when the
     * constructor body runs, or this call throws NullPointerException.
     */
    public Q0_2() {
        this.b.b();
    }

    /**
     * Has two paths, chosen by proxyState.b. When it is set, the write is dropped if proxyState.f
     * is false or if proxyState.g names "person"; an unmanaged Person is first passed to realm.Y,
     * and the link goes through the table with y, using this row's key and the target's row key.
     * Otherwise baseRealm.g() is called first and the link is set directly on the row with o.
     */
    @Override
    public final void realmSet$person(Person person) {
        G_2<ScheduleVisit> proxyState = this.b;
        io.realm.a_2 baseRealm = proxyState.e;
        I_2 realm = (I_2) baseRealm;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("person")) {
                return;
            }
            // Only objects that V_2.isManaged reports as unmanaged go through realm.Y; a managed
            // Person is linked as it is.
            if (person != null && !V_2.isManaged(person)) {
                person = realm.Y(person);
            }
            io.realm.internal.o_2 row = this.b.c;
            // Null clears the link column with v instead of writing a key.
            if (person == null) {
                row.v(this.a.e);
                return;
            }
            // this.b.a(person) runs before the target's row key is read, on both paths.
            this.b.a(person);
            row.f().y(this.a.e, row.P(), ((io.realm.internal.m_2) person).b().c.P());
            return;
        }
        baseRealm.g();
        if (person == null) {
            this.b.c.v(this.a.e);
            return;
        }
        this.b.a(person);
        this.b.c.o(this.a.e, ((io.realm.internal.m_2) person).b().c.P());
    }

    /**
     * Returns null when B reports the link column empty; otherwise the realm's p builds a Person
     * bound to the row key that G reads from the column.
     */
    @Override
    public final Person realmGet$person() {
        this.b.e.g();
        if (this.b.c.B(this.a.e)) {
            return null;
        }
        return (Person) this.b.e.p(Person.class, this.b.c.G(this.a.e), Collections.emptyList());
    }

    /**
     * The wrapper is created once and kept in c, so later calls return the same Q_2 over the same
     * OsList instead of opening a new one.
     */
    @Override
    public final Q_2<Person> realmGet$persons() {
        this.b.e.g();
        Q_2<Person> personList = this.c;
        if (personList != null) {
            return personList;
        }
        OsList list = this.b.c.p(this.a.f);
        return this.c = new Q_2<>(this.b.e, list, Person.class);
    }

    /**
     * Replaces the whole persons list. Example: with 3 stored entries and 3 given, each index is
     * overwritten in place with X; with 2 given, the stored list is cleared with L and the 2 row
     * keys appended with l. A null argument leaves the stored list empty.
     */
    @Override
    public final void realmSet$persons(Q_2<Person> persons) {
        G_2<ScheduleVisit> proxyState = this.b;
        boolean underConstruction = proxyState.b;
        int i = 0;
        if (underConstruction) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("persons")) {
                return;
            }
            // On the proxyState.b path, a list for which k() is false is rebuilt in order, with
            // each unmanaged element replaced by the managed object realm.Y returns; managed
            // elements are kept as they are.
            if (persons != null && !persons.k()) {
                I_2 realm = (I_2) this.b.e;
                Q_2<Person> managedPersons = new Q_2<>();
                for (Person person : persons) {
                    if (person != null && !V_2.isManaged(person)) {
                        managedPersons.add(realm.Y(person));
                        continue;
                    }
                    managedPersons.add(person);
                }
                persons = managedPersons;
            }
        }
        // Both paths reach this point, so g() on the realm runs before the OsList is opened.
        this.b.e.g();
        OsList list = this.b.c.p(this.a.f);
        // Equal sizes allow the overwrite by index, which keeps the list length unchanged and
        // avoids clearing.
        if (persons != null && persons.size() == list.a0()) {
            int size = persons.size();
            for (; i < size; i++) {
                Person person = persons.get(i);
                this.b.a(person);
                list.X(i, ((io.realm.internal.m_2) person).b().c.P());
            }
        } else {
            list.L();
            if (persons == null) {
                return;
            }
            int size = persons.size();
            for (; i < size; i++) {
                Person person = persons.get(i);
                this.b.a(person);
                list.l(((io.realm.internal.m_2) person).b().c.P());
            }
        }
    }

    /**
     * Each getter calls g() on the realm before touching the row; this one can return null, since
     * the setter stores null with C.
     */
    @Override
    public final String realmGet$VisitName() {
        this.b.e.g();
        return this.b.c.I(this.a.g);
    }

    /**
     * String setters all follow this shape. When proxyState.b is false, g() runs on the realm and
     * the value is written on the row with e, or null with C. When it is true, the value is
     * written through the table with B, or null with A, but only if proxyState.f is set; otherwise
     * it is dropped silently.
     */
    @Override
    public final void realmSet$VisitName(String str) {
        if (!this.b.b) {
            this.b.e.g();
            if (str == null) {
                this.b.c.C(this.a.g);
            } else {
                this.b.c.e(this.a.g, str);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.g, row.P());
            } else {
                row.f().B(this.a.g, row.P(), str);
            }
        }
    }

    /**
     * Reads the Description column (h); null is possible.
     */
    @Override
    public final String realmGet$Description() {
        this.b.e.g();
        return this.b.c.I(this.a.h);
    }

    /**
     * Same two-path pattern as realmSet$VisitName, on the Description column (h).
     */
    @Override
    public final void realmSet$Description(String str) {
        if (!this.b.b) {
            this.b.e.g();
            if (str == null) {
                this.b.c.C(this.a.h);
            } else {
                this.b.c.e(this.a.h, str);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.h, row.P());
            } else {
                row.f().B(this.a.h, row.P(), str);
            }
        }
    }

    /**
     * Tests s before reading with r, so an empty timestamp column comes back as null.
     */
    @Override
    public final Date realmGet$StartDateTime() {
        this.b.e.g();
        if (this.b.c.s(this.a.i)) {
            return null;
        }
        return this.b.c.r(this.a.i);
    }

    /**
     * Date form of the setter pattern: M writes the value on the row and x writes it through the
     * table, while null goes through C or A.
     */
    @Override
    public final void realmSet$StartDateTime(Date date) {
        if (!this.b.b) {
            this.b.e.g();
            if (date == null) {
                this.b.c.C(this.a.i);
            } else {
                this.b.c.M(this.a.i, date);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (date == null) {
                row.f().A(this.a.i, row.P());
            } else {
                row.f().x(this.a.i, row.P(), date);
            }
        }
    }

    /**
     * The stored long is narrowed with (int): a stored 4294967297 would come back as 1, while any
     * value written through the int setter comes back unchanged.
     */
    @Override
    public final int realmGet$Duration() {
        this.b.e.g();
        return (int) this.b.c.n(this.a.j);
    }

    /**
     * No null case: the int is widened to long and written with q, or with z through the table.
     */
    @Override
    public final void realmSet$Duration(int i) {
        if (!this.b.b) {
            this.b.e.g();
            this.b.c.q(this.a.j, (long) i);
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            row.f().z(this.a.j, row.P(), (long) i);
        }
    }

    /**
     * Reads the primary key column k.
     */
    @Override
    public final String realmGet$VisitID() {
        this.b.e.g();
        return this.b.c.I(this.a.k);
    }

    /**
     * On an established object (proxyState.b false) this always throws. When proxyState.b is true
     * the call returns without writing, so the key is set only when c, f or g creates the row.
     */
    @Override
    public final void realmSet$VisitID(String str) {
        if (!this.b.b) {
            throw support.ProxyErrors.create(this.b.e, "Primary key field 'VisitID' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the Note column (l); null is possible.
     */
    @Override
    public final String realmGet$Note() {
        this.b.e.g();
        return this.b.c.I(this.a.l);
    }

    /**
     * Same two-path pattern as realmSet$VisitName, on the Note column (l).
     */
    @Override
    public final void realmSet$Note(String str) {
        if (!this.b.b) {
            this.b.e.g();
            if (str == null) {
                this.b.c.C(this.a.l);
            } else {
                this.b.c.e(this.a.l, str);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.l, row.P());
            } else {
                row.f().B(this.a.l, row.P(), str);
            }
        }
    }

    /**
     * Reads the TravelMode column (m); null is possible.
     */
    @Override
    public final String realmGet$TravelMode() {
        this.b.e.g();
        return this.b.c.I(this.a.m);
    }

    /**
     * Same two-path pattern as realmSet$VisitName, on the TravelMode column (m).
     */
    @Override
    public final void realmSet$TravelMode(String str) {
        if (!this.b.b) {
            this.b.e.g();
            if (str == null) {
                this.b.c.C(this.a.m);
            } else {
                this.b.c.e(this.a.m, str);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.m, row.P());
            } else {
                row.f().B(this.a.m, row.P(), str);
            }
        }
    }

    /**
     * Same lookup as realmGet$person, for the NextPlannedVisit link column (n) and the
     * NextPlannedVisitInfo class.
     */
    @Override
    public final NextPlannedVisitInfo realmGet$NextPlannedVisit() {
        this.b.e.g();
        if (this.b.c.B(this.a.n)) {
            return null;
        }
        return (NextPlannedVisitInfo) this.b.e.p(NextPlannedVisitInfo.class, this.b.c.G(this.a.n), Collections.emptyList());
    }

    /**
     * Same two-path link write as realmSet$person, on column n; the proxyState.g check looks for
     * "NextPlannedVisit".
     */
    @Override
    public final void realmSet$NextPlannedVisit(NextPlannedVisitInfo nextPlannedVisitInfo) {
        G_2<ScheduleVisit> proxyState = this.b;
        io.realm.a_2 baseRealm = proxyState.e;
        I_2 realm = (I_2) baseRealm;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("NextPlannedVisit")) {
                return;
            }
            if (nextPlannedVisitInfo != null && !V_2.isManaged(nextPlannedVisitInfo)) {
                nextPlannedVisitInfo = realm.Y(nextPlannedVisitInfo);
            }
            io.realm.internal.o_2 row = this.b.c;
            if (nextPlannedVisitInfo == null) {
                row.v(this.a.n);
                return;
            }
            this.b.a(nextPlannedVisitInfo);
            row.f().y(this.a.n, row.P(), ((io.realm.internal.m_2) nextPlannedVisitInfo).b().c.P());
            return;
        }
        baseRealm.g();
        if (nextPlannedVisitInfo == null) {
            this.b.c.v(this.a.n);
            return;
        }
        this.b.a(nextPlannedVisitInfo);
        this.b.c.o(this.a.n, ((io.realm.internal.m_2) nextPlannedVisitInfo).b().c.P());
    }

    /**
     * Same lookup as realmGet$person, for the CoWorker link column (o).
     */
    @Override
    public final CoWorkerInfo realmGet$CoWorker() {
        this.b.e.g();
        if (this.b.c.B(this.a.o)) {
            return null;
        }
        return (CoWorkerInfo) this.b.e.p(CoWorkerInfo.class, this.b.c.G(this.a.o), Collections.emptyList());
    }

    /**
     * Same two-path link write as realmSet$person, on column o; the proxyState.g check looks for
     * "CoWorker".
     */
    @Override
    public final void realmSet$CoWorker(CoWorkerInfo coWorkerInfo) {
        G_2<ScheduleVisit> proxyState = this.b;
        io.realm.a_2 baseRealm = proxyState.e;
        I_2 realm = (I_2) baseRealm;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("CoWorker")) {
                return;
            }
            if (coWorkerInfo != null && !V_2.isManaged(coWorkerInfo)) {
                coWorkerInfo = realm.Y(coWorkerInfo);
            }
            io.realm.internal.o_2 row = this.b.c;
            if (coWorkerInfo == null) {
                row.v(this.a.o);
                return;
            }
            this.b.a(coWorkerInfo);
            row.f().y(this.a.o, row.P(), ((io.realm.internal.m_2) coWorkerInfo).b().c.P());
            return;
        }
        baseRealm.g();
        if (coWorkerInfo == null) {
            this.b.c.v(this.a.o);
            return;
        }
        this.b.a(coWorkerInfo);
        this.b.c.o(this.a.o, ((io.realm.internal.m_2) coWorkerInfo).b().c.P());
    }

    /**
     * Cached in d after the first call, like realmGet$persons.
     */
    @Override
    public final Q_2<ScheduledService> realmGet$scheduledServiceList() {
        this.b.e.g();
        Q_2<ScheduledService> serviceList = this.d;
        if (serviceList != null) {
            return serviceList;
        }
        OsList list = this.b.c.p(this.a.p);
        return this.d = new Q_2<>(this.b.e, list, ScheduledService.class);
    }

    /**
     * Same replacement rules as realmSet$persons, on the scheduledServiceList column (p). For
     * example, 4 stored and 4 given means four in-place X writes; 4 stored and 5 given means L,
     * then five l appends.
     */
    @Override
    public final void realmSet$scheduledServiceList(Q_2<ScheduledService> services) {
        G_2<ScheduleVisit> proxyState = this.b;
        boolean underConstruction = proxyState.b;
        int i = 0;
        if (underConstruction) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("scheduledServiceList")) {
                return;
            }
            if (services != null && !services.k()) {
                I_2 realm = (I_2) this.b.e;
                Q_2<ScheduledService> managedServices = new Q_2<>();
                for (ScheduledService service : services) {
                    if (service != null && !V_2.isManaged(service)) {
                        managedServices.add(realm.Y(service));
                        continue;
                    }
                    managedServices.add(service);
                }
                services = managedServices;
            }
        }
        this.b.e.g();
        OsList list = this.b.c.p(this.a.p);
        if (services != null && services.size() == list.a0()) {
            int size = services.size();
            for (; i < size; i++) {
                ScheduledService service = services.get(i);
                this.b.a(service);
                list.X(i, ((io.realm.internal.m_2) service).b().c.P());
            }
        } else {
            list.L();
            if (services == null) {
                return;
            }
            int size = services.size();
            for (; i < size; i++) {
                ScheduledService service = services.get(i);
                this.b.a(service);
                list.l(((io.realm.internal.m_2) service).b().c.P());
            }
        }
    }

    /**
     * Reads the departmentId column (q); null is possible.
     */
    @Override
    public final String realmGet$departmentId() {
        this.b.e.g();
        return this.b.c.I(this.a.q);
    }

    /**
     * Same two-path pattern as realmSet$VisitName, on the departmentId column (q).
     */
    @Override
    public final void realmSet$departmentId(String str) {
        if (!this.b.b) {
            this.b.e.g();
            if (str == null) {
                this.b.c.C(this.a.q);
            } else {
                this.b.c.e(this.a.q, str);
            }
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            if (str == null) {
                row.f().A(this.a.q, row.P());
            } else {
                row.f().B(this.a.q, row.P(), str);
            }
        }
    }

    /**
     * Reads the boolean inactive column (r) with m.
     */
    @Override
    public final boolean realmGet$inactive() {
        this.b.e.g();
        return this.b.c.m(this.a.r);
    }

    /**
     * No null case: the boolean is written with g on the row, or with w through the table.
     */
    @Override
    public final void realmSet$inactive(boolean inactive) {
        if (!this.b.b) {
            this.b.e.g();
            this.b.c.g(this.a.r, inactive);
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            row.f().w(this.a.r, row.P(), inactive);
        }
    }

    /**
     * Narrowed from long to int in the same way as realmGet$Duration.
     */
    @Override
    public final int realmGet$status() {
        this.b.e.g();
        return (int) this.b.c.n(this.a.s);
    }

    /**
     * Same shape as realmSet$Duration, on the status column (s).
     */
    @Override
    public final void realmSet$status(int i) {
        if (!this.b.b) {
            this.b.e.g();
            this.b.c.q(this.a.s, (long) i);
        } else if (this.b.f) {
            io.realm.internal.o_2 row = this.b.c;
            row.f().z(this.a.s, row.P(), (long) i);
        }
    }

    /**
     * Resolves each property's column key from the schema's ScheduleVisit entry and stores it in
     * the field of the same position. The names here repeat those in the static block, so a
     * renamed property has to change in both places.
     */
    public static Q0_2.a_2 d(OsSchemaInfo schemaInfo) {
        Q0_2.a_2 columnInfo = new Q0_2.a_2(15, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ScheduleVisit");
        columnInfo.e = columnInfo.b("person", "person", objectSchemaInfo);
        columnInfo.f = columnInfo.b("persons", "persons", objectSchemaInfo);
        columnInfo.g = columnInfo.b("VisitName", "VisitName", objectSchemaInfo);
        columnInfo.h = columnInfo.b("Description", "Description", objectSchemaInfo);
        columnInfo.i = columnInfo.b("StartDateTime", "StartDateTime", objectSchemaInfo);
        columnInfo.j = columnInfo.b("Duration", "Duration", objectSchemaInfo);
        columnInfo.k = columnInfo.b("VisitID", "VisitID", objectSchemaInfo);
        columnInfo.l = columnInfo.b("Note", "Note", objectSchemaInfo);
        columnInfo.m = columnInfo.b("TravelMode", "TravelMode", objectSchemaInfo);
        columnInfo.n = columnInfo.b("NextPlannedVisit", "NextPlannedVisit", objectSchemaInfo);
        columnInfo.o = columnInfo.b("CoWorker", "CoWorker", objectSchemaInfo);
        columnInfo.p = columnInfo.b("scheduledServiceList", "scheduledServiceList", objectSchemaInfo);
        columnInfo.q = columnInfo.b("departmentId", "departmentId", objectSchemaInfo);
        columnInfo.r = columnInfo.b("inactive", "inactive", objectSchemaInfo);
        columnInfo.s = columnInfo.b("status", "status", objectSchemaInfo);
        return columnInfo;
    }

    // Copies the visit into the realm; with update set, an existing row with the same VisitID is overwritten.
    public static ScheduleVisit c(I_2 realm, Q0_2.a_2 columnInfo, ScheduleVisit visit, boolean update, HashMap map, Set set) {
        // A live proxy is checked against this realm. If its l differs from this realm's, the
        // exception about other threads is thrown; if its path (m.c) matches, it is already stored
        // here and is returned unchanged. An object that V_2.isFrozen reports as frozen skips this
        // check and is copied like an unmanaged one.
        if (visit instanceof io.realm.internal.m_2 && !V_2.isFrozen(visit)) {
            io.realm.internal.m_2 sourceProxy = (io.realm.internal.m_2) visit;
            if (sourceProxy.b().e != null) {
                io.realm.a_2 sourceRealm = sourceProxy.b().e;
                if (sourceRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (sourceRealm.m.c.equals(realm.m.c)) {
                    return visit;
                }
            }
        }
        ThreadLocal contextHolder = io.realm.a_2.t;
        io.realm.a_2.b_2 objectContext = (io.realm.a_2.b_2) contextHolder.get();
        // An object already handled earlier in this recursion returns its recorded copy, so shared
        // references and cycles do not produce a second row.
        io.realm.internal.m_2 cachedProxy = (io.realm.internal.m_2) map.get(visit);
        if (cachedProxy != null) {
            return (ScheduleVisit) cachedProxy;
        }
        boolean updateExisting;
        Q0_2 existingProxy;
        if (update) {
            // Looks up the row whose VisitID equals the visit's, searching for a null key when
            // VisitID is null; -1 means no row matched.
            Table table = realm.u.d(ScheduleVisit.class);
            long primaryKeyColumn = columnInfo.k;
            String visitId = visit.realmGet$VisitID();
            long foundRow;
            if (visitId == null) {
                foundRow = Table.nativeFindFirstNull(table.f, primaryKeyColumn);
            } else {
                foundRow = Table.nativeFindFirstString(table.f, primaryKeyColumn, visitId);
            }
            // With no match, the insert branch below runs even though update was requested.
            if (foundRow == -1L) {
                existingProxy = null;
                updateExisting = false;
            } else {
                // The context is filled for the found row only around new Q0_2(), and the finally
                // releases it even if construction throws, so the context does not stay set on the
                // thread.
                try {
                    objectContext.b(realm, table.p(foundRow), columnInfo, false, Collections.emptyList());
                    existingProxy = new Q0_2();
                    // Recorded before any link is walked, so a related object that points back to
                    // this visit resolves to existingProxy.
                    map.put(visit, existingProxy);
                } finally {
                    objectContext.a();
                }
                // On this branch update is true, so updateExisting is true; on the else branch
                // below, update and therefore updateExisting are false.
                updateExisting = update;
            }
        } else {
            updateExisting = update;
            existingProxy = null;
        }
        ScheduleVisit result;
        if (updateExisting) {
            Table table = realm.u.d(ScheduleVisit.class);
            // All fifteen columns are staged on the builder and written together by N(), so the
            // existing row is fully overwritten, links and lists included.
            OsObjectBuilder builder = new OsObjectBuilder(table, set);
            Person person = visit.realmGet$person();
            b0_2 schema = realm.u;
            // A null link is staged as cleared with p; otherwise the recorded copy is used, or the
            // Person is copied recursively with update set to true.
            if (person == null) {
                builder.p(columnInfo.e);
            } else {
                Person cachedPerson = (Person) map.get(person);
                if (cachedPerson != null) {
                    builder.w(columnInfo.e, cachedPerson);
                } else {
                    builder.w(columnInfo.e, J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), person, true, map, set));
                }
            }
            Q_2 persons = visit.realmGet$persons();
            // Each element is resolved the same way into a new list; a null source list is written
            // as an empty list, clearing whatever the row held.
            if (persons != null) {
                Q_2 managedPersons = new Q_2<>();
                for (int i = 0; i < persons.size(); i++) {
                    Person item = (Person) persons.get(i);
                    Person cachedItem = (Person) map.get(item);
                    if (cachedItem != null) {
                        managedPersons.add(cachedItem);
                    } else {
                        managedPersons.add(J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), item, true, map, set));
                    }
                }
                builder.C(columnInfo.f, managedPersons);
            } else {
                builder.C(columnInfo.f, new Q_2<>());
            }
            builder.F(columnInfo.g, visit.realmGet$VisitName());
            builder.F(columnInfo.h, visit.realmGet$Description());
            builder.c(columnInfo.i, visit.realmGet$StartDateTime());
            builder.g(columnInfo.j, visit.realmGet$Duration());
            builder.F(columnInfo.k, visit.realmGet$VisitID());
            builder.F(columnInfo.l, visit.realmGet$Note());
            builder.F(columnInfo.m, visit.realmGet$TravelMode());
            NextPlannedVisitInfo nextPlannedVisit = visit.realmGet$NextPlannedVisit();
            if (nextPlannedVisit == null) {
                builder.p(columnInfo.n);
            } else {
                NextPlannedVisitInfo cachedNextPlannedVisit = (NextPlannedVisitInfo) map.get(nextPlannedVisit);
                if (cachedNextPlannedVisit != null) {
                    builder.w(columnInfo.n, cachedNextPlannedVisit);
                } else {
                    builder.w(columnInfo.n, E0_2.c(realm, (E0_2.a_2) schema.a(NextPlannedVisitInfo.class), nextPlannedVisit, true, map, set));
                }
            }
            CoWorkerInfo coWorker = visit.realmGet$CoWorker();
            if (coWorker == null) {
                builder.p(columnInfo.o);
            } else {
                CoWorkerInfo cachedCoWorker = (CoWorkerInfo) map.get(coWorker);
                if (cachedCoWorker != null) {
                    builder.w(columnInfo.o, cachedCoWorker);
                } else {
                    builder.w(columnInfo.o, CoWorkerInfoRealmProxy.c(realm, (CoWorkerInfoRealmProxy.a_2) schema.a(CoWorkerInfo.class), coWorker, true, map, set));
                }
            }
            // Same element handling as persons, through R0_2.c; a null list is again written as
            // empty.
            Q_2 services = visit.realmGet$scheduledServiceList();
            if (services != null) {
                Q_2 managedServices = new Q_2<>();
                for (int i = 0; i < services.size(); i++) {
                    ScheduledService service = (ScheduledService) services.get(i);
                    ScheduledService cachedService = (ScheduledService) map.get(service);
                    if (cachedService != null) {
                        managedServices.add(cachedService);
                    } else {
                        managedServices.add(R0_2.c(realm, (R0_2.a_2) schema.a(ScheduledService.class), service, true, map, set));
                    }
                }
                builder.C(columnInfo.p, managedServices);
            } else {
                builder.C(columnInfo.p, new Q_2<>());
            }
            builder.F(columnInfo.q, visit.realmGet$departmentId());
            builder.a(columnInfo.r, visit.realmGet$inactive());
            builder.g(columnInfo.s, visit.realmGet$status());
            // After N() writes the staged values, the result is the proxy built for the found row,
            // not a new object.
            builder.N();
            result = existingProxy;
        } else {
            io.realm.internal.m_2 cachedCopy = (io.realm.internal.m_2) map.get(visit);
            if (cachedCopy != null) {
                result = (ScheduleVisit) cachedCopy;
            } else {
                // The row is created from the ten value columns only; links and lists are set
                // afterwards through newProxy's own setters, once the visit is in the map.
                Table table = realm.u.d(ScheduleVisit.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, set);
                builder.F(columnInfo.g, visit.realmGet$VisitName());
                builder.F(columnInfo.h, visit.realmGet$Description());
                builder.c(columnInfo.i, visit.realmGet$StartDateTime());
                builder.g(columnInfo.j, visit.realmGet$Duration());
                builder.F(columnInfo.k, visit.realmGet$VisitID());
                builder.F(columnInfo.l, visit.realmGet$Note());
                builder.F(columnInfo.m, visit.realmGet$TravelMode());
                builder.F(columnInfo.q, visit.realmGet$departmentId());
                builder.a(columnInfo.r, visit.realmGet$inactive());
                builder.g(columnInfo.s, visit.realmGet$status());
                // I() creates the row and returns it; the context is filled for that row only long
                // enough to construct newProxy.
                UncheckedRow row = builder.I();
                io.realm.a_2.b_2 newContext = (io.realm.a_2.b_2) contextHolder.get();
                b0_2 schema = realm.u;
                newContext.b(realm, row, schema.a(ScheduleVisit.class), false, Collections.emptyList());
                Q0_2 newProxy = new Q0_2();
                newContext.a();
                // Recording the visit before the links are walked lets a cycle that leads back
                // here resolve to newProxy instead of recursing without end.
                map.put(visit, newProxy);
                // Related objects get the caller's update value, so with update true and no
                // matching visit row, they can still overwrite their own existing rows.
                Person person = visit.realmGet$person();
                if (person == null) {
                    newProxy.realmSet$person(null);
                } else {
                    Person cachedPerson = (Person) map.get(person);
                    if (cachedPerson != null) {
                        newProxy.realmSet$person(cachedPerson);
                    } else {
                        newProxy.realmSet$person(J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), person, update, map, set));
                    }
                }
                Q_2 persons = visit.realmGet$persons();
                if (persons != null) {
                    // The new row's list is cleared and then filled in source order, each element
                    // taken from the map or copied recursively.
                    Q_2<Person> targetPersons = newProxy.realmGet$persons();
                    targetPersons.clear();
                    for (int i = 0; i < persons.size(); i++) {
                        Person item = (Person) persons.get(i);
                        Person cachedItem = (Person) map.get(item);
                        if (cachedItem != null) {
                            targetPersons.add(cachedItem);
                        } else {
                            targetPersons.add(J0_2.c(realm, (J0_2.a_2) schema.a(Person.class), item, update, map, set));
                        }
                    }
                }
                NextPlannedVisitInfo nextPlannedVisit = visit.realmGet$NextPlannedVisit();
                if (nextPlannedVisit == null) {
                    newProxy.realmSet$NextPlannedVisit(null);
                } else {
                    NextPlannedVisitInfo cachedNextPlannedVisit = (NextPlannedVisitInfo) map.get(nextPlannedVisit);
                    if (cachedNextPlannedVisit != null) {
                        newProxy.realmSet$NextPlannedVisit(cachedNextPlannedVisit);
                    } else {
                        newProxy.realmSet$NextPlannedVisit(E0_2.c(realm, (E0_2.a_2) schema.a(NextPlannedVisitInfo.class), nextPlannedVisit, update,
                                map, set));
                    }
                }
                CoWorkerInfo coWorker = visit.realmGet$CoWorker();
                if (coWorker == null) {
                    newProxy.realmSet$CoWorker(null);
                } else {
                    CoWorkerInfo cachedCoWorker = (CoWorkerInfo) map.get(coWorker);
                    if (cachedCoWorker != null) {
                        newProxy.realmSet$CoWorker(cachedCoWorker);
                    } else {
                        newProxy.realmSet$CoWorker(CoWorkerInfoRealmProxy.c(realm, (CoWorkerInfoRealmProxy.a_2) schema.a(CoWorkerInfo.class), coWorker, update, map, set));
                    }
                }
                // Filled the same way as persons, through R0_2.c.
                Q_2 services = visit.realmGet$scheduledServiceList();
                if (services != null) {
                    Q_2<ScheduledService> targetServices = newProxy.realmGet$scheduledServiceList();
                    targetServices.clear();
                    for (int i = 0; i < services.size(); i++) {
                        ScheduledService service = (ScheduledService) services.get(i);
                        ScheduledService cachedService = (ScheduledService) map.get(service);
                        if (cachedService != null) {
                            targetServices.add(cachedService);
                        } else {
                            targetServices.add(R0_2.c(realm, (R0_2.a_2) schema.a(ScheduledService.class), service, update, map, set));
                        }
                    }
                }
                result = newProxy;
            }
        }
        return result;
    }

    // Inserts the visit as a new row; a row with the same VisitID must not exist yet.
    public static long f(I_2 realm, ScheduleVisit visit, HashMap map) {
        // A live proxy whose realm has this realm's path is not inserted again; its row key is
        // returned.
        if (visit instanceof io.realm.internal.m_2 && !V_2.isFrozen(visit)) {
            io.realm.internal.m_2 sourceProxy = (io.realm.internal.m_2) visit;
            if (sourceProxy.b().e != null && sourceProxy.b().e.m.c.equals(realm.m.c)) {
                return sourceProxy.b().c.P();
            }
        }
        Table table = realm.u.d(ScheduleVisit.class);
        long tablePtr = table.f;
        Q0_2.a_2 columnInfo = (Q0_2.a_2) realm.u.a(ScheduleVisit.class);
        long primaryKeyColumn = columnInfo.k;
        String visitId = visit.realmGet$VisitID();
        // An existing row with this VisitID, or a row with a null key when VisitID is null, stops
        // the insert here, before any row is created; Table.C receives the key.
        if ((visitId == null ? Table.nativeFindFirstNull(tablePtr, primaryKeyColumn) : Table.nativeFindFirstString(tablePtr, primaryKeyColumn, visitId)) != -1L) {
            Table.C(visitId);
            throw null;
        }
        // createRowWithPrimaryKey makes the row with its key already set, so the VisitID column is
        // not written again below.
        long rowKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, visitId);
        // In f and g the map holds row keys as Long, recorded before recursion so that references
        // back to this visit reuse rowKey.
        map.put(visit, rowKey);
        Person person = visit.realmGet$person();
        if (person != null) {
            Long cachedKey = (Long) map.get(person);
            // A Person already inserted in this run reuses its recorded key; otherwise J0_2.f
            // inserts it and returns its new key.
            Long linkKey = cachedKey == null ? Long.valueOf(J0_2.f(realm, person, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.e, rowKey, linkKey, false);
        }
        Q_2 persons = visit.realmGet$persons();
        // Elements are appended in iteration order; for a null list nothing is appended.
        if (persons != null) {
            OsList personList = new OsList(table.p(rowKey), columnInfo.f);
            for (Person item : (Q_2<Person>) persons) {
                Long itemKey = (Long) map.get(item);
                if (itemKey == null) {
                    itemKey = J0_2.f(realm, item, map);
                }
                personList.l(itemKey);
            }
        }
        String visitName = visit.realmGet$VisitName();
        // Null values are skipped because the row is new, leaving those columns as they were
        // created.
        if (visitName != null) {
            Table.nativeSetString(tablePtr, columnInfo.g, rowKey, visitName, false);
        }
        String description = visit.realmGet$Description();
        if (description != null) {
            Table.nativeSetString(tablePtr, columnInfo.h, rowKey, description, false);
        }
        Date startDateTime = visit.realmGet$StartDateTime();
        if (startDateTime != null) {
            Table.nativeSetTimestamp(tablePtr, columnInfo.i, rowKey, startDateTime.getTime(), false);
        }
        // Duration, inactive and status have no null case and are always written.
        Table.nativeSetLong(tablePtr, columnInfo.j, rowKey, visit.realmGet$Duration(), false);
        String note = visit.realmGet$Note();
        if (note != null) {
            Table.nativeSetString(tablePtr, columnInfo.l, rowKey, note, false);
        }
        String travelMode = visit.realmGet$TravelMode();
        if (travelMode != null) {
            Table.nativeSetString(tablePtr, columnInfo.m, rowKey, travelMode, false);
        }
        NextPlannedVisitInfo nextPlannedVisit = visit.realmGet$NextPlannedVisit();
        if (nextPlannedVisit != null) {
            Long cachedKey = (Long) map.get(nextPlannedVisit);
            Long linkKey = cachedKey == null ? Long.valueOf(E0_2.f(realm, nextPlannedVisit, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.n, rowKey, linkKey, false);
        }
        CoWorkerInfo coWorker = visit.realmGet$CoWorker();
        if (coWorker != null) {
            Long cachedKey = (Long) map.get(coWorker);
            Long linkKey = cachedKey == null ? Long.valueOf(CoWorkerInfoRealmProxy.f(realm, coWorker, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.o, rowKey, linkKey, false);
        }
        Q_2 services = visit.realmGet$scheduledServiceList();
        if (services != null) {
            OsList serviceList = new OsList(table.p(rowKey), columnInfo.p);
            for (ScheduledService service : (Q_2<ScheduledService>) services) {
                Long serviceKey = (Long) map.get(service);
                if (serviceKey == null) {
                    serviceKey = R0_2.f(realm, service, map);
                }
                serviceList.l(serviceKey);
            }
        }
        String departmentId = visit.realmGet$departmentId();
        if (departmentId != null) {
            Table.nativeSetString(tablePtr, columnInfo.q, rowKey, departmentId, false);
        }
        Table.nativeSetBoolean(tablePtr, columnInfo.r, rowKey, visit.realmGet$inactive(), false);
        Table.nativeSetLong(tablePtr, columnInfo.s, rowKey, visit.realmGet$status(), false);
        return rowKey;
    }

    // Inserts the visit or overwrites the row that has the same VisitID.
    public static long g(I_2 realm, ScheduleVisit visit, HashMap map) {
        // Same early return as in f: a live proxy of this realm yields its own row key.
        if (visit instanceof io.realm.internal.m_2 && !V_2.isFrozen(visit)) {
            io.realm.internal.m_2 sourceProxy = (io.realm.internal.m_2) visit;
            if (sourceProxy.b().e != null && sourceProxy.b().e.m.c.equals(realm.m.c)) {
                return sourceProxy.b().c.P();
            }
        }
        Table table = realm.u.d(ScheduleVisit.class);
        long tablePtr = table.f;
        Q0_2.a_2 columnInfo = (Q0_2.a_2) realm.u.a(ScheduleVisit.class);
        long primaryKeyColumn = columnInfo.k;
        String visitId = visit.realmGet$VisitID();
        long foundRow;
        if (visitId == null) {
            foundRow = Table.nativeFindFirstNull(tablePtr, primaryKeyColumn);
        } else {
            foundRow = Table.nativeFindFirstString(tablePtr, primaryKeyColumn, visitId);
        }
        // A found row is reused; on -1 a new row is created with this key.
        long rowKey = foundRow == -1L ? OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, visitId) : foundRow;
        map.put(visit, rowKey);
        Person person = visit.realmGet$person();
        if (person != null) {
            Long cachedKey = (Long) map.get(person);
            Long linkKey = cachedKey == null ? Long.valueOf(J0_2.g(realm, person, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.e, rowKey, linkKey, false);
        } else {
            // Unlike f, null values are written explicitly with nativeNullifyLink or
            // nativeSetNull, since a reused row can still hold old values.
            Table.nativeNullifyLink(tablePtr, columnInfo.e, rowKey);
        }
        OsList personList = new OsList(table.p(rowKey), columnInfo.f);
        Q_2 persons = visit.realmGet$persons();
        // Same size rule as the list setters: 2 stored and 2 given means in-place X writes;
        // otherwise L clears the list and l appends. A null source list leaves the stored list
        // empty.
        if (persons != null && persons.size() == personList.a0()) {
            int size = persons.size();
            for (int i = 0; i < size; i++) {
                Person item = (Person) persons.get(i);
                Long itemKey = (Long) map.get(item);
                if (itemKey == null) {
                    // Related objects also go through their g, so they too are inserted or
                    // overwritten by their own key.
                    itemKey = J0_2.g(realm, item, map);
                }
                personList.X(i, itemKey);
            }
        } else {
            personList.L();
            if (persons != null) {
                for (Person item : (Q_2<Person>) persons) {
                    Long itemKey = (Long) map.get(item);
                    if (itemKey == null) {
                        itemKey = J0_2.g(realm, item, map);
                    }
                    personList.l(itemKey);
                }
            }
        }
        // Every nullable scalar column is written or nulled, so no old value survives on a reused
        // row.
        String visitName = visit.realmGet$VisitName();
        if (visitName != null) {
            Table.nativeSetString(tablePtr, columnInfo.g, rowKey, visitName, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
        }
        String description = visit.realmGet$Description();
        if (description != null) {
            Table.nativeSetString(tablePtr, columnInfo.h, rowKey, description, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
        }
        Date startDateTime = visit.realmGet$StartDateTime();
        if (startDateTime != null) {
            Table.nativeSetTimestamp(tablePtr, columnInfo.i, rowKey, startDateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
        }
        // Written unconditionally, as are inactive and status below.
        Table.nativeSetLong(tablePtr, columnInfo.j, rowKey, visit.realmGet$Duration(), false);
        String note = visit.realmGet$Note();
        if (note != null) {
            Table.nativeSetString(tablePtr, columnInfo.l, rowKey, note, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.l, rowKey, false);
        }
        String travelMode = visit.realmGet$TravelMode();
        if (travelMode != null) {
            Table.nativeSetString(tablePtr, columnInfo.m, rowKey, travelMode, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.m, rowKey, false);
        }
        NextPlannedVisitInfo nextPlannedVisit = visit.realmGet$NextPlannedVisit();
        if (nextPlannedVisit != null) {
            Long cachedKey = (Long) map.get(nextPlannedVisit);
            Long linkKey = cachedKey == null ? Long.valueOf(E0_2.g(realm, nextPlannedVisit, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.n, rowKey, linkKey, false);
        } else {
            Table.nativeNullifyLink(tablePtr, columnInfo.n, rowKey);
        }
        CoWorkerInfo coWorker = visit.realmGet$CoWorker();
        if (coWorker != null) {
            Long cachedKey = (Long) map.get(coWorker);
            Long linkKey = cachedKey == null ? Long.valueOf(CoWorkerInfoRealmProxy.g(realm, coWorker, map)) : cachedKey;
            Table.nativeSetLink(tablePtr, columnInfo.o, rowKey, linkKey, false);
        } else {
            Table.nativeNullifyLink(tablePtr, columnInfo.o, rowKey);
        }
        // Same size rule and element handling as persons, through R0_2.g.
        OsList serviceList = new OsList(table.p(rowKey), columnInfo.p);
        Q_2 services = visit.realmGet$scheduledServiceList();
        if (services != null && services.size() == serviceList.a0()) {
            int size = services.size();
            for (int i = 0; i < size; i++) {
                ScheduledService service = (ScheduledService) services.get(i);
                Long serviceKey = (Long) map.get(service);
                if (serviceKey == null) {
                    serviceKey = R0_2.g(realm, service, map);
                }
                serviceList.X(i, serviceKey);
            }
        } else {
            serviceList.L();
            if (services != null) {
                for (ScheduledService service : (Q_2<ScheduledService>) services) {
                    Long serviceKey = (Long) map.get(service);
                    if (serviceKey == null) {
                        serviceKey = R0_2.g(realm, service, map);
                    }
                    serviceList.l(serviceKey);
                }
            }
        }
        String departmentId = visit.realmGet$departmentId();
        if (departmentId != null) {
            Table.nativeSetString(tablePtr, columnInfo.q, rowKey, departmentId, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.q, rowKey, false);
        }
        Table.nativeSetBoolean(tablePtr, columnInfo.r, rowKey, visit.realmGet$inactive(), false);
        Table.nativeSetLong(tablePtr, columnInfo.s, rowKey, visit.realmGet$status(), false);
        return rowKey;
    }

    // Builds an unmanaged copy; map caches the copies by source object together with their depth.
    public static ScheduleVisit e(ScheduleVisit visit, int depth, HashMap map) {
        // depth is an int, so the first test always holds; only a null visit makes the method
        // return null.
        if (depth <= Integer.MAX_VALUE && visit != null) {
            io.realm.internal.m_2.a_2 cacheData = (io.realm.internal.m_2.a_2) map.get(visit);
            ScheduleVisit copy;
            // The first time a source is met, a new ScheduleVisit is made and recorded with its
            // depth before recursion, so cycles find it.
            if (cacheData == null) {
                copy = new ScheduleVisit();
                map.put(visit, new io.realm.internal.m_2.a_2<>(depth, copy));
            } else {
                int cachedDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                // Example: a source first copied at depth 3 and met again at depth 4 returns the
                // cached copy unchanged. Met instead at depth 1, since 1 < 3 the same copy object
                // is refilled and its cached depth set to 1, so its related objects are visited at
                // depth 2 instead of 4.
                if (depth >= cachedDepth) {
                    return (ScheduleVisit) cachedObject;
                }
                copy = (ScheduleVisit) cachedObject;
                cacheData.a = depth;
            }
            I_2 sourceRealm = (I_2) ((io.realm.internal.m_2) visit).b().e;
            Person person = visit.realmGet$person();
            // Every related object is copied one level deeper than this visit.
            int nextDepth = depth + 1;
            copy.realmSet$person(J0_2.e(person, nextDepth, map));
            int serviceIndex = 0;
            // At depth Integer.MAX_VALUE both lists are set to null instead of being copied.
            if (depth == Integer.MAX_VALUE) {
                copy.realmSet$persons(null);
            } else {
                // Each element is copied through J0_2.e with the shared map, so a Person that
                // appears in several places maps to one copy.
                Q_2 persons = visit.realmGet$persons();
                Q_2 copiedPersons = new Q_2<>();
                copy.realmSet$persons(copiedPersons);
                int size = persons.size();
                for (int personIndex = 0; personIndex < size; personIndex++) {
                    copiedPersons.add(J0_2.e((Person) persons.get(personIndex), nextDepth, map));
                }
            }
            copy.realmSet$VisitName(visit.realmGet$VisitName());
            copy.realmSet$Description(visit.realmGet$Description());
            copy.realmSet$StartDateTime(visit.realmGet$StartDateTime());
            copy.realmSet$Duration(visit.realmGet$Duration());
            // copy is a new ScheduleVisit rather than a Q0_2, so this call uses the model class's
            // setter, not the throwing override above.
            copy.realmSet$VisitID(visit.realmGet$VisitID());
            copy.realmSet$Note(visit.realmGet$Note());
            copy.realmSet$TravelMode(visit.realmGet$TravelMode());
            // Single links are copied through the related class's e with the same map and
            // nextDepth.
            copy.realmSet$NextPlannedVisit(E0_2.e(visit.realmGet$NextPlannedVisit(), nextDepth, map));
            copy.realmSet$CoWorker(CoWorkerInfoRealmProxy.e(visit.realmGet$CoWorker(), nextDepth, map));
            if (depth == Integer.MAX_VALUE) {
                copy.realmSet$scheduledServiceList(null);
            } else {
                Q_2 services = visit.realmGet$scheduledServiceList();
                Q_2 copiedServices = new Q_2<>();
                copy.realmSet$scheduledServiceList(copiedServices);
                int size = services.size();
                for (; serviceIndex < size; serviceIndex++) {
                    copiedServices.add(R0_2.e((ScheduledService) services.get(serviceIndex), nextDepth, map));
                }
            }
            copy.realmSet$departmentId(visit.realmGet$departmentId());
            copy.realmSet$inactive(visit.realmGet$inactive());
            copy.realmSet$status(visit.realmGet$status());
            return copy;
        }
        return null;
    }

    /**
     * Exposes this.b; the code here reads other objects' state the same way, through ((m_2)
     * obj).b(), to get their row (c) and realm (e).
     */
    @Override
    public final G_2<?> b() {
        return this.b;
    }

    // Binds this proxy to the object context prepared for the current thread.
    @Override
    public final void a() {
        // Runs only once per object: after this.b is set, further calls change nothing.
        if (this.b != null) {
            return;
        }
        // Reads the context that c() fills with objectContext.b just before constructing a Q0_2
        // and releases with a() just after, so this read has to fall within that window to see the
        // intended row.
        io.realm.a_2.b_2 objectContext = (io.realm.a_2.b_2) io.realm.a_2.t.get();
        // The context's column info must be an a_2, or this cast throws.
        this.a = (Q0_2.a_2) objectContext.c;
        G_2<ScheduleVisit> proxyState = new G_2<>(this);
        this.b = proxyState;
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    /**
     * Link fields print only the target type name or null, and lists only their size, so related
     * objects are not walked. Example: a visit with no person and two persons begins
     * "ScheduleVisit = proxy[{person:null},{persons:RealmList<Person>[2]},". Each value is read
     * through the getters, so g() runs on the realm for every one.
     */
    @Override
    public final String toString() {
        // An object that V_2.isValid rejects prints a fixed text without reading any column.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("ScheduleVisit = proxy[");
        sb.append("{person:");
        sb.append(realmGet$person() != null ? "Person" : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{persons:");
        sb.append("RealmList<Person>[");
        sb.append(realmGet$persons().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{VisitName:");
        sb.append(realmGet$VisitName() != null ? realmGet$VisitName() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{Description:");
        sb.append(realmGet$Description() != null ? realmGet$Description() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{StartDateTime:");
        sb.append(realmGet$StartDateTime() != null ? realmGet$StartDateTime() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{Duration:");
        sb.append(realmGet$Duration());
        sb.append("}");
        sb.append(",");
        sb.append("{VisitID:");
        sb.append(realmGet$VisitID() != null ? realmGet$VisitID() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{Note:");
        sb.append(realmGet$Note() != null ? realmGet$Note() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{TravelMode:");
        sb.append(realmGet$TravelMode() != null ? realmGet$TravelMode() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{NextPlannedVisit:");
        sb.append(realmGet$NextPlannedVisit() != null ? "NextPlannedVisitInfo" : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{CoWorker:");
        sb.append(realmGet$CoWorker() != null ? "CoWorkerInfo" : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{scheduledServiceList:");
        sb.append("RealmList<ScheduledService>[");
        sb.append(realmGet$scheduledServiceList().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{departmentId:");
        sb.append(realmGet$departmentId() != null ? realmGet$departmentId() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{inactive:");
        sb.append(realmGet$inactive());
        sb.append("}");
        sb.append(",");
        sb.append("{status:");
        sb.append(realmGet$status());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Combines the realm path, table name and row key, three of the things equals compares, so
     * equal proxies hash alike. Example: with path and table name both null and row key 5, the
     * result is (527 * 31 + 0) * 31 + 5 = 506452.
     */
    @Override
    public final int hashCode() {
        String path = this.b.e.m.c;
        String tableName = this.b.c.f().n();
        long rowKey = this.b.c.P();
        int i = 0;
        int hashCode = (527 + (path != null ? path.hashCode() : 0)) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        }
        // rowKey ^ (rowKey >>> 32) folds the 64-bit key into an int, as Long.hashCode does; a key
        // of 5 stays 5.
        return ((hashCode + i) * 31) + ((int) (rowKey ^ (rowKey >>> 32)));
    }

    /**
     * Two objects are equal only when both are Q0_2 and they match on realm path, N(), the version
     * id of o, table name and row key. A plain ScheduleVisit never equals a proxy, because
     * getClass differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Q0_2 other = (Q0_2) obj;
        io.realm.a_2 baseRealm = this.b.e;
        io.realm.a_2 otherRealm = other.b.e;
        String path = baseRealm.m.c;
        String otherPath = otherRealm.m.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        // Two proxies on the same row key whose realms differ in N() or in o's version id compare
        // unequal.
        if (baseRealm.N() != otherRealm.N() || !baseRealm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }
        String tableName = this.b.c.f().n();
        String otherTableName = other.b.c.f().n();
        // Two null table names count as a match; once the tables match, the row key comparison
        // decides the result.
        if (tableName == null ? otherTableName == null : tableName.equals(otherTableName)) {
            return this.b.c.P() == other.b.c.P();
        }
        return false;
    }
}
