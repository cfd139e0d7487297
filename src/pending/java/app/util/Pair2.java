/*
 * Holds two values and defines equality, hash and text form over both.
 */
package app.util;

import io.realm.M_2;
import io.realm.internal.OsSharedRealm;

public final class Pair2<F, S> {

    public M_2.b_2 first;

    public OsSharedRealm.a_2 second;

    @Override

    public final boolean equals(Object otherObj) {

        if (!(otherObj instanceof Pair2)) {

            return false;

        }

        Pair2 other = (Pair2) otherObj;

        // The second value is compared null-safely, but other's first is dereferenced whenever the
        // references differ, so it must be non-null.
        if (other.first == first || other.first.equals(first)) {

            if (other.second == second || other.second != null && other.second.equals(second)) {

                return true;

            }

        }

        return false;

    }

    @Override

    public final int hashCode() {

        // A null second contributes 0, so the hash is then just first's hash.
        return (second == null ? 0 : second.hashCode()) ^ first.hashCode();

    }

    @Override

    public final String toString() {

        return "Pair{" + first + " " + second + "}";

    }

    public Pair2() {

        throw null;

    }

    public Pair2(int i) {

    }

}
