/*
 * Lock record with public fields plus int constants for installation and device types. The three
 * boolean methods read only deviceType and classify it by range: 5..13 for isLorvoRio, 11..13 for
 * isMiniLock, and 9 or below but outside 5..13 for isIxleTia.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class LockDto {


    /**
     * These IntDef annotations are source-retained, so they serve only compile-time lint checks
     * and leave nothing at runtime; installationType itself is a plain int.
     */
    @IntDef({INSTALLATION_TYPE_SHARED_LOCK,
            INSTALLATION_TYPE_PERSONAL_LOCK,
            INSTALLATION_TYPE_UNKNOWN,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstallationType {
    }

    // Constants for Installation Type
    public static final int INSTALLATION_TYPE_SHARED_LOCK = 0;
    public static final int INSTALLATION_TYPE_PERSONAL_LOCK = 1;
    public static final int INSTALLATION_TYPE_UNKNOWN = 2;

    /**
     * This set lists 1 through 10; the values 11 to 14, 1001 and 1002 are declared outside it.
     */
    @IntDef({DEVICE_TYPE_CARELOCK_STANDARD,
            DEVICE_TYPE_CARELOCK_GATE,
            DEVICE_TYPE_CARELOCK_ASSA2000,
            DEVICE_TYPE_CARELOCK_4K,
            DEVICE_TYPE_CARELOCK_ACE,
            DEVICE_TYPE_CARELOCK_ACE_S,
            DEVICE_TYPE_CARELOCK_ACE_GATE_S,
            DEVICE_TYPE_CARELOCK_MED,
            DEVICE_TYPE_CARELOCK_ACE_GATE,
            DEVICE_TYPE_CARELOCK_ACE_SPLIT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
    }

    // Constants for Protocol(device type)
    public static final int DEVICE_TYPE_CARELOCK_STANDARD = 1;
    public static final int DEVICE_TYPE_CARELOCK_GATE = 2;
    public static final int DEVICE_TYPE_CARELOCK_ASSA2000 = 3;
    public static final int DEVICE_TYPE_CARELOCK_4K = 4;
    public static final int DEVICE_TYPE_CARELOCK_ACE = 5;
    public static final int DEVICE_TYPE_CARELOCK_ACE_S = 6;
    public static final int DEVICE_TYPE_CARELOCK_ACE_GATE_S = 7;
    public static final int DEVICE_TYPE_CARELOCK_MED = 8;
    public static final int DEVICE_TYPE_CARELOCK_ACE_GATE = 9;
    public static final int DEVICE_TYPE_CARELOCK_ACE_SPLIT = 10;
    public static final int DEVICE_TYPE_CARELOCK_GATE_MINI = 11;
    public static final int DEVICE_TYPE_CARELOCK_KEYSAFE = 12;
    public static final int DEVICE_TYPE_CARELOCK_MED_2 = 13;
    /**
     * 14 falls outside all three ranges, so every check below returns false for it.
     */
    public static final int DEVICE_TYPE_CARELOCK_UZ = 14;

    /**
     * Values stay clear of 5..13, so isLorvoRio and isMiniLock are false for them. isIxleTia is also
     * false, since both exceed 9.
     */
    public static final int DEVICE_TYPE_GEARLOCK_NORMAL = 1001;
    public static final int DEVICE_TYPE_GEARLOCK_GATE = 1002;

    public String description;
    public String signature;

    public String deviceAddress;
    public BatteryStatus battStatus;
    public int battLevel;
    public int battLowLevel;
    public String deviceName;
    public String firmwareVersion;
    public int deviceType;
    public String serialNumber;

    public int installationType;
    public String location;

    public TBDNDto tbdn;
    public List<String> personIds;

   /**
    * The bounds are inclusive: 5 and 13 both return true, while 4 and 14 return false.
    */
   public boolean isLorvoRio(){
        return ((deviceType>=5) && (deviceType<=13));
    }

    /**
     * isLorvoRio excludes 5..9, so only values of 4 or less pass, including 0 and negatives; for
     * example, 3 gives true and 7 gives false.
     */
    public boolean isIxleTia(){
        return ((deviceType<=9) && !isLorvoRio());
    }

    /**
     * True for 11..13. Every value here also makes isLorvoRio true.
     */
    public boolean isMiniLock(){
        return ((deviceType>=11) && (deviceType<=13));
    }

    /**
     * The four battery states held in battStatus.
     */
    public enum BatteryStatus {
        OK,
        Low,
        Unknown,
        Critical
    }

}
