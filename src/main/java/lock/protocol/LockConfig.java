/*
 * Holds the lock's motor timing, bump, slope and hard-current limits for locking and unlocking,
 * and renders them as CRLF-separated name-value lines.
 */
package lock.protocol;

public final class LockConfig {
    public int minTimeLock;
    public int maxTimeLock;
    public int minTimeUnlock;
    public int maxTimeUnlock;

    public int bumpLimitLock;
    public int slopeLimitLock;
    public int bumpLengthLock;

    public int bumpLimitUnlock;
    public int slopeLimitUnlock;
    public int bumpLengthUnlock;

    public int hardDropLimit;
    public int hardCurrentLimit;
    public int hardCurrentDerivateLimit;

    public int hardCurrentBoostTime;
    public int holdTimeUnlock;

    /*
    * Returns a string with new line as delimiter
    */
    public String toString() {
        // Lines come out in a different order from the fields: min lock, min unlock, max lock, max
        // unlock, then the bump and slope limits.
        StringBuffer result = new StringBuffer();
        result.append("minTimeLock: ").append(minTimeLock);
        result.append("\r\nminTimeUnlock: ").append(minTimeUnlock);
        result.append("\r\nmaxTimeLock: ").append(maxTimeLock);
        result.append("\r\nmaxTimeUnlock: ").append(maxTimeUnlock);
        result.append("\r\nbumpLimitLock: ").append(bumpLimitLock);
        result.append("\r\nslopeLimitLock: ").append(slopeLimitLock);
        result.append("\r\nbumpLengthLock: ").append(bumpLengthLock);
        result.append("\r\nbumpLimitUnlock: ").append(bumpLimitUnlock);
        result.append("\r\nslopeLimitUnlock: ").append(slopeLimitUnlock);
        result.append("\r\nbumpLengthUnlock: ").append(bumpLengthUnlock);
        result.append("\r\nhardDropLimit: ").append(hardDropLimit);
        result.append("\r\nhardCurrentLimit: ").append(hardCurrentLimit);
        result.append("\r\nhardCurrentDerivateLimit: ").append(hardCurrentDerivateLimit);
        // The fixed lines end here with CRLF, and each optional line below adds its own CRLF, so
        // the text always ends with CRLF.
        result.append("\r\n");
        // -2 marks a value the lock does not report
        if (hardCurrentBoostTime != -2) {
            result.append("hardCurrentBoostTime: ").append(hardCurrentBoostTime);
            result.append("\r\n");
        }
        // holdTimeUnlock is left out under the same -2 rule as hardCurrentBoostTime.
        if (holdTimeUnlock != -2) {
            result.append("holdTimeUnlock: ").append(holdTimeUnlock);
            result.append("\r\n");
        }
        return result.toString();
    }
}
