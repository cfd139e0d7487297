package app.wrapper;

import mqtt.auth.MqttSimpleAuth;

/**
 * Wraps a MqttSimpleAuth value and delegates equality, hashing and
 * string form to it.
 */
public final class ValueWrapper {

    /**
     * Wrapped value.
     */
    public final MqttSimpleAuth inner;

    /**
     * Creates wrapper.
     * @param inner Wrapped value
     */
    public ValueWrapper(final MqttSimpleAuth inner) {
        this.inner = inner;
    }

    /**
     * Equality, hashing and string form all come from inner, so two wrappers of equal values count
     * as equal. inner must not be null, because all three methods dereference it.
     */
    @Override
    public final boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ValueWrapper)) {
            return false;
        }
        final ValueWrapper wrapper = (ValueWrapper) that;
        return inner.equals(wrapper.inner);
    }

    @Override
    public final int hashCode() {
        return inner.hashCode();
    }

    @Override
    public final String toString() {
        return inner.toString();
    }

}
