package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;
import java.util.List;

// Data received when SAML login action has been received.
public class SamlLoginReceivedData implements Serializable {
    static final long serialVersionUID = 1L;

    // Status
    String status;

    // Remaining days before password expires.
    int remainingPasswordDays;

    /**
     * Package-private fields, so only classes in this package, such as SamlLoginData, can fill
     * them. Until filled, numbers stay 0, booleans false and strings and lists null.
     */
    String authorization;

    // Personnel identity
    String personnelID;
    String personnelName;

    //
    // Data parameters that the App needs.
    //

    // The timeout the App should use for key lock.
    int keyLockTimeout;

    // True if pin code feature is enabled.
    boolean pinCodeEnabled;

    // The time to show finished visitis in the calendar.
    int timeToStoreFinishedVisits;

    // The grace period for the LSS key.
    int lssGracePeriod;

    // Time zone
    String timeZone;

    // Parameters that are activatable (on/off)
    List<String> features;

    // The departments availibale to this user.
    List<DepartmentReceivedData> departments;

    // Any other parameters.
    List<AppParameters> appParameters;

    // Controls the automatic upgrade of the app
    boolean autoUpgrade;

    // The URL of the application
    String requiredAppUrlAndroid;

    // The version of the application
    String requiredAppVersionAndroid;

    // The version of the TES backend
    String tesVersion;
}
