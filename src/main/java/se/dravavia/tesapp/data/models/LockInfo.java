/*
 * Realm-stored record of one lock, keyed by its device name. It sorts the lock into families by
 * its numeric device type and decides from the firmware version strings whether an upgrade is due.
 * It also converts itself into a LockRecord. Battery status is kept as a string and parsed back
 * into the LockDto enum when it is read.
 */
package se.dravavia.tesapp.data.models;

import app.tasks.DateUtil;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;

public class LockInfo extends RealmObject {
    @Setter @Getter @PrimaryKey private String DeviceName;
    @Setter @Getter private String Description;
    @Setter @Getter private String SerialNumber;
    @Setter @Getter private int DeviceType;
    @Setter @Getter private String DeviceAddress;
    @Setter @Getter private String Location;
    @Setter @Getter private String InstalledFirmwareVersion;
    @Setter @Getter private String RecommendedFirmwareVersion;
    @Setter @Getter private int InstallationType;
    @Setter private boolean onGoingInstallation;
    @Setter @Getter private int BattLevel;
    @Setter @Getter private int BattLowLevel;
    /**
     * Holds the enum constant's string form; getBattStatus parses it back with valueOf, so a null
     * or unmatched value throws when read.
     */
    private String BattStatus;

    @Getter @Setter private int productId;
    @Getter @Setter private int HoldTime;
    @Setter private Department department;
    @Getter @Setter private TBDN TBDN;
    @Getter @Setter private RealmList<Person> persons; // Saved list of persons..

    /**
     * Each new instance starts with installation type 2 until a setter changes it.
     */
    public LockInfo() {
        setInstallationType(2);
    }

    /**
     * Returns the device address only when DateUtil.compareVersions gives exactly 1 for installed
     * against recommended. Any other result gives null, and so does a version string that
     * getFormattedVersion cannot parse.
     */
    public String upgradeLockAddress() {
        String installed = getFormattedVersion(getInstalledFirmwareVersion());
        String recommended = getFormattedVersion(getRecommendedFirmwareVersion());

        if(installed == null || recommended == null) {
            return null;
        }

        return DateUtil.compareVersions(installed, recommended) == 1 ? getDeviceAddress() : null;
    }

    /**
     * Only strings that contain "NEC" are parsed: the string is split on underscores and "NEC" is
     * removed from the third part, so "X_Y_NEC123" gives "123". Fewer than three parts throws
     * ArrayIndexOutOfBoundsException. Empty, null or NEC-free strings give null.
     */
    public String getFormattedVersion(String version) {
        if(!TextUtils.isEmpty(version) && version.contains("NEC")) {
            return TextUtils.split(version, "_")[2].replace("NEC", "");
        }

        return null;
    }

    /**
     * GEARLOCK_GATE is counted here and in isGearLock, so a lock can be both a gate lock and a
     * gear lock.
     */
    public boolean isGateLock() {
        return getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_GATE
                || getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_ACE_GATE
                || getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_ACE_GATE_S
                || getDeviceType() == LockDto.DEVICE_TYPE_GEARLOCK_GATE
                || getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_GATE_MINI;
    }

    public boolean isUzLock() {
        return  getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_UZ;
    }

    public boolean isGearLock() {
        return getDeviceType() == LockDto.DEVICE_TYPE_GEARLOCK_NORMAL
                || getDeviceType() == LockDto.DEVICE_TYPE_GEARLOCK_GATE;
    }

    public boolean isPersonalGearLock() {
        return getDeviceType() == LockDto.DEVICE_TYPE_GEARLOCK_NORMAL;
    }

    public boolean showOnlyUnlockButton() {
        return getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_MED_2
                || getDeviceType() == LockDto.DEVICE_TYPE_CARELOCK_KEYSAFE;
    }

    /**
     * The device address is used twice, once inside the LockIdentifier together with the name and
     * once as its own field. The battery status passes through getBattStatus, so a missing status
     * throws here.
     */
    public LockRecord asLockRecord() {
        return new LockRecord(new LockIdentifier(getDeviceAddress(), getDeviceName()),
                getDescription(),
                getSerialNumber(),
                getDeviceType(),
                getDeviceAddress(),
                getLocation(),
                getInstallationType(),
                getOnGoingInstallation(),
                getBattLevel(),
                getBattStatus(),
                getInstalledFirmwareVersion());
    }

    public boolean getOnGoingInstallation() {
        return onGoingInstallation;
    }

    public LockDto.BatteryStatus getBattStatus() {
        return LockDto.BatteryStatus.valueOf(BattStatus);
    }

    /**
     * A null status throws NullPointerException; the stored text must match a constant name for
     * getBattStatus to parse it back.
     */
    public void setBattStatus(LockDto.BatteryStatus batteryStatus) {
        BattStatus = batteryStatus.toString();
    }
}
