/*
 * Describes the element named LockInfo for the Simple XML framework but declares no fields, so it
 * only groups lock constants: installation types, device model codes and a battery status enum.
 */
package se.dravavia.android.network.dtos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.simpleframework.xml.Root;

@Root(name = "LockInfo")
public class LockDto {
    /**
     * Source retention drops this annotation at compile time, so it never checks the values below
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstallationType {
    }

    public static final int INSTALLATION_TYPE_SHARED_LOCK = 0;
    public static final int INSTALLATION_TYPE_PERSONAL_LOCK = 1;
    public static final int INSTALLATION_TYPE_UNKNOWN = 2;

    /**
     * A Device Type is a way to differentiate between different models of locks,
     * e.g 2000 or gate lock.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {}
    public static final int DEVICE_TYPE_CARELOCK_STANDARD = 1;
    public static final int DEVICE_TYPE_CARELOCK_GATE = 2;
    public static final int DEVICE_TYPE_CARELOCK_ASSA2000 = 3;
    public static final int DEVICE_TYPE_CARELOCK_4K = 4;
    public static final int DEVICE_TYPE_CARELOCK_ACE = 5;
    public static final int DEVICE_TYPE_CARELOCK_ACE_S = 6;
    public static final int DEVICE_TYPE_CARELOCK_ACE_GATE_S = 7;
    /**
     * Codes do not follow declaration order (9 comes before 8, 13 and 10), and the gear lock codes
     * sit apart at 1001 and 1002.
     */
    public static final int DEVICE_TYPE_CARELOCK_ACE_GATE = 9;
    public static final int DEVICE_TYPE_CARELOCK_MED = 8;
    public static final int DEVICE_TYPE_CARELOCK_MED_2 = 13;
    public static final int DEVICE_TYPE_CARELOCK_ACE_SPLIT = 10;
    public static final int DEVICE_TYPE_CARELOCK_GATE_MINI = 11;
    public static final int DEVICE_TYPE_CARELOCK_KEYSAFE = 12;
    public static final int DEVICE_TYPE_CARELOCK_UZ = 14;
    public static final int DEVICE_TYPE_GEARLOCK_NORMAL = 1001;
    public static final int DEVICE_TYPE_GEARLOCK_GATE = 1002;

    /**
     * Ordinal order is OK, Low, Unknown, Critical, so ordinals do not rank severity.
     */
    public enum BatteryStatus {
        OK,
        Low,
        Unknown,
        Critical
    }
}
