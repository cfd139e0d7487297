/*
 * Handles list element operations for one of three value types selected by n: i checks a value's
 * type, k reads a position, and o, t and g write through the inherited l, cast to OsList, by
 * calling the method that matches n. Values are never converted; each write casts to the type n
 * selects, so a value that skipped i and has the wrong type fails with ClassCastException.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * List operator for Decimal128, ObjectId and UUID lists. No special handling for the values.
 */
public final class l_2 extends Q5.a_2 {

    /** Element type: 0 for Decimal128, 1 for ObjectId, anything else for UUID. */
    public final int n;

    /**
     * typeIndex is stored unchanged; any value other than 0 or 1, such as 7, selects UUID.
     */
    public l_2(BaseRealm realm, OsList list, Class clazz, int typeIndex) {
        super(realm, list, clazz);
        this.n = typeIndex;
    }

    @Override
    public final boolean j() {
        switch (n) {
            case 0:   return false;
            case 1:   return false;
            default: return false;
        }
    }

    @Override
    public final void i(Object value){
        switch (n) {
            case 0:
                    if (value != null && !(value instanceof Decimal128)) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", Decimal128.class.getName(), value.getClass().getName()));
                }
                    break;
            case 1:
                    if (value != null && !(value instanceof ObjectId)) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", ObjectId.class.getName(), value.getClass().getName()));
                }
                    break;
            default:
                    if (value != null && !(value instanceof UUID)) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", UUID.class.getName(), value.getClass().getName()));
                }
                    break;
        }
    }

    @Override
    public final Object k(int pos) {
        switch (n) {
            case 0:
                return (Decimal128) ((OsList) l).u(pos);
            case 1:
                return (ObjectId) ((OsList) l).u(pos);
            default:
                return (UUID) ((OsList) l).u(pos);
        }
    }

    @Override
    public final void o(int pos, Object value) {
        switch (n) {
            case 0:
                ((OsList) l).y(pos, (Decimal128) value);
                break;
            case 1:
                ((OsList) l).D(pos, (ObjectId) value);
                break;
            default:
                ((OsList) l).H(pos, (UUID) value);
                break;
        }
    }

    @Override
    public final void t(int pos, Object value) {
        switch (n) {
            case 0:
                ((OsList) l).Q(pos, (Decimal128) value);
                break;
            case 1:
                ((OsList) l).V(pos, (ObjectId) value);
                break;
            default:
                ((OsList) l).Z(pos, (UUID) value);
                break;
        }
    }

    @Override
    public final void g(Object value) {
        switch (n) {
            case 0:
                ((OsList) l).d((Decimal128) value);
                break;
            case 1:
                ((OsList) l).j((ObjectId) value);
                break;
            default:
                ((OsList) l).n((UUID) value);
                break;
        }
    }
}
