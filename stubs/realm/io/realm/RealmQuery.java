// Stands in for Realm's database (in-memory, for the JVM build): a query over the objects of one class.
package io.realm;

import io.realm.internal.ModelInfo;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are joined by AND unless or() stands between them; not() negates the next condition
 * or group. Each member is here under its own name and under the short name callers also use.
 */
public class RealmQuery<E> {
    public final Table a;
    public final BaseRealm b;
    public final TableQuery c;
    public final RealmObjectSchema d;
    private final RealmStore store;
    private final Class<?> type;
    /** The objects the query starts from: a class's table, a list or earlier results. */
    private final Supplier<? extends List<?>> source;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(BaseRealm realm, RealmStore store, Class<?> type, Supplier<? extends List<?>> source) {
        ModelInfo.of(type);
        this.a = new Table(type);
        this.b = realm;
        this.c = new TableQuery(type, source);
        this.d = new RealmObjectSchema(type.getSimpleName(), type);
        this.store = store;
        this.type = type;
        this.source = source;
    }

    // ---- grouping

    public RealmQuery<E> beginGroup() {
        c.beginGroup();
        return this;
    }

    public RealmQuery<E> a() {
        return beginGroup();
    }

    public RealmQuery<E> endGroup() {
        c.endGroup();
        return this;
    }

    public RealmQuery<E> f() {
        return endGroup();
    }

    public RealmQuery<E> or() {
        c.or();
        return this;
    }

    public RealmQuery<E> y() {
        return or();
    }

    public RealmQuery<E> not() {
        c.not();
        return this;
    }

    public RealmQuery<E> v() {
        return not();
    }

    // ---- conditions; a dotted field name follows links, lists and backlinks

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> i(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        c.equalTo(fieldName, value, casing == Case.INSENSITIVE);
        return this;
    }

    public RealmQuery<E> j(String fieldName, String value, Case casing) {
        return equalTo(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        c.equalTo(fieldName, value, false);
        return this;
    }

    public RealmQuery<E> h(String fieldName, Integer value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        c.equalTo(fieldName, value, false);
        return this;
    }

    public RealmQuery<E> g(String fieldName, Boolean value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        c.not();
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> w(String fieldName, Integer value) {
        return notEqualTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        c.not();
        return equalTo(fieldName, value, casing);
    }

    public RealmQuery<E> x(String fieldName, String value, Case casing) {
        return notEqualTo(fieldName, value, casing);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        c.in(fieldName, values, false);
        return this;
    }

    public RealmQuery<E> o(String fieldName, String[] values) {
        return in(fieldName, values);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        c.contains(fieldName, value, casing == Case.INSENSITIVE);
        return this;
    }

    public RealmQuery<E> c(String fieldName, String value, Case casing) {
        return contains(fieldName, value, casing);
    }

    public RealmQuery<E> isNull(String fieldName) {
        c.isNull(fieldName);
        return this;
    }

    public RealmQuery<E> s(String fieldName) {
        return isNull(fieldName);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        c.not();
        return isNull(fieldName);
    }

    public RealmQuery<E> r(String fieldName) {
        return isNotNull(fieldName);
    }

    /** An empty list or backlink, or a string without characters. */
    public RealmQuery<E> isEmpty(String fieldName) {
        c.isEmpty(fieldName);
        return this;
    }

    public RealmQuery<E> p(String fieldName) {
        return isEmpty(fieldName);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        c.not();
        return isEmpty(fieldName);
    }

    public RealmQuery<E> q(String fieldName) {
        return isNotEmpty(fieldName);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        c.compare(fieldName, ">", value);
        return this;
    }

    public RealmQuery<E> n(String fieldName, Date value) {
        return greaterThan(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        c.compare(fieldName, "<", value);
        return this;
    }

    public RealmQuery<E> u(String fieldName, Date value) {
        return lessThan(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        c.compare(fieldName, "<", value);
        return this;
    }

    /** lessThan, with the value first as its callers pass it. */
    public RealmQuery<E> t(int value, String fieldName) {
        return lessThan(fieldName, value);
    }

    /** Both ends are included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        c.beginGroup();
        c.compare(fieldName, ">=", from);
        c.compare(fieldName, "<=", to);
        c.endGroup();
        return this;
    }

    // ---- sorting; a later sort call decides before an earlier one

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> z(String fieldName) {
        return sort(fieldName);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> A(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            ModelInfo.path(type, fieldName);
        }
        sortFields.addAll(0, Arrays.asList(fieldNames));
        this.sortOrders.addAll(0, Arrays.asList(sortOrders));
        return this;
    }

    public RealmQuery<E> B(String[] fieldNames, Sort[] sortOrders) {
        return sort(fieldNames, sortOrders);
    }

    // ---- finding

    /** Live results of the query as it stands now; conditions added later do not change them. */
    public RealmResults<E> findAll() {
        if (b != null) {
            b.checkIfValid();
        }
        Predicate<Object> predicate = c.predicate();
        Comparator<Object> order = comparator();
        return new RealmResults<>(b, store, type, () -> {
            List<Object> found = filter(source.get(), predicate);
            if (order != null) {
                found.sort(order);
            }
            return found;
        });
    }

    public RealmResults<E> k() {
        return findAll();
    }

    /** Found at once as well; the results are loaded when they are returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> l() {
        return findAllAsync();
    }

    /** The first object found, or null. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public E m() {
        return findFirst();
    }

    public long count() {
        if (b != null) {
            b.checkIfValid();
        }
        return filter(source.get(), c.predicate()).size();
    }

    public long d() {
        return count();
    }

    private static List<Object> filter(List<?> rows, Predicate<Object> predicate) {
        List<Object> found = new ArrayList<>();
        for (Object row : rows) {
            if (predicate.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Nulls sort first in ascending order. */
    private Comparator<Object> comparator() {
        Comparator<Object> order = null;
        for (int i = 0; i < sortFields.size(); i++) {
            Field[] path = ModelInfo.path(type, sortFields.get(i));
            Comparator<Object> byField = Comparator.comparing(row -> value(row, path),
                    Comparator.nullsFirst(TableQuery::compare));
            if (sortOrders.get(i) == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            order = order == null ? byField : order.thenComparing(byField);
        }
        return order;
    }

    private static Object value(Object row, Field[] path) {
        for (Field f : path) {
            row = row == null ? null : ModelInfo.get(f, row);
        }
        return row;
    }
}
