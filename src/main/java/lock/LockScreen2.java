package lock;

/**
 * A screen that works a door lock. Its views are not reported to analytics.
 */
public interface LockScreen2 {
}
