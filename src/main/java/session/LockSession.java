package session;

/**
 * The credentials of one lock connection: the key's validity period, the key and the lock's
 * device address. Commands cast each value to the type they need.
 */
public final class LockSession {
    public final Object validFrom;
    public final Object validTo;
    public final Object key;
    public final Object address;

    public LockSession(Object validFrom, Object validTo, Object key, Object address) {
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.key = key;
        this.address = address;
    }
}
