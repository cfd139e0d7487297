/*
 * Holds an immutable description of one lock device, built from a LockInfo model, and offers
 * copy-with-change methods keyed by the LR_ constants. The with overloads never modify the record.
 * Each returns a new LockRecord with at most one logical value replaced, so callers apply updates
 * one key at a time. The device address is stored twice, inside the LockIdentifier and as its own
 * field, and both from and the address key set both copies. fieldValues feeds equals, hashCode and
 * toString in one order that toString's name list must follow.
 */
package se.dravavia.tesapp.data.record;


import java.util.Arrays;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.models.LockInfo;

public final class LockRecord {

    /**
     * Keys for the with methods; a key takes effect only in the overload whose value type fits its
     * field.
     */
    public static final String LR_SERIAL_NUMBER = "serial number";
    public static final String LR_DESCRIPTION = "description";
    public static final String LR_DEVICE_TYPE = "device type";
    public static final String LR_DEVICE_ADDRESS = "device address";
    public static final String LR_DEVICE_NAME = "device name";
    public static final String LR_FIRMWARE_VERSION = "firmware version";
    public static final String LR_INSTALLATION_TYPE = "installation type";
    public static final String LR_BATT_STATUS = "batt status";
    public static final String LR_BATT_LEVEL = "batt level";

    private final LockIdentifier lockIdentifier;
    private final String description;
    private final String serialNumber;
    private final int deviceType;
    private final String deviceAddress;
    private final String location;
    private final int installationType;
    private final boolean onGoingInstallation;
    private final int battLevel;
    private final LockDto.BatteryStatus battStatus;
    private final String installedFirmwareVersion;

    public LockRecord(LockIdentifier lockIdentifier,
                      String description,
                      String serialNumber,
                      int deviceType,
                      String deviceAddress,
                      String location,
                      int installationType,
                      boolean onGoingInstallation,
                      int battLevel,
                      LockDto.BatteryStatus battStatus,
                      String installedFirmwareVersion) {
        this.lockIdentifier = lockIdentifier;
        this.description = description;
        this.serialNumber = serialNumber;
        this.deviceType = deviceType;
        this.deviceAddress = deviceAddress;
        this.location = location;
        this.installationType = installationType;
        this.onGoingInstallation = onGoingInstallation;
        this.battLevel = battLevel;
        this.battStatus = battStatus;
        this.installedFirmwareVersion = installedFirmwareVersion;
    }

    public static LockRecord from(LockInfo lockInfo) {
        return new LockRecord(
                new LockIdentifier(lockInfo.getDeviceAddress(), lockInfo.getDeviceName()),
                lockInfo.getDescription(),
                lockInfo.getSerialNumber(),
                lockInfo.getDeviceType(),
                lockInfo.getDeviceAddress(),
                lockInfo.getLocation(),
                lockInfo.getInstallationType(),
                lockInfo.getOnGoingInstallation(),
                lockInfo.getBattLevel(),
                lockInfo.getBattStatus(),
                lockInfo.getInstalledFirmwareVersion()
        );
    }

    /**
     * Builds a new array on each call, with the int and boolean fields boxed, in the order
     * toString's 11 names expect.
     */
    public final Object[] fieldValues() {
        return new Object[]{
                lockIdentifier,
                description,
                serialNumber,
                deviceType,
                deviceAddress,
                location,
                installationType,
                onGoingInstallation,
                battLevel,
                battStatus,
                installedFirmwareVersion
        };
    }

    public LockIdentifier lockIdentifier() {
        return lockIdentifier;
    }

    /**
     * The device name is held only in the identifier; no separate field stores it.
     */
    public String getDeviceName() {
        return lockIdentifier.getDeviceName();
    }

    public String description() {
        return description;
    }

    public String serialNumber() {
        return serialNumber;
    }

    public int deviceType() {
        return deviceType;
    }

    public String deviceAddress() {
        return deviceAddress;
    }

    public String location() {
        return location;
    }

    public int installationType() {
        return installationType;
    }

    public boolean onGoingInstallation() {
        return onGoingInstallation;
    }

    public int battLevel() {
        return battLevel;
    }

    public LockDto.BatteryStatus battStatus() {
        return battStatus;
    }

    public String installedFirmwareVersion() {
        return installedFirmwareVersion;
    }

    /**
     * The code sets tested here and in showOnlyUnlockButton, isGateLock and isUzLock do not
     * overlap, so at most one of these four checks is true for a record.
     */
    public boolean isPersonalGearLock() {
        return deviceType == 1001;
    }

    public boolean showOnlyUnlockButton() {
        return deviceType == 12
                || deviceType == 13;
    }

    public boolean isGateLock() {
        return deviceType == 2
                || deviceType == 9
                || deviceType == 7
                || deviceType == 1002
                || deviceType == 11;
    }

    public boolean isUzLock() {
        return deviceType == 14;
    }

    /**
     * Dispatches on the runtime type of value. A String, an Integer (unboxed) or a BatteryStatus
     * goes to the matching overload, and anything else, including null or a Boolean, returns this
     * same instance. For example, with(LR_BATT_LEVEL, (Object) 80) reaches the int overload and
     * sets battLevel to 80.
     */
    public LockRecord with(String key, Object value) {
        if (value instanceof String) {
            return with(key, (String) value);
        } else if (value instanceof Integer) {
            return with(key, ((Integer) value).intValue());
        } else if (value instanceof LockDto.BatteryStatus) {
            return with(key, (LockDto.BatteryStatus) value);
        } else {
            return this;
        }
    }

    /**
     * Replaces whichever String value the key names. A key outside this overload's set, or a null
     * key, yields a new record equal to this one rather than this instance; location has no key at
     * all.
     */
    public LockRecord with(String key, String value) {
        return new LockRecord(
                new LockIdentifier(
                        LR_DEVICE_ADDRESS.equals(key) ? value : lockIdentifier().getDeviceAddress(),
                        LR_DEVICE_NAME.equals(key) ? value : lockIdentifier().getDeviceName()
                ),
                LR_DESCRIPTION.equals(key) ? value : description(),
                LR_SERIAL_NUMBER.equals(key) ? value : serialNumber(),
                deviceType(),
                LR_DEVICE_ADDRESS.equals(key) ? value : deviceAddress(),
                location(),
                installationType(),
                onGoingInstallation(),
                battLevel(),
                battStatus(),
                LR_FIRMWARE_VERSION.equals(key) ? value : installedFirmwareVersion()
        );
    }

    /**
     * Handles the device type, installation type and battery level keys. with(LR_BATT_LEVEL, "80")
     * goes to the String overload instead, matches nothing there and returns an unchanged copy.
     */
    public LockRecord with(String key, int value) {
        return new LockRecord(
                lockIdentifier(),
                description(),
                serialNumber(),
                LR_DEVICE_TYPE.equals(key) ? value : deviceType(),
                deviceAddress(),
                location(),
                LR_INSTALLATION_TYPE.equals(key) ? value : installationType(),
                onGoingInstallation(),
                LR_BATT_LEVEL.equals(key) ? value : battLevel(),
                battStatus(),
                installedFirmwareVersion()
        );
    }

    /**
     * Only the battery status key has an effect here; onGoingInstallation cannot be changed
     * through any with overload.
     */
    public LockRecord with(String key, LockDto.BatteryStatus value) {
        return new LockRecord(
                lockIdentifier(),
                description(),
                serialNumber(),
                deviceType(),
                deviceAddress(),
                location(),
                installationType(),
                onGoingInstallation(),
                battLevel(),
                LR_BATT_STATUS.equals(key) ? value : battStatus(),
                installedFirmwareVersion()
        );
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares the field arrays element by element, so both the identifier and the separate
        // deviceAddress take part in equality.
        return Arrays.equals(fieldValues(), ((LockRecord) o).fieldValues());
    }

    @Override
    public final int hashCode() {
        return 31 * Arrays.hashCode(fieldValues()) + getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = fieldValues();
        String[] names = "lockIdentifier;description;serialNumber;deviceType;deviceAddress;location;installationType;onGoingInstallation;battLevel;battStatus;installedFirmwareVersion"
                .split(";");
        StringBuilder builder = new StringBuilder("LockRecord[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
