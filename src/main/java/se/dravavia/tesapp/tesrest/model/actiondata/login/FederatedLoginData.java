/*
 * Pairs what was sent at login with a reduced copy of the login reply, and is serializable.
 * setReceivedData builds a fresh received object from a LoginReceivedData, taking only part of its
 * fields.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;

public class FederatedLoginData implements Serializable {

    static final long serialVersionUID=1L;

    public FederatedLoginReceivedData receivedData;

    public LoginSentData sentData;

    /**
     * Replaces receivedData before reading data, so a null argument throws only after receivedData
     * is already a new empty object; lists are shared, not copied.
     */
    public void setReceivedData(LoginReceivedData data) {
        receivedData = new FederatedLoginReceivedData();
        receivedData.status = data.status;
        // A null remainingPasswordDays is skipped, so the new object keeps its default for that
        // field.
        if (data.remainingPasswordDays != null)
            receivedData.remainingPasswordDays = data.remainingPasswordDays;
        receivedData.authorization = data.authorization;
        receivedData.personnelID = data.personnelID;
        receivedData.personnelName = data.personnelName;
        receivedData.keyLockTimeout = data.keyLockTimeout;
        receivedData.pinCodeEnabled = data.pinCodeEnabled;
        receivedData.timeToStoreFinishedVisits = data.timeToStoreFinishedVisits;
        receivedData.lssGracePeriod = data.lssGracePeriod;
        receivedData.timeZone = data.timeZone;
        receivedData.features = data.features;
        receivedData.departments = data.departments;
        receivedData.appParameters = data.appParameters;
        receivedData.autoUpgrade = data.autoUpgrade;
        receivedData.requiredAppUrlAndroid = data.requiredAppUrlAndroid;
        receivedData.requiredAppVersionAndroid = data.requiredAppVersionAndroid;
        receivedData.tesVersion = data.tesVersion;
        receivedData.scheduleRefreshInterval = data.scheduleRefreshInterval;
    }
}
