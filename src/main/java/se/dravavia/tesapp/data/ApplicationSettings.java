package se.dravavia.tesapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import se.dravavia.android.network.outgoing.payload.requests.LoginRequest;
import se.dravavia.tesapp.CrashReporting;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.ExternalAuthReceivedData;
import se.dravavia.tesapp.tesrest.tes.UrlUtil;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

import checks.ServerHandlerChecks;

/**
 * A convenience class for keeping track of application settings and status.
 */
public final class ApplicationSettings extends SharedPrefObject implements LoginRequest.DeviceSettings {
    /**
     * The key for getting the primary address from shared preferences.
     */
    private static final String PRIMARY_ADDRESS = "PRIMARY_ADDRESS";

    /**
     * The key for getting the primary port from shared preferences.
     */
    private static final String PRIMARY_PORT = "PRIMARY_PORT";

    /**
     * The key for getting the primary transport.
     */
    private static final String PRIMARY_TRANSPORT = "PRIMARY_TRANSPORT";

    /**
     * The key for getting the secondary address from shared preferences.
     */
    private static final String SECONDARY_ADDRESS = "SECONDARY_ADDRESS";

    /**
     * The key for getting the secondary port from shared preferences.
     */
    private static final String SECONDARY_PORT = "SECONDARY_PORT";

    /**
     * The key for getting the secondary transport.
     */
    private static final String SECONDARY_TRANSPORT = "SECONDARY_TRANSPORT";

    /**
     * The key for retreiving the phone number from shared preferences.
     */
    private static final String PHONE_NBR = "PHONE_NBR";

    /**
     * The key for retrieving the phone name from shared preferences.
     */
    private static final String PHONE_NAME = "PHONE_NAME";

    /**
     * The key for retrieving configured status from shared preferences.
     */
    private static final String DEVICE_CONFIGURED = "DEVICE_CONFIGURED";

    /**
     * The key for getting the initialized flag from shared preferences.
     */
    private static final String INITIALIZED = "INITIALIZED";

    /**
     * The key for retrieving the boot count from the shared preferences.
     */
    private static final String LAST_BOOT_COUNT = "LAST_BOOT_COUNT";

    /**
     * The name of the shared preferences file.
     */
    private static final String SHARED_PREF = "DEVICE_SHARED_PREF";

    /**
     * The key for if visit time should be shown.
     */
    private static final String SHOW_VISIT_TIME = "SHOW_VISIT_TIME";
    /**
     * The key for if lists should be sorted by subcategory.
     */
    private static final String SORT_ACTIONS_BY_SUBCAT = "SORT_ACTIONS_BY_SUBCAT";

    /**
     * The default port if there aren't any saved in the preferences.
     */
    private static final int DEFAULT_PORT = 10000;

    /**
     * The key for if we're using a federated authentication scheme
     */
    private static final String IS_FEDERATED_AUTH = "IS_FEDERATED_AUTH";

    /**
     * Key for the sign-on service location. The stored value is empty when unset or after
     * resetExternalAuthConfig.
     */
    private static final String SIGN_ON_SERVICE_LOCATION = "SIGN_ON_SERVICE_LOCATION";

    /**
     * Set by the members injector after construction, so it is still null inside the constructor;
     * setPreConfig passes it on to crash reporting.
     */
    protected RemoteConfig remoteConfig;

    public ApplicationSettings(final Context context) {
        super(context, SHARED_PREF);
    }

    /**
     * Returns the primary server address with the port number appended.
     * @return The primary server address with the port number appended.
     */
    public String getFullPrimaryAddress() {
        String address = getPrimaryAddress();
        int port = getPrimaryPort();
        // An empty address gives an empty string rather than a port-only address; with no stored
        // port, 10000 is appended, for example ("host", "10000").
        if (TextUtils.isEmpty(address)) {
            return "";
        } else {
            return UrlUtil.createCompleteAddress(address, String.valueOf(port));
        }
    }

    /**
     * Returns the secondary server address with the port number appended.
     * @return The secondary server address with the port number appended.
     */
    public String getFullSecondaryAddress() {
        String address = getSecondaryAddress();
        int port = getSecondaryPort();
        if (TextUtils.isEmpty(address)) {
            return "";
        } else {
            return UrlUtil.createCompleteAddress(address, String.valueOf(port));
        }
    }

    /**
     * Get a hashed version of the current server.
     * @return the hashed version of the primary server url, or an empty string if none is set
     */
    public String getHashedServer() {
        String server = getPrimaryAddress();
        // An unset server returns an empty string instead of a hash of the empty string.
        if (server == null || server.isEmpty()) return "";
        return ServerHandlerChecks.hash(server);
    }

    /**
     * Return last known boot count from the shared preferences
     */
    public int getLastBootCount() {
        // 0 until a boot count has been stored.
        return mPreferences.getInt(LAST_BOOT_COUNT, 0);
    }

    @Override
    public String getPhoneName() {
        return getStringOrEmpty(PHONE_NAME);
    }

    @Override
    public String getPhoneNumber() {
        return getStringOrEmpty(PHONE_NBR);
    }

    /**
     * @return the stored security code, or "NO_CODE" if none is stored
     */
    public String getPhoneSecurityCode() {
        // Never null: an unset code reads as the literal NO_CODE, so callers compare against that
        // value.
        return mPreferences.getString("PHONE_SECURITY_CODE", "NO_CODE");
    }

    /**
     * Returns the adress of the primary server.
     * @return The adress of the primary server.
     */
    @Override
    public String getPrimaryAddress() {
        return getStringOrEmpty(PRIMARY_ADDRESS);
    }

    /**
     * Returns the port of the primary server.
     * @return The port of the primary server.
     */
    public int getPrimaryPort() {
        return mPreferences.getInt(PRIMARY_PORT, DEFAULT_PORT);
    }

    /**
     * Returns the primary transport.
     * @return DEFAULT if no transport is set, otherwise the stored transport.
     */
    public Connection.Transport getPrimaryTransport() {
        String transport = getStringOrEmpty(PRIMARY_TRANSPORT);
        // Values are written with name() in setPreConfig; valueOf throws IllegalArgumentException
        // for a stored name that matches no Transport constant.
        return TextUtils.isEmpty(transport) ? Connection.Transport.DEFAULT : Connection.Transport.valueOf(transport);
    }

    /**
     * Returns the secondary server address.
     * @return The secondary server address.
     */
    @Override
    public String getSecondaryAddress() {
        return getStringOrEmpty(SECONDARY_ADDRESS);
    }

    /**
     * Returns the secondary server port.
     * @return The secondary server port.
     */
    public int getSecondaryPort() {
        return mPreferences.getInt(SECONDARY_PORT, DEFAULT_PORT);
    }

    /**
     * Returns the secondary transport.
     * @return DEFAULT if no transport is set, otherwise the stored transport.
     */
    public Connection.Transport getSecondaryTransport() {
        String transport = getStringOrEmpty(SECONDARY_TRANSPORT);
        // Same round trip as the primary transport: written with name(), read back with valueOf.
        return TextUtils.isEmpty(transport) ? Connection.Transport.DEFAULT : Connection.Transport.valueOf(transport);
    }


    public boolean getShowVisitTime() {
        // Visit time is shown until the setting is stored as false.
        return mPreferences.getBoolean(SHOW_VISIT_TIME, true);
    }

    public String getSignOnServiceLocation() {
        return mPreferences.getString(SIGN_ON_SERVICE_LOCATION, "");
    }

    /**
     * @return if the actions should be sorted by subcategory
     */
    public boolean getSortBySubCategory() {
        return mPreferences.getBoolean(SORT_ACTIONS_BY_SUBCAT, false);
    }

    /**
     * Returns whether or not connection information has been stored.
     * @return True if it is configured.
     */
    public boolean isConfigured() {
        return mPreferences.getBoolean(DEVICE_CONFIGURED, false);
    }

    /**
     * Getter if we have a Federated Authentication setup
     */
    public Boolean isFederatedAuth() { return mPreferences.getBoolean(IS_FEDERATED_AUTH, false); }

    /**
     * Returns whether or not the device has been marked as initialized.
     * @return True if it is initialized.
     */
    public boolean isInitialized() {
        return mPreferences.getBoolean(INITIALIZED, false);
    }

    /**
     * Writes the same values the getters return when nothing is stored: federated auth off and an
     * empty sign-on location.
     */
    public void resetExternalAuthConfig() {
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_FEDERATED_AUTH, false);
        editor.putString(SIGN_ON_SERVICE_LOCATION, "");
        editor.apply();
    }

    /**
     * Setup the server connection for the app
     */
    public void setConnectionSettings(
        final String phoneName,
        final String phoneNbr,
        final String primaryAddress,
        final int primaryPort,
        final Connection.Transport primaryTransport,
        final String secondaryAddress,
        final int secondaryPort,
        final Connection.Transport secondaryTransport
    ) {
        // setPreConfig already marks the device configured, so a caller of either method ends up
        // configured.
        setPreConfig(
            phoneName,
            phoneNbr,
            primaryAddress,
            primaryPort,
            primaryTransport,
            secondaryAddress,
            secondaryPort,
            secondaryTransport
        );
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(DEVICE_CONFIGURED, true);
        editor.apply();
    }

    /**
     * Store External Authentication Config
     * @param resetOnNonExternal If true, federated authentication is stored as disabled
     */
    public void setExternalAuthConfig(final ExternalAuthReceivedData receivedData, final boolean resetOnNonExternal) {
        final SharedPreferences.Editor editor = mPreferences.edit();
        // resetOnNonExternal forces false whatever the received flag says, e.g. isExternalAuth
        // true with reset true stores false; the location is stored either way.
        editor.putBoolean(IS_FEDERATED_AUTH, !resetOnNonExternal && receivedData.isExternalAuth);
        // A null location removes the key, so getSignOnServiceLocation then returns an empty
        // string.
        editor.putString(SIGN_ON_SERVICE_LOCATION, receivedData.signOnServiceLocation);
        editor.apply();
    }

    /**
     * Mark the device as initialized.
     */
    public void setInitialized() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(INITIALIZED, true);
        editor.apply();
    }

    /**
     * Store the known boot count to the shared preferences
     */
    public void setLastBootCount(int bootCount) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(LAST_BOOT_COUNT, bootCount);
        editor.apply();
    }

    /**
     * Whether the last broadcast BootReceiver got was a shutdown, not yet followed by a boot.
     */
    public boolean isShutdown() {
        return mPreferences.getBoolean("SHUTDOWN_INTENT_RECEIVED", false);
    }

    public void setShutdownIntentReceived(boolean received) {
        mPreferences.edit().putBoolean("SHUTDOWN_INTENT_RECEIVED", received).apply();
    }

    /**
     * Store the phone number and name
     */
    public void setPhoneNumberAndName(String phoneNumber, String deviceName) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PHONE_NBR, phoneNumber);
        editor.putString(PHONE_NAME, deviceName);
        editor.apply();
    }

    public void setPhoneSecurityCode(final String code) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("PHONE_SECURITY_CODE", code);
        editor.apply();
    }

    /**
     * Store the server connection data, mark the device as configured and update the crash
     * reporting keys.
     */
    public void setPreConfig(
        final String phoneName,
        final String phoneNbr,
        final String primaryAddress,
        final int primaryPort,
        final Connection.Transport primaryTransport,
        final String secondaryAddress,
        final int secondaryPort,
        final Connection.Transport secondaryTransport
    ) {
        // One editor for every field, so apply() commits them together; apply updates memory at
        // once, so the crash keys set afterwards see the new values.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PHONE_NAME, phoneName);
        editor.putString(PHONE_NBR, phoneNbr);
        editor.putString(PRIMARY_ADDRESS, primaryAddress);
        editor.putInt(PRIMARY_PORT, primaryPort);
        // A null transport throws NullPointerException here, before apply(), so nothing from this
        // call is stored.
        editor.putString(PRIMARY_TRANSPORT, primaryTransport.name());
        editor.putString(SECONDARY_ADDRESS, secondaryAddress);
        editor.putInt(SECONDARY_PORT, secondaryPort);
        editor.putString(SECONDARY_TRANSPORT, secondaryTransport.name());
        editor.putBoolean(DEVICE_CONFIGURED, true);
        editor.apply();
        CrashReporting.setCrashKeysFromSettings(this, remoteConfig);
    }

    /**
     * Set whether the visit time if shown.
     */
    public void setShowVisitTime(final boolean showVisitTime){
        edit(SHOW_VISIT_TIME, showVisitTime);
    }


    public void setSortBySubCategory(final boolean sortBySubCategory) {
        edit(SORT_ACTIONS_BY_SUBCAT, sortBySubCategory);
    }
}
