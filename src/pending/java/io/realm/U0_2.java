/*
 * Maps SessionUser objects onto rows of the SessionUser table. The static schema e and the
 * column-key holder a_2 describe seven properties, and the instance accessors read and write those
 * columns through the row held in the ProxyState b, with the two StoredFeature lists wrapped and
 * cached in c and d. A proxy's a() must run before any accessor, because it fills a and b from the
 * thread-local BaseRealm.t context. The static methods move data between plain SessionUser objects
 * and the table: c copies or updates through OsObjectBuilder, f and g write with direct native
 * table calls, and e builds a detached copy. The copy methods c, e, f and g each take a
 * caller-owned HashMap keyed by source object, and they pass each StoredFeature item to the
 * same-named method of V0_2 together with that same map.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.o_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;

/**
 * Realm proxy for {@link SessionUser}.
 */
@SuppressWarnings("all")
public final class U0_2 extends SessionUser
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the seven SessionUser properties, one per field from e to k, which
     * d resolves by name from the live schema; the accessors pass these keys to the row instead of
     * property names.
     */
    public static final class a_2 extends ColumnInfo {

        public long e; // personnelId column
        public long f; // identifier column
        public long g; // isAlarmVolumeMuted column
        public long h; // departmentId column
        public long i; // enabledFeatures column
        public long j; // disabledFeatures column
        public long k; // realmName column (primary key)

        /**
         * d always builds it with a count of 7 and mutable set to true; both values go to
         * ColumnInfo unchanged.
         */
        public a_2(int maxColumnCount, boolean mutable) {
            super(maxColumnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to a_2, so passing any other ColumnInfo subtype throws
            // ClassCastException. All seven keys are copied, and a field added to a_2 has to be
            // copied here too, or dst keeps its old key.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
        }
    }

    /**
     * Built once when the class loads and never reassigned; it names the table SessionUser and
     * adds the properties in the same order as the fields of a_2.
     */
    public static final OsObjectSchemaInfo e;

    static {
        // The 7 equals the number of properties added below and the column count that d passes to
        // a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SessionUser", 7, 0);
        builder.c("personnelId", RealmFieldType.STRING, false, false);
        builder.c("identifier", RealmFieldType.STRING, false, false);
        builder.c("isAlarmVolumeMuted", RealmFieldType.BOOLEAN, false, true);
        builder.c("departmentId", RealmFieldType.STRING, false, false);
        // Both list properties link to StoredFeature, so every element stored in them is a row of
        // that table, produced through V0_2 in the copy methods.
        builder.b("enabledFeatures", RealmFieldType.LIST, "StoredFeature");
        builder.b("disabledFeatures", RealmFieldType.LIST, "StoredFeature");
        // realmName is added with its first flag true, unlike the other scalar properties; f and g
        // use its column k as the primary key column when finding or creating rows.
        builder.c("realmName", RealmFieldType.STRING, true, false);
        e = builder.d();
    }

    /**
     * Column keys for this proxy, taken from the thread-local context in a(); null until a() has
     * run.
     */
    public a_2 a;
    /**
     * Proxy state holding the BaseRealm (e) and the row (c) that every accessor goes through; a()
     * creates it once.
     */
    public ProxyState<SessionUser> b;
    /**
     * Cached wrapper for enabledFeatures, built by its getter on first use and reused after that;
     * d does the same for disabledFeatures.
     */
    public RealmList<StoredFeature> c;
    public RealmList<StoredFeature> d;

    public U0_2() {
        b.b();
    }

    @Override
    public final void a() {
        // Returns at once when b is already set, so repeated calls keep the first realm, row and
        // column info.
        if (this.b != null) {
            return;
        }
        // Reads the context for the current thread from BaseRealm.t; c fills it with b(realm, row,
        // column info, false, empty list) right before each new U0_2() and calls a() on it
        // afterward.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) context.c;
        this.b = new ProxyState<SessionUser>(this);
        // The realm, the row and the two remaining context values are copied into the new
        // ProxyState; later accessors read them from b, not from the context.
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$personnelId() {
        // As in every getter, g() is called on the realm first, then the string at column key a.e
        // is read from the row with I.
        b.e.g();
        return (java.lang.String) b.c.I(a.e);
    }

    @Override
    public final void realmSet$personnelId(String value) {
        // Two write paths. When the state's b flag is set, the value goes straight to the row's
        // table at row P(), A for null and B for a string, and the write is dropped if f is false.
        // Otherwise g() is called on the realm and the row itself takes C(column) for null or
        // e(column, value).
        ProxyState<SessionUser> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            o_2 row = proxyState.c;
            if (value == null) {
                row.f().A(a.e, row.P());
            } else {
                row.f().B(a.e, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(a.e);
            return;
        }
        proxyState.c.e(a.e, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$identifier() {
        b.e.g();
        return (java.lang.String) b.c.I(a.f);
    }

    @Override
    public final void realmSet$identifier(String value) {
        // Same two paths as realmSet$personnelId, for column a.f.
        ProxyState<SessionUser> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            o_2 row = proxyState.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(a.f);
            return;
        }
        proxyState.c.e(a.f, value);
    }

    @Override
    public final boolean realmGet$isAlarmVolumeMuted() {
        // Unlike the string getters there is no null case: the value comes back through m as a
        // primitive boolean.
        b.e.g();
        return (boolean) b.c.m(a.g);
    }

    @Override
    public final void realmSet$isAlarmVolumeMuted(boolean value) {
        // Same two paths as the string setters but with no null branch: the table write uses w
        // with the row's P(), and the row write uses g(column, value).
        ProxyState<SessionUser> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            proxyState.c.f().w(a.g, proxyState.c.P(), value);
            return;
        }

        proxyState.e.g();
        proxyState.c.g(a.g, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$departmentId() {
        b.e.g();
        return (java.lang.String) b.c.I(a.h);
    }

    @Override
    public final void realmSet$departmentId(String value) {
        // Same two paths as realmSet$personnelId, for column a.h.
        ProxyState<SessionUser> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            o_2 row = proxyState.c;
            if (value == null) {
                row.f().A(a.h, row.P());
            } else {
                row.f().B(a.h, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(a.h);
            return;
        }
        proxyState.c.e(a.h, value);
    }

    @Override
    public final RealmList<StoredFeature> realmGet$enabledFeatures() {
        // g() on the realm runs on every call, even when the cached list is returned.
        b.e.g();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // The wrapper is built over the OsList from p(a.i) and the realm in b.e; storing it in
            // c means every caller gets the same RealmList instance for as long as this proxy
            // lives.
            OsList osList = b.c.p(a.i);
            c = new RealmList<StoredFeature>(b.e, osList, StoredFeature.class);
            return c;
        }
    }

    @Override
    public final void realmSet$enabledFeatures(RealmList<StoredFeature> value) {
        ProxyState<SessionUser> proxyState = this.b;
        // When b is set, the write is dropped if f is false or if the string collection g contains
        // this property name. If the input list's k() is false, it is then replaced by a new list
        // in which each non-null element that V_2.isManaged rejects is first passed through
        // realm.Y.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("enabledFeatures")) {
                return;
            }
            if (value != null && !value.k()) {
                // b.e is cast to Realm here, so this path throws ClassCastException when the
                // proxy's realm is some other BaseRealm subtype.
                Realm realm = (Realm) this.b.e;
                RealmList<StoredFeature> original = value;
                // A fresh list is filled, so the caller's list is left as it was; null elements
                // and elements that V_2.isManaged accepts are added unchanged.
                value = new RealmList<StoredFeature>();
                for (StoredFeature object : original) {
                    if (object == null || V_2.isManaged(object)) {
                        value.add(object);
                    } else {
                        value.add(realm.Y(object));
                    }
                }
            }
        }
        this.b.e.g();
        OsList osList = this.b.c.p(a.i);
        // Compares the new size with a0() of the stored list. Equal sizes take the X(index, key)
        // path; any other size runs L() and then adds each element's row key with l, in list
        // order. Example: stored 3, new 3 gives X(0), X(1), X(2); stored 3, new 2 gives L() and
        // two l calls.
        if (value != null && value.size() == osList.a0()) {
            // For lists of equal lengths the rows are replaced one by one.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature linkedObject = (StoredFeature)value.get(i);
                // b.a is called on each element before the element is cast to RealmObjectProxy to
                // read its row's P().
                this.b.a(linkedObject);
                osList.X(i, ((RealmObjectProxy)linkedObject).b().c.P());
            }
        } else {
            // L() runs before the null check, so passing null still calls L() on the stored list
            // and then returns.
            osList.L();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature linkedObject = (StoredFeature)value.get(i);
                this.b.a(linkedObject);
                osList.l(((RealmObjectProxy)linkedObject).b().c.P());
            }
        }
    }

    @Override
    public final RealmList<StoredFeature> realmGet$disabledFeatures() {
        // Same as the enabledFeatures getter, using column a.j and the cache field d.
        b.e.g();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.c.p(a.j);
            d = new RealmList<StoredFeature>(b.e, osList, StoredFeature.class);
            return d;
        }
    }

    @Override
    public final void realmSet$disabledFeatures(RealmList<StoredFeature> value) {
        // Same steps as realmSet$enabledFeatures, checking the name disabledFeatures and writing
        // the OsList at column a.j.
        ProxyState<SessionUser> proxyState = this.b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("disabledFeatures")) {
                return;
            }
            if (value != null && !value.k()) {
                Realm realm = (Realm) this.b.e;
                RealmList<StoredFeature> original = value;
                value = new RealmList<StoredFeature>();
                for (StoredFeature object : original) {
                    if (object == null || V_2.isManaged(object)) {
                        value.add(object);
                    } else {
                        value.add(realm.Y(object));
                    }
                }
            }
        }
        this.b.e.g();
        OsList osList = this.b.c.p(a.j);
        if (value != null && value.size() == osList.a0()) {
            // For lists of equal lengths the rows are replaced one by one.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature linkedObject = (StoredFeature)value.get(i);
                this.b.a(linkedObject);
                osList.X(i, ((RealmObjectProxy)linkedObject).b().c.P());
            }
        } else {
            osList.L();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature linkedObject = (StoredFeature)value.get(i);
                this.b.a(linkedObject);
                osList.l(((RealmObjectProxy)linkedObject).b().c.P());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$realmName() {
        b.e.g();
        return (java.lang.String) b.c.I(a.k);
    }

    @Override
    public final void realmSet$realmName(String value) {
        ProxyState<SessionUser> proxyState = this.b;
        // Primary key field: it may only be set while the object is under construction.
        if (!proxyState.b) {
            throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'realmName' cannot be changed after object was created.");
        }
    }

    /**
     * Looks up the SessionUser schema in schemaInfo and resolves the key of each of the seven
     * columns, passing the same property name as both string arguments of b, then stores the keys
     * in a fresh mutable a_2.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        a_2 columnInfo = new a_2(7, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SessionUser");
        columnInfo.e = columnInfo.b("personnelId", "personnelId", objectSchemaInfo);
        columnInfo.f = columnInfo.b("identifier", "identifier", objectSchemaInfo);
        columnInfo.g = columnInfo.b("isAlarmVolumeMuted", "isAlarmVolumeMuted", objectSchemaInfo);
        columnInfo.h = columnInfo.b("departmentId", "departmentId", objectSchemaInfo);
        columnInfo.i = columnInfo.b("enabledFeatures", "enabledFeatures", objectSchemaInfo);
        columnInfo.j = columnInfo.b("disabledFeatures", "disabledFeatures", objectSchemaInfo);
        columnInfo.k = columnInfo.b("realmName", "realmName", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Copies a plain object into realm and returns a U0_2 proxy bound to the new row. With update
     * true, it instead overwrites the existing row that has the same realmName, if one exists.
     */
    public static SessionUser c(Realm realm, a_2 columnInfo, SessionUser object, boolean update, HashMap cache, Set flags) {
        // A non-frozen proxy whose realm has a different l throws IllegalArgumentException. One
        // whose realm has the same path m.c is returned as is, with no copy. A proxy whose realm
        // is null falls through and is copied like a plain object.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).b();
            final BaseRealm otherRealm = proxyState.e;
            if (otherRealm != null) {
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A source already in the map returns the proxy made for it earlier, so passing the same
        // SessionUser again with the same map yields the same proxy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SessionUser) cachedRealmObject;
        }

        U0_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(SessionUser.class);
            long pkColumnIndex = columnInfo.k;
            long rowIndex;
            // A null realmName is searched with nativeFindFirstNull and any other value with
            // nativeFindFirstString; -1L is the only result treated as no match.
            String primaryKeyValue = object.realmGet$realmName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex != -1L) {
                try {
                    // The context is filled and the proxy constructed inside try, so
                    // realmObjectContext.a() still runs if construction throws. The proxy is
                    // cached before any list is written.
                    realmObjectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new U0_2();
                    cache.put(object, realmObject);
                } finally {
                    realmObjectContext.a();
                }
            } else {
                // No row holds this key, so the method falls through to the insert path even
                // though update was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.u.d(SessionUser.class);
            // All columns, both lists included, are staged on the builder and written by the
            // single N() call at the end; flags goes to the builder unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$personnelId());
            builder.F(columnInfo.f, object.realmGet$identifier());
            builder.a(columnInfo.g, object.realmGet$isAlarmVolumeMuted());
            builder.F(columnInfo.h, object.realmGet$departmentId());

            RealmList<StoredFeature> enabledFeaturesList = object.realmGet$enabledFeatures();
            b0_2 schema = realm.u;
            // Each item resolves to a cached proxy or is copied by V0_2.c with update forced to
            // true, whatever the caller passed. A null source list stages an empty RealmList
            // rather than leaving the column out of the builder.
            if (enabledFeaturesList != null) {
                RealmList<StoredFeature> enabledFeaturesManagedList = new RealmList<StoredFeature>();
                for (int i = 0; i < enabledFeaturesList.size(); i++) {
                    StoredFeature enabledFeaturesItem = enabledFeaturesList.get(i);
                    StoredFeature cacheenabledFeatures = (StoredFeature) cache.get(enabledFeaturesItem);
                    if (cacheenabledFeatures != null) {
                        enabledFeaturesManagedList.add(cacheenabledFeatures);
                    } else {
                        enabledFeaturesManagedList.add(V0_2.c(realm, (V0_2.a_2) schema.a(StoredFeature.class), enabledFeaturesItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.i, enabledFeaturesManagedList);
            } else {
                builder.C(columnInfo.i, new RealmList<StoredFeature>());
            }

            RealmList<StoredFeature> disabledFeaturesList = object.realmGet$disabledFeatures();
            if (disabledFeaturesList != null) {
                RealmList<StoredFeature> disabledFeaturesManagedList = new RealmList<StoredFeature>();
                for (int i = 0; i < disabledFeaturesList.size(); i++) {
                    StoredFeature disabledFeaturesItem = disabledFeaturesList.get(i);
                    StoredFeature cachedisabledFeatures = (StoredFeature) cache.get(disabledFeaturesItem);
                    if (cachedisabledFeatures != null) {
                        disabledFeaturesManagedList.add(cachedisabledFeatures);
                    } else {
                        disabledFeaturesManagedList.add(V0_2.c(realm, (V0_2.a_2) schema.a(StoredFeature.class), disabledFeaturesItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.j, disabledFeaturesManagedList);
            } else {
                builder.C(columnInfo.j, new RealmList<StoredFeature>());
            }

            // realmName is staged last, with the same value that was used to find the row.
            builder.F(columnInfo.k, object.realmGet$realmName());
            builder.N();
            // Returns the proxy created during the lookup, which is already bound to the row just
            // updated.
            return realmObject;
        }

        // Copy the object into a new row.
        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        if (cachedCopy != null) {
            return (SessionUser) cachedCopy;
        }

        Table table = realm.u.d(SessionUser.class);
        // Only the scalar columns and realmName go into this builder; I() creates the row, and the
        // lists are filled afterward through the new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.F(columnInfo.e, object.realmGet$personnelId());
        builder.F(columnInfo.f, object.realmGet$identifier());
        builder.a(columnInfo.g, object.realmGet$isAlarmVolumeMuted());
        builder.F(columnInfo.h, object.realmGet$departmentId());
        builder.F(columnInfo.k, object.realmGet$realmName());
        UncheckedRow row = builder.I();

        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        b0_2 schema = realm.u;
        // The context is set for the new row and reset right after the proxy is constructed, with
        // no try block around the constructor here.
        objectContext.b(realm, row, schema.a(SessionUser.class), false, Collections.<String> emptyList());
        U0_2 managedCopy = new U0_2();
        objectContext.a();
        // Caching before the list loops means that any later lookup of this source in the map,
        // during or after the list copy, finds managedCopy.
        cache.put(object, managedCopy);

        RealmList<StoredFeature> enabledFeaturesList = object.realmGet$enabledFeatures();
        if (enabledFeaturesList != null) {
            // The managed list comes from the proxy's own getter, so it is cleared and refilled in
            // source order. Items are copied with the caller's update flag, unlike in the update
            // path.
            RealmList<StoredFeature> enabledFeaturesRealmList = managedCopy.realmGet$enabledFeatures();
            enabledFeaturesRealmList.clear();
            for (int i = 0; i < enabledFeaturesList.size(); i++) {
                StoredFeature enabledFeaturesItem = enabledFeaturesList.get(i);
                StoredFeature cacheenabledFeatures = (StoredFeature) cache.get(enabledFeaturesItem);
                if (cacheenabledFeatures != null) {
                    enabledFeaturesRealmList.add(cacheenabledFeatures);
                } else {
                    enabledFeaturesRealmList.add(V0_2.c(realm, (V0_2.a_2) schema.a(StoredFeature.class), enabledFeaturesItem, update, cache, flags));
                }
            }
        }

        RealmList<StoredFeature> disabledFeaturesList = object.realmGet$disabledFeatures();
        if (disabledFeaturesList != null) {
            // Same steps as for enabledFeatures, through the disabledFeatures getter of
            // managedCopy.
            RealmList<StoredFeature> disabledFeaturesRealmList = managedCopy.realmGet$disabledFeatures();
            disabledFeaturesRealmList.clear();
            for (int i = 0; i < disabledFeaturesList.size(); i++) {
                StoredFeature disabledFeaturesItem = disabledFeaturesList.get(i);
                StoredFeature cachedisabledFeatures = (StoredFeature) cache.get(disabledFeaturesItem);
                if (cachedisabledFeatures != null) {
                    disabledFeaturesRealmList.add(cachedisabledFeatures);
                } else {
                    disabledFeaturesRealmList.add(V0_2.c(realm, (V0_2.a_2) schema.a(StoredFeature.class), disabledFeaturesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Builds a detached SessionUser carrying the values of realmObject. The map links each source
     * to a CacheData made of an int a and the copy b.
     */
    public static SessionUser e(SessionUser realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        SessionUser standaloneObject;

        RealmObjectProxy.CacheData cachedObjectData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        // On the first visit, a new SessionUser is cached with a = 0 before any field is copied.
        // On a later visit, an entry with a <= 0 returns its cached copy untouched. An entry with
        // a positive a, such as 1, reuses its copy, sets a to 0 and copies every field again.
        if (cachedObjectData == null) {
            standaloneObject = new SessionUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, standaloneObject));
        } else {
            if (cachedObjectData.a <= 0) {
                return (SessionUser) cachedObjectData.b;
            }
            standaloneObject = (SessionUser) cachedObjectData.b;
            cachedObjectData.a = 0;
        }
        // This cast means realmObject has to be a RealmObjectProxy; a plain SessionUser throws
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        standaloneObject.realmSet$personnelId(realmObject.realmGet$personnelId());
        standaloneObject.realmSet$identifier(realmObject.realmGet$identifier());
        standaloneObject.realmSet$isAlarmVolumeMuted(realmObject.realmGet$isAlarmVolumeMuted());
        standaloneObject.realmSet$departmentId(realmObject.realmGet$departmentId());

        // size() is called on the managed list without a null check, so the getter has to return a
        // list.
        RealmList<StoredFeature> managedenabledFeaturesList = realmObject.realmGet$enabledFeatures();
        RealmList<StoredFeature> standaloneenabledFeaturesList = new RealmList<StoredFeature>();
        // The new list is handed to the setter before it is filled, and the items are then added
        // to that same list object.
        standaloneObject.realmSet$enabledFeatures(standaloneenabledFeaturesList);
        int size = managedenabledFeaturesList.size();
        for (int i = 0; i < size; i++) {
            // Each element is detached through V0_2.e with 1 and the same map.
            StoredFeature item = V0_2.e(managedenabledFeaturesList.get(i), 1, cache);
            standaloneenabledFeaturesList.add(item);
        }

        RealmList<StoredFeature> manageddisabledFeaturesList = realmObject.realmGet$disabledFeatures();
        RealmList<StoredFeature> standalonedisabledFeaturesList = new RealmList<StoredFeature>();
        standaloneObject.realmSet$disabledFeatures(standalonedisabledFeaturesList);
        int disabledSize = manageddisabledFeaturesList.size();
        for (int i = 0; i < disabledSize; i++) {
            StoredFeature item = V0_2.e(manageddisabledFeaturesList.get(i), 1, cache);
            standalonedisabledFeaturesList.add(item);
        }

        // realmName is copied last, through the detached object's own setter.
        standaloneObject.realmSet$realmName(realmObject.realmGet$realmName());

        return standaloneObject;
    }

    /**
     * Writes object and its list items with native table calls and returns the row index. The map
     * here holds Long row indexes, not proxies. A non-frozen proxy from a realm with the same path
     * returns its own row's P() and nothing is written.
     */
    public static long f(Realm realm, SessionUser object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).b();
            final BaseRealm otherRealm = proxyState.e;
            if (otherRealm != null) {
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return proxyState.c.P();
                }
            }
        }
        Table table = realm.u.d(SessionUser.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(SessionUser.class);
        long pkColumnIndex = columnInfo.k;
        String primaryKeyValue = object.realmGet$realmName();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // With no match, a row keyed by primaryKeyValue is created. With a match, Table.C is
        // called with the key, and if it returns, the writes below go to the matched row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.C(primaryKeyValue);
        }
        // The row index is cached before any column or list is written.
        cache.put(object, rowIndex);

        // Null strings are skipped rather than written as null, so a row found by key keeps its
        // previous value in that column; g writes the nulls instead.
        String realmGet$personnelId = object.realmGet$personnelId();
        if (realmGet$personnelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$personnelId, false);
        }

        String realmGet$identifier = object.realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$identifier, false);
        }

        // The boolean has no null case and is written on every call.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isAlarmVolumeMuted(), false);

        String realmGet$departmentId = object.realmGet$departmentId();
        if (realmGet$departmentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$departmentId, false);
        }

        RealmList<StoredFeature> enabledFeaturesList = object.realmGet$enabledFeatures();
        // No L() call comes before these l appends, unlike in g. Each item's row index comes from
        // the map or, failing that, from V0_2.f.
        if (enabledFeaturesList != null) {
            OsList osList0 = new OsList(table.p(rowIndex), columnInfo.i);
            for (StoredFeature enabledFeaturesItem : enabledFeaturesList) {
                Long cacheItemIndexenabledFeatures = (Long) cache.get(enabledFeaturesItem);
                if (cacheItemIndexenabledFeatures == null) {
                    cacheItemIndexenabledFeatures = V0_2.f(realm, enabledFeaturesItem, cache);
                }
                osList0.l((long) cacheItemIndexenabledFeatures);
            }
        }

        RealmList<StoredFeature> disabledFeaturesList = object.realmGet$disabledFeatures();
        if (disabledFeaturesList != null) {
            OsList osList1 = new OsList(table.p(rowIndex), columnInfo.j);
            for (StoredFeature disabledFeaturesItem : disabledFeaturesList) {
                Long cacheItemIndexdisabledFeatures = (Long) cache.get(disabledFeaturesItem);
                if (cacheItemIndexdisabledFeatures == null) {
                    cacheItemIndexdisabledFeatures = V0_2.f(realm, disabledFeaturesItem, cache);
                }
                osList1.l((long) cacheItemIndexdisabledFeatures);
            }
        }

        return rowIndex;
    }

    /**
     * Uses the same lookup as f, but a row found by key is updated with no Table.C call. Every
     * scalar column is overwritten, nulls through nativeSetNull, and both lists are rewritten.
     */
    public static long g(Realm realm, SessionUser object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).b();
            final BaseRealm otherRealm = proxyState.e;
            if (otherRealm != null) {
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return proxyState.c.P();
                }
            }
        }
        Table table = realm.u.d(SessionUser.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(SessionUser.class);
        long pkColumnIndex = columnInfo.k;
        String primaryKeyValue = object.realmGet$realmName();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$personnelId = object.realmGet$personnelId();
        if (realmGet$personnelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$personnelId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }

        String realmGet$identifier = object.realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$identifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isAlarmVolumeMuted(), false);

        String realmGet$departmentId = object.realmGet$departmentId();
        if (realmGet$departmentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$departmentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        // The OsList is built before the source list is read, so its current a0() can be compared.
        // Example: stored 2, source 2 gives X(0), X(1); source null gives L() alone; source 3
        // gives L() and three l calls.
        OsList osList0 = new OsList(table.p(rowIndex), columnInfo.i);
        RealmList<StoredFeature> enabledFeaturesList = object.realmGet$enabledFeatures();
        if (enabledFeaturesList != null && enabledFeaturesList.size() == osList0.a0()) {
            // For lists of equal lengths the rows are replaced one by one.
            int objects = enabledFeaturesList.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature enabledFeaturesItem = enabledFeaturesList.get(i);
                Long cacheItemIndexenabledFeatures = (Long) cache.get(enabledFeaturesItem);
                if (cacheItemIndexenabledFeatures == null) {
                    // Nested items go through V0_2.g with the same map, so a cached item reuses
                    // its row index instead of being written again.
                    cacheItemIndexenabledFeatures = V0_2.g(realm, enabledFeaturesItem, cache);
                }
                osList0.X(i, cacheItemIndexenabledFeatures);
            }
        } else {
            osList0.L();
            if (enabledFeaturesList != null) {
                for (StoredFeature enabledFeaturesItem : enabledFeaturesList) {
                    Long cacheItemIndexenabledFeatures = (Long) cache.get(enabledFeaturesItem);
                    if (cacheItemIndexenabledFeatures == null) {
                        cacheItemIndexenabledFeatures = V0_2.g(realm, enabledFeaturesItem, cache);
                    }
                    osList0.l((long) cacheItemIndexenabledFeatures);
                }
            }
        }

        // Same steps for disabledFeatures at column a.j.
        OsList osList1 = new OsList(table.p(rowIndex), columnInfo.j);
        RealmList<StoredFeature> disabledFeaturesList = object.realmGet$disabledFeatures();
        if (disabledFeaturesList != null && disabledFeaturesList.size() == osList1.a0()) {
            // For lists of equal lengths the rows are replaced one by one.
            int objects = disabledFeaturesList.size();
            for (int i = 0; i < objects; i++) {
                StoredFeature disabledFeaturesItem = disabledFeaturesList.get(i);
                Long cacheItemIndexdisabledFeatures = (Long) cache.get(disabledFeaturesItem);
                if (cacheItemIndexdisabledFeatures == null) {
                    cacheItemIndexdisabledFeatures = V0_2.g(realm, disabledFeaturesItem, cache);
                }
                osList1.X(i, cacheItemIndexdisabledFeatures);
            }
        } else {
            osList1.L();
            if (disabledFeaturesList != null) {
                for (StoredFeature disabledFeaturesItem : disabledFeaturesList) {
                    Long cacheItemIndexdisabledFeatures = (Long) cache.get(disabledFeaturesItem);
                    if (cacheItemIndexdisabledFeatures == null) {
                        cacheItemIndexdisabledFeatures = V0_2.g(realm, disabledFeaturesItem, cache);
                    }
                    osList1.l((long) cacheItemIndexdisabledFeatures);
                }
            }
        }

        return rowIndex;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    @SuppressWarnings("all")
    @Override
    public final boolean equals(Object o) {
        // Two proxies are equal only when they share the same class, realm path, N() result,
        // version ID, table name and row P(). Field values are never compared, and a plain
        // SessionUser is never equal to a proxy, because the classes differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        U0_2 aSessionUser = (U0_2)o;

        BaseRealm realm = b.e;
        BaseRealm otherRealm = aSessionUser.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) return false;
        // Proxies of the same row seen at different version IDs are unequal.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }

        String tableName = b.c.f().n();
        String otherTableName = aSessionUser.b.c.f().n();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.c.P() != aSessionUser.b.c.P()) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the path, table name and row P(), which equals also compares, so equal proxies
        // hash alike. Starts at 17, multiplying by 31 per part. The row folds its high half in:
        // P() = 4294967299 gives (int)(4294967299 ^ 1) = 2.
        BaseRealm realm = b.e;
        String realmName = realm.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // An object that V_2.isValid rejects prints as Invalid object, and no column is read.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        // Example output: SessionUser =
        // proxy[{personnelId:p1},{identifier:null},{isAlarmVolumeMuted:false},{departmentId:d1},{enabledFeatures:RealmList<StoredFeature>[2]},{disabledFeatures:RealmList<StoredFeature>[0]},{realmName:r1}].
        // Lists show only their size, and each non-null string getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("SessionUser = proxy[");
        stringBuilder.append("{personnelId:");
        stringBuilder.append(realmGet$personnelId() != null ? realmGet$personnelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAlarmVolumeMuted:");
        stringBuilder.append(realmGet$isAlarmVolumeMuted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentId:");
        stringBuilder.append(realmGet$departmentId() != null ? realmGet$departmentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enabledFeatures:");
        stringBuilder.append("RealmList<StoredFeature>[").append(realmGet$enabledFeatures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disabledFeatures:");
        stringBuilder.append("RealmList<StoredFeature>[").append(realmGet$disabledFeatures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmName:");
        stringBuilder.append(realmGet$realmName() != null ? realmGet$realmName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
