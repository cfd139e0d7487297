/*
 * Key with no state. Every instance hashes the same fixed four-element array. Equality with
 * another EmptyKey depends only on ObjectUtils.equal(null, null), so the result is the same for
 * every pair.
 */
package app.lifecycle;

import common.ObjectUtils;

import java.util.Arrays;

public final class EmptyKey {

    public EmptyKey() {}

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {Integer.valueOf(0), Boolean.FALSE, null, null});
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyKey)) return false;
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    /**
     * The int argument is ignored, so this builds the same key as the no-argument constructor.
     */
    public EmptyKey(int i) {}
}
