// Stands in for Realm's database (in-memory, for the JVM build): the conditions of a query and their evaluation.
package io.realm.internal;

import io.realm.RealmAny;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TableQuery {
    private static final String OR = "OR";
    private static final String NOT = "NOT";
    private static final String OPEN = "(";
    private static final String CLOSE = ")";
    private static final Pattern RAW = Pattern.compile("\\s*((?:\\\\ |[^\\s=!<>])+)\\s*(==|=|!=|>=|<=|>|<)\\s*\\$(\\d+)\\s*");

    /** Whether the conditions were checked; callers that add a raw predicate clear it. */
    public boolean m = true;
    private final Class<?> type;
    /** The rows the query starts from. */
    private final Supplier<? extends List<?>> rows;
    /** Conditions (Predicate), "(", ")", "OR" and "NOT"; adjacent terms are joined by AND. */
    private final List<Object> tokens = new ArrayList<>();

    public TableQuery(Class<?> type, Supplier<? extends List<?>> rows) {
        this.type = type;
        this.rows = rows;
    }

    public void beginGroup() {
        tokens.add(OPEN);
    }

    public void endGroup() {
        tokens.add(CLOSE);
    }

    public void or() {
        tokens.add(OR);
    }

    public void not() {
        tokens.add(NOT);
    }

    public void equalTo(String path, Object value, boolean insensitive) {
        condition(path, v -> equal(v, value, insensitive));
    }

    /** Any value in the list matches. */
    public void in(String path, Object[] values, boolean insensitive) {
        condition(path, v -> {
            for (Object value : values) {
                if (equal(v, value, insensitive)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** op is one of >, >=, < and <=; a null field matches none. */
    public void compare(String path, String op, Object value) {
        condition(path, v -> {
            if (v == null || value == null) {
                return false;
            }
            int c = compare(v, value);
            switch (op) {
                case ">": return c > 0;
                case ">=": return c >= 0;
                case "<": return c < 0;
                default: return c <= 0;
            }
        });
    }

    public void contains(String path, String value, boolean insensitive) {
        condition(path, v -> v instanceof String && (insensitive
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public void isNull(String path) {
        condition(path, v -> v == null);
    }

    /** An empty list, or a string with no characters. */
    public void isEmpty(String path) {
        condition(path, v -> v == null || v instanceof Collection && ((Collection<?>) v).isEmpty() || "".equals(v));
    }

    /** greaterThan, with the field's key path. */
    public void g(OsKeyPathMapping mapping, String path, RealmAny value) {
        compare(path, ">", value.asLong());
    }

    /** A raw predicate "Field op $n" with integer arguments. */
    public void t(OsKeyPathMapping mapping, String predicate, long[] args) {
        Matcher matcher = RAW.matcher(predicate);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Illegal Argument: Invalid predicate: '" + predicate + "'");
        }
        String path = matcher.group(1).replace("\\ ", " ");
        String op = matcher.group(2);
        Long value = args[Integer.parseInt(matcher.group(3))];
        if (op.equals("=") || op.equals("==")) {
            equalTo(path, value, false);
        } else if (op.equals("!=")) {
            not();
            equalTo(path, value, false);
        } else {
            compare(path, op, value);
        }
    }

    /** Adds a condition that holds when any value reached by the path passes the test. */
    private void condition(String path, Predicate<Object> test) {
        Field[] fields = ModelInfo.path(type, path);
        tokens.add((Predicate<Object>) row -> {
            for (Object v : values(row, fields)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The values at the end of a path; a null link gives null, a list gives each element. */
    private static List<Object> values(Object row, Field[] path) {
        List<Object> current = new ArrayList<>();
        current.add(row);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object v = o == null ? null : ModelInfo.get(path[i], o);
                if (v instanceof Collection && (i < path.length - 1 || !(((Collection<?>) v).isEmpty() || isModelList(path[i])))) {
                    next.addAll((Collection<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    /** A list of objects ends a path whole, so isEmpty can see it; a list of values is spread out. */
    private static boolean isModelList(Field f) {
        return RealmModel.class.isAssignableFrom(ModelInfo.elementType(f));
    }

    static boolean equal(Object a, Object b, boolean insensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (insensitive && a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        return a instanceof RealmModel ? a == b : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof String && b instanceof String) {
            // Realm orders letters alphabetically first and by case second.
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean || a instanceof Date) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " cannot be compared");
    }

    /** The conditions as one predicate: NOT binds tighter than AND, AND tighter than OR. */
    public Predicate<Object> predicate() {
        int[] pos = {0};
        Predicate<Object> p = parseOr(pos);
        if (pos[0] != tokens.size()) {
            throw new IllegalStateException("Invalid query: unbalanced endGroup()");
        }
        return p;
    }

    private Predicate<Object> parseOr(int[] pos) {
        Predicate<Object> left = parseAnd(pos);
        while (pos[0] < tokens.size() && tokens.get(pos[0]) == OR) {
            pos[0]++;
            left = left.or(parseAnd(pos));
        }
        return left;
    }

    private Predicate<Object> parseAnd(int[] pos) {
        Predicate<Object> left = null;
        while (pos[0] < tokens.size() && tokens.get(pos[0]) != OR && tokens.get(pos[0]) != CLOSE) {
            Predicate<Object> next = parseNot(pos);
            left = left == null ? next : left.and(next);
        }
        if (left == null && pos[0] < tokens.size() && tokens.get(pos[0]) == OR) {
            throw new IllegalStateException("Invalid query: or() has no condition before it");
        }
        // An empty query or group matches every row.
        return left == null ? row -> true : left;
    }

    @SuppressWarnings("unchecked")
    private Predicate<Object> parseNot(int[] pos) {
        Object token = tokens.get(pos[0]++);
        if (token == NOT) {
            if (pos[0] >= tokens.size()) {
                throw new IllegalStateException("Invalid query: not() has no condition after it");
            }
            return parseNot(pos).negate();
        }
        if (token == OPEN) {
            Predicate<Object> group = parseOr(pos);
            if (pos[0] >= tokens.size() || tokens.get(pos[0]++) != CLOSE) {
                throw new IllegalStateException("Invalid query: beginGroup() without endGroup()");
            }
            return group;
        }
        return (Predicate<Object>) token;
    }

    // The aggregates over the matching rows: i to l give the maximum, m to p the minimum, each for
    // a Decimal128, double, float or integer field. Null when no row has a value.

    public Number i(long columnKey) {
        return aggregate(columnKey, true);
    }

    public Number j(long columnKey) {
        return aggregate(columnKey, true);
    }

    public Number k(long columnKey) {
        return aggregate(columnKey, true);
    }

    public Number l(long columnKey) {
        return aggregate(columnKey, true);
    }

    public Number m(long columnKey) {
        return aggregate(columnKey, false);
    }

    public Number n(long columnKey) {
        return aggregate(columnKey, false);
    }

    public Number o(long columnKey) {
        return aggregate(columnKey, false);
    }

    public Number p(long columnKey) {
        return aggregate(columnKey, false);
    }

    private Number aggregate(long columnKey, boolean max) {
        Field f = ModelInfo.of(type).fields.get((int) columnKey);
        Number best = null;
        Predicate<Object> predicate = predicate();
        for (Object row : rows.get()) {
            if (!predicate.test(row)) {
                continue;
            }
            Number v = (Number) ModelInfo.get(f, row);
            if (v != null && (best == null || (max ? compare(v, best) > 0 : compare(v, best) < 0))) {
                best = v;
            }
        }
        if (best == null) {
            return null;
        }
        RealmFieldType kind = ModelInfo.fieldType(f);
        return kind == RealmFieldType.INTEGER ? (Number) best.longValue()
                : kind == RealmFieldType.FLOAT ? (Number) best.floatValue() : (Number) best.doubleValue();
    }
}
