/*
 * Serializable login reply: a status string, session and timing settings, feature and department
 * lists, app parameters and version requirements. The constants are exact, case-sensitive strings,
 * so comparisons against them must use equals with the same spelling and case.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;
import java.util.List;

public class LoginReceivedData implements Serializable {

    public static final String STATUS_OK = "OK";
    public static final String BAD_CREDENTIALS = "BadCredentials";
    public static final String NO_PERMISSIONS = "NoPermissions";
    public static final String VERSION_OUTDATED = "OutdatedVersion";
    public static final String ACCOUNT_DISABLED = "AccountDisabled";
    public static final String PASSWORD_WILL_EXPAIR = "should_change";
    public static final String PASSWORD_GOT_EXPAIRED = "PasswordExpired";
    public static final String BAD_PHONE_NBR = "PhoneBlocked";
    public static final String TWO_FACTOR_YubiKey = "Yubico";
    public static final String TWO_FACTOR_ERROR_YubiKey = "TwoFactor_Yubico";
    public static final String TWO_FACTOR_RFID = "Rfid";
    public static final String TWO_FACTOR_ERROR_RFID = "TwoFactor_Rfid";
    public static final String TWO_FACTOR_SMS = "Sms";
    public static final String TWO_FACTOR_ERROR_SMS = "TwoFactor_Sms";
    public static final String TWO_FACTOR_NONE = "None";
    public static final String UNKNOWN = "Unknown";

    /**
     * Changing this value makes previously serialized instances fail to deserialize; a populated
     * object serializes only if the list element types and DM80Settings are serializable too.
     */
    static final long serialVersionUID=1L;

    public String status;

    public String mqttPort;
    public boolean mqttUseTLS;
    public boolean hideColleagueView;
    public String authorization;
    public String personnelID;
    /**
     * Primitive fields like this one read 0 or false when never assigned, so a zero cannot be told
     * apart from a missing value.
     */
    public int keyLockTimeout;
    /**
     * Integer rather than int, so an absent value stays null; FederatedLoginData copies it only
     * when it is non-null.
     */
    public Integer remainingPasswordDays;
    public boolean pinCodeEnabled;
    public int timeToStoreFinishedVisits;
    public int lssGracePeriod;
    public String timeZone;
    public List<String> features;
    public List<DepartmentReceivedData> departments;
    public int plannedVisitReminderCheckIntervalMinutes;
    public int plannedVisitReminderDelayMinutes;
    public int scheduleRefreshInterval;
    public int monitorReminderTimeout;
    public int ackPresenceReminderFrequency;
    public int presenceReminderFrequency;
    public int presenceReminderDuration;
    public int keepAliveInterval;
    public List<AppParameters> appParameters;
    public List<ExternalAppConfiguration> externalAppConfigurations;
    public boolean autoUpgrade;
    public String personnelName;
    public String userName;
    public String nationalId;
    public String requiredDm80AppVersionAndroid;
    public String requiredAppUrlAndroid;
    public String requiredAppVersionAndroid;
    public String tesVersion;
    public String employeeId;
    public String twoFactorType;

    public DM80Settings dm80;
    public boolean dm80Only;
    public boolean signAlarmRfid;
    public String dm80uuid;
    public int beaconBatteryScanInterval;

}
