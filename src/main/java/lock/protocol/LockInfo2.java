/*
 * Holds lock settings such as mounting side, motor option, battery thresholds, session and wake
 * times, lock type, sound and serial number, and renders them as CRLF-separated name-value lines.
 */
package lock.protocol;

public final class LockInfo2 {
    public boolean isMountedRight;
    public boolean motorOption;
    public int batteryGoodLevelThreshold;
    public int batteryBadLevelThreshold;
    public int sessionMaxTime;
    public int minimumWakeTime;
    public int lockType;
    public boolean isSoundEnabled;
    public byte[] serialNumber;
    public int batteryLowLevel;

    /*
    * @return a string with new line as delimiter
    */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("IsMountedRight: ").append(String.valueOf(isMountedRight));
        result.append("\r\nmotorOption: ").append(String.valueOf(motorOption));
        result.append("\r\nbatteryGoodLevelThreshold: ").append(batteryGoodLevelThreshold);
        result.append("\r\nbatteryBadLevelThreshold: ").append(batteryBadLevelThreshold);
        result.append("\r\nsessionMaxTime: ").append(sessionMaxTime);
        result.append("\r\nminimumWakeTime: ").append(minimumWakeTime);
        result.append("\r\nlockType: ").append(lockType);
        result.append("\r\nisSoundEnabled: ").append(String.valueOf(isSoundEnabled));
        // The serial bytes are turned into text with the platform default charset; a null
        // serialNumber makes this constructor throw NullPointerException.
        result.append("\r\nserialNumber: ").append(new String(serialNumber));
        result.append("\r\n");
        // -2 marks a value the lock does not report
        if (batteryLowLevel != -2) {
            result.append("batteryLowlevel: ").append(batteryLowLevel);
            result.append("\r\n");
        }
        return result.toString();
    }
}
