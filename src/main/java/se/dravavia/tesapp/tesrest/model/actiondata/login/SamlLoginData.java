/*
 * Holds the data sent for a SAML login together with a reply built from a general
 * LoginReceivedData. setReceivedData copies that reply's fields one by one into a new
 * SamlLoginReceivedData, whose fields are package-private and so reachable from this package.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;

// Data for a SAML login action that has been sent/received.
public class SamlLoginData implements Serializable {
    static final long serialVersionUID=1L;

    // From sent data.

    public LoginSentData sentData;

    // From received data.

    public SamlLoginReceivedData receivedData;

    /**
     * Each call replaces receivedData with a new object. The list fields (features, departments,
     * appParameters) are assigned by reference, so both objects share those lists.
     */
    public void setReceivedData(LoginReceivedData loginReceivedData) {
        receivedData=new SamlLoginReceivedData();
        receivedData.status=loginReceivedData.status;
        // The source value can be null. Skipping the copy then leaves the int field at 0, since
        // unboxing null would throw a NullPointerException.
        if (loginReceivedData.remainingPasswordDays!=null)
            receivedData.remainingPasswordDays=loginReceivedData.remainingPasswordDays;
        receivedData.authorization=loginReceivedData.authorization;
        receivedData.personnelID=loginReceivedData.personnelID;
        receivedData.personnelName=loginReceivedData.personnelName;
        receivedData.keyLockTimeout=loginReceivedData.keyLockTimeout;
        receivedData.pinCodeEnabled=loginReceivedData.pinCodeEnabled;
        receivedData.timeToStoreFinishedVisits=loginReceivedData.timeToStoreFinishedVisits;
        receivedData.lssGracePeriod=loginReceivedData.lssGracePeriod;
        receivedData.timeZone=loginReceivedData.timeZone;
        receivedData.features=loginReceivedData.features;
        receivedData.departments=loginReceivedData.departments;
        receivedData.appParameters=loginReceivedData.appParameters;
        receivedData.autoUpgrade=loginReceivedData.autoUpgrade;
        receivedData.requiredAppUrlAndroid=loginReceivedData.requiredAppUrlAndroid;
        receivedData.requiredAppVersionAndroid=loginReceivedData.requiredAppVersionAndroid;
        receivedData.tesVersion=loginReceivedData.tesVersion;
    }
}
