package se.dravavia.tesapp.tesrest.model.actiondata.lock;

import java.util.Date;

/**
 * Report that a lock got new firmware.
 */
public class UpgradeLockSentData {
    public String lockType;
    public boolean locationUpgrade;
    public Date time;
    public String deviceAddress;

    public UpgradeLockSentData(String lockType, boolean locationUpgrade, Date time, String deviceAddress) {
        this.lockType = lockType;
        this.locationUpgrade = locationUpgrade;
        this.time = time;
        this.deviceAddress = deviceAddress;
    }
}
