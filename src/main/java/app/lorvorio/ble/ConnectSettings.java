package app.lorvorio.ble;

import java.util.Date;

/**
 * What LorvoRioConnection authenticates with: the key, and the window in which it is valid,
 * either as seconds or as dates. A key derived from the lock's address has no window.
 */
public final class ConnectSettings {
    public byte[] key;
    public boolean derivedKey;
    public String address;
    public int startSeconds;
    public int endSeconds;
    public Date startDate;
    public Date endDate;
    /** Hours from UTC that the lock's clock keeps; null keeps local time. */
    public String utcOffsetHours;

    public ConnectSettings() {
    }

    public ConnectSettings(int startSeconds, int endSeconds, String address, byte[] key) {
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
        this.address = address;
        this.key = key;
    }

    public ConnectSettings(Date startDate, Date endDate, byte[] key, String address, String utcOffsetHours) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.key = key;
        this.address = address;
        this.utcOffsetHours = utcOffsetHours;
    }
}
