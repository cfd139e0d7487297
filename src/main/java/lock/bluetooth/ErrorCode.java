package lock.bluetooth;

/**
 * Why a lock operation failed. The ordinal is stored in the lock history (LockActionFailCode), so
 * new codes go at the end.
 */
public enum ErrorCode {
    UNKNOWN,
    CONNECTION_FAILED,
    TIMED_OUT,
    INVALID_KEYS,
    EXPIRED_KEYS,
    TBDN_MISSING,
    BATTERY_DEAD,
    ADD_BLACKLIST_FAILED,
    CLEAR_BLACKLIST_FAILED
}
