/*
 * Keeps the app's session and server settings in the named SharedPreferences store inherited from
 * SharedPrefObject. Typed getters fall back to a fixed default when a key was never written.
 * saveLoginData merges the server's login response into the store, skipping values the server left
 * null so earlier values or getter defaults survive. getLoginData rebuilds a response object from
 * those keys. saveDepartment and saveLoginData both mark the session active, and clear wipes it.
 * Most writers put all their keys on one Editor and commit once with apply(), so a method's keys
 * land together.
 */
package app.wiring;


import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import hashing.KeyHashUtil;
import se.dravavia.tesapp.CrashReporting;
import timber.log.Timber;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.ModuleIdentifier;
import se.dravavia.tesapp.data.identifier.RoleIdentifier;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.model.actiondata.login.AppParameters;
import se.dravavia.tesapp.tesrest.model.actiondata.login.DM80Settings;
import se.dravavia.tesapp.tesrest.model.actiondata.login.DepartmentReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ModuleType;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;

public final class AppPreferences extends SharedPrefObject {

    public AppPreferences(Context context, String name) {
        super(context, name);
    }

    public int getRemainingPasswordDays() {
        // -2 comes back only when the key was never written, because saveLoginData writes it only
        // when the server sends a non-null value.
        return mPreferences.getInt("remainingPasswordDays", -2);
    }

    public String getRequiredAppVersion() {
        return mPreferences.getString("requiredAppVersion", "0");
    }

    public String getRestAuthenticationToken() {
        return mPreferences.getString("restAuthenticationToken", null);
    }

    public int getTimeToStoreFinishedVisits() {
        return mPreferences.getInt("timeToStoreFinishedVisits", 90000);
    }

    public String getTimezone() {
        return mPreferences.getString("timezone", null);
    }

    /**
     * True once saveDepartment or saveLoginData has run; a store where the key was never written
     * reads false.
     */
    public boolean hasSession() {
        return mPreferences.getBoolean("HAS_SESSION", false);
    }

    public boolean isColleagueViewHidden() {
        // Defaults to true, so the colleague view stays hidden until a login response sets
        // HIDE_COLLEAGUE_VIEW to false.
        return mPreferences.getBoolean("HIDE_COLLEAGUE_VIEW", true);
    }

    public boolean isDm80Only() {
        return mPreferences.getBoolean("dm80Only", false);
    }

    public boolean isMissedAlarmDialogShown() {
        return mPreferences.getBoolean("MISSED_ALARM_DIALOG_SHOWN", false);
    }

    public boolean isPinCodeEnabled() {
        return mPreferences.getBoolean("pinCodeEnabled", false);
    }

    public boolean isSignAlarmRfid() {
        return mPreferences.getBoolean("signAlarmRfid", false);
    }

    public boolean isUndoVisitEndPointImplemented() {
        return mPreferences.getBoolean("IsUndoVisitEndPointImplemented", false);
    }

    /**
     * Removes the feature's toString() text from the stored disabled set; a feature not in the set
     * leaves it unchanged, though the set is still rewritten.
     */
    public void enableDm80Feature(Dm80Feature feature) {
        Editor editor = mPreferences.edit();
        Set<String> disabledDm80Features = getStringSet("disabled_dm80_features");
        if (disabledDm80Features.contains(feature.toString())) {
            disabledDm80Features.remove(feature.toString());
        }

        editor.putStringSet("disabled_dm80_features", disabledDm80Features);
        editor.apply();
    }

    /**
     * Records the chosen department and the role and module names DataManager returns for it. The
     * TreeSets sort the names and drop duplicates before each set is written under ROLES and
     * MODULES.
     */
    public void saveDepartment(final DepartmentIdentifier department, final DataManager dataManager) {
        Editor editor = mPreferences.edit();
        editor.putString("DEPARTMENT_GUID", department.getIdentifier());
        editor.putString("DEPARTMENT_NAME", department.getName());
        final List<RoleIdentifier> roleIdentifiers = dataManager.getRoleIdentifiers(department);
        TreeSet<String> roles = new TreeSet();
        Iterator roleIterator = roleIdentifiers.iterator();

        while(roleIterator.hasNext()) {
            RoleIdentifier roleIdentifier = (RoleIdentifier)roleIterator.next();
            roles.add(roleIdentifier.getRole());
        }

        editor.putStringSet("ROLES", roles);
        List<ModuleIdentifier> moduleIdentifiers = dataManager.getModuleIdentifiers(department);
        TreeSet<String> modules = new TreeSet();
        Iterator moduleIterator = moduleIdentifiers.iterator();

        while(moduleIterator.hasNext()) {
            ModuleIdentifier moduleIdentifier = (ModuleIdentifier)moduleIterator.next();
            modules.add(moduleIdentifier.getModule());
        }

        editor.putStringSet("MODULES", modules);
        // Picking a department counts as an active session, because hasSession() reads this flag.
        editor.putBoolean("HAS_SESSION", true);
        editor.apply();
    }

    /**
     * Names and ids go into separate HashSets, so the pairing of a name with its id is lost. Two
     * departments sharing a name store one name but two ids.
     */
    public void saveAlarmDepartments(List<DepartmentIdentifier> alarmDepartments) {
        Set<String> names = new HashSet();
        Set<String> ids = new HashSet();
        Iterator departmentIterator = alarmDepartments.iterator();

        while(departmentIterator.hasNext()) {
            DepartmentIdentifier alarmDepartment = (DepartmentIdentifier)departmentIterator.next();
            names.add(alarmDepartment.getName());
            ids.add(alarmDepartment.getIdentifier());
        }

        Editor preferencesEditor = this.mPreferences.edit();
        preferencesEditor.putStringSet("ALARM_DEPARTMENT_ID", ids);
        preferencesEditor.putStringSet("ALARM_DEPARTMENT_NAME", names);
        preferencesEditor.apply();
    }

    /**
     * A null beep value keeps what is stored; if nothing was ever stored, getBeepVoiceAlarm and
     * getBeepTechnicalAlarm fall back to 10.
     */
    public void saveDepartmentBeepSettings(final RegisterDepartmentDto data) {
        Editor editor = mPreferences.edit();
        nullInt(editor,"beepVoiceAlarm", data.beepVoiceAlarm);
        nullInt(editor,"beepTechnicalAlarm", data.beepTechAlarm);
        editor.apply();
    }

    /**
     * Null fields are skipped so earlier values survive. The feature set, ALL_MODULES, HAS_SESSION
     * and the MQTT keys are written on every call.
     */
    public void saveLoginData(LoginReceivedData data) {
        Editor editor = mPreferences.edit();
        editor.putString("NAME", data.personnelName);
        editor.putString("PERSONNEL_ID", data.personnelID);
        editor.putString("NATIONAL_ID", data.nationalId);
        editor.putString("EMPLOYEE_ID", data.employeeId);

        nullInt(editor,"timeToStoreFinishedVisits", data.timeToStoreFinishedVisits);

        nullString(editor,"requiredAppUrl", data.requiredAppUrlAndroid);
        nullString(editor,"requiredAppVersion", data.requiredAppVersionAndroid);

        nullInt(editor,"keyLockTimeout", data.keyLockTimeout);
        nullBoolean(editor,"pinCodeEnabled", data.pinCodeEnabled);
        nullInt(editor,"lssGracePeriod", data.lssGracePeriod);
        // The token is stored with its prefix: authorization "abc" becomes "Bearer abc", and
        // getLoginData hands that prefixed form back in data.authorization.
        nullString(editor,"restAuthenticationToken", data.authorization == null ? null : "Bearer " + data.authorization);
        nullString(editor,"timezone", data.timeZone);
        nullString(editor,"tesVersion", data.tesVersion);

        List<String> features = data.features;
        // A null feature list still writes an empty set, so features from an earlier login are
        // dropped.
        TreeSet<String> retrieved = new TreeSet();
        if (features != null) {
            retrieved.addAll(features);
        }
        editor.putStringSet("enabled_tes_features", retrieved);

        nullBoolean(editor, "autoUpgrade", data.autoUpgrade);
        nullBoolean(editor,"dm80Only", data.dm80Only);
        nullInt(editor,"beaconBatteryScanInterval", data.beaconBatteryScanInterval);
        nullInt(editor,"remainingPasswordDays", data.remainingPasswordDays);

        // Each app parameter is stored under its own name as key
        List<AppParameters> appParameters = data.appParameters;
        if (appParameters != null) {
            Iterator parameterIterator = appParameters.iterator();

            while (parameterIterator.hasNext()) {
                AppParameters parameter = (AppParameters) parameterIterator.next();
                // Keys are the names exactly as the server sends them. getLoginData and the
                // isShow/isPasswordChangeAllowed getters read back only ShowPlannedVisitTime,
                // ShowTravelTime and TESappAllowPwdChange.
                nullString(editor,parameter.name, parameter.value);
            }
        }

        // Gson turns a null list into the text "null", which is not Java null and so is stored;
        // getExternalAppConfigurations then parses it back to null.
        nullString(editor,"external_app_configurations", new Gson().toJson(data.externalAppConfigurations));

        nullBoolean(editor,"HIDE_COLLEAGUE_VIEW", data.hideColleagueView);

        DM80Settings dm80 = data.dm80;
        // All of these keys are written only when a dm80 block is present. That includes the
        // reminder and keep-alive values, even though they are read from the top level of the
        // response.
        if (dm80 != null) {
            nullString(editor,"dm80Version", data.dm80.version);
            features = data.dm80.features;
            retrieved = new TreeSet();
            if (features != null) {
                retrieved.addAll(features);
            }
            editor.putStringSet("enabled_dm80_features", retrieved);
            nullInt(editor,"monitorReminderTimeout", data.monitorReminderTimeout);
            // For example, a presenceReminderDuration of 0 or null writes nothing, so
            // getPresenceReminderDuration keeps the stored value or returns 15.
            nullIntOrZero(editor,"presenceReminderDuration", data.presenceReminderDuration);
            nullIntOrZero(editor,"presenceReminderFrequency", data.presenceReminderFrequency);
            nullIntOrZero(editor,"ackPresenceReminderFrequency", data.ackPresenceReminderFrequency);
            nullIntOrZero(editor,"keepAliveInterval", data.keepAliveInterval);
            nullIntOrZero(editor,"plannedVisitReminderDelayMinutes", data.plannedVisitReminderDelayMinutes);
            nullIntOrZero(editor,"plannedVisitReminderCheckIntervalMinutes", data.plannedVisitReminderCheckIntervalMinutes);
            nullBoolean(editor,"signAlarmRfid", data.signAlarmRfid);
        }


        // Collect the modules of all departments, leaving out NightRest
        HashSet<ModuleType> moduleTypes = new HashSet();
        // data.departments and each department's modules must be non-null. NightRest is removed
        // from each department's own list, so the response object is changed for any later reader
        // too.
        Iterator departmentIterator = data.departments.iterator();

        while(departmentIterator.hasNext()) {
            DepartmentReceivedData department = (DepartmentReceivedData) departmentIterator.next();
            List<ModuleType> modules = department.modules;
            if (modules.contains(ModuleType.NightRest)) {
                department.modules.remove(ModuleType.NightRest);
            }

            moduleTypes.addAll(department.modules);
        }

        Set<String> moduleNames = new HashSet();
        Iterator moduleTypeIterator = moduleTypes.iterator();

        while(moduleTypeIterator.hasNext()) {
            ModuleType moduleType = (ModuleType) moduleTypeIterator.next();
            // A HashSet accepts a null ModuleType, so a null is skipped here before name() is
            // called on it.
            if (moduleType != null) {
                moduleNames.add(moduleType.name());
            }
        }

        editor.putStringSet("ALL_MODULES", moduleNames);
        editor.putBoolean("HAS_SESSION", true);

        editor.putString("MQTT_PORT", data.mqttPort);
        editor.putBoolean("MQTT_USE_TLS", data.mqttUseTLS);

        editor.apply();
    }

    /**
     * Copies the stored id set into a new list whose order follows the set's iteration, not any
     * saved order.
     */
    public ArrayList<String> getAlarmDepartmentIds() {
        Set<String> ids = getStringSet("ALARM_DEPARTMENT_ID");
        return new ArrayList(ids);
    }

    public int getAppVersion() {
        return mPreferences.getInt("APP_VERSION", -1);
    }

    public int getBeaconBatteryScanInterval() {
        return mPreferences.getInt("beaconBatteryScanInterval", 23);
    }

    public int getDm80ApiVersion() {
        return mPreferences.getInt("DM80_API_VERSION", 0);
    }

    public String getDm80Version() {
        return mPreferences.getString("dm80Version", null);
    }

    public List<ExternalAppConfiguration> getExternalAppConfigurations() {
        // The ExternalAppConfigurationListType token tells Gson to build ExternalAppConfiguration
        // elements rather than generic maps.
        String config = getStringOrEmpty("external_app_configurations");
        TypeToken<List<ExternalAppConfiguration>> listType = new ExternalAppConfigurationListType();
        return (List<ExternalAppConfiguration>) new Gson().fromJson(config, listType.getType());
    }

    public String getFcmToken() {
        return mPreferences.getString("FCM_TOKEN", null);
    }

    public int getKeepAliveInterval() {
        // -1 marks a missing value. A -1 stored through saveKeepAliveInterval is treated the same
        // way and also yields 90.
        int keepAliveInterval = mPreferences.getInt("keepAliveInterval", -1);
        if (keepAliveInterval == -1) {
            Timber.d("Missing keepAliveInterval in shared preferences, defaulting to 90 seconds.");
            return 90;
        } else {
            Timber.d("Retrieving keepAliveInterval from shared preferences: " + keepAliveInterval + " seconds.");
            return keepAliveInterval;
        }
    }

    public int getKeyLockTimeout() {
        return mPreferences.getInt("keyLockTimeout", 30);
    }

    public long getLastActivity() {
        return mPreferences.getLong("LAST_ACTIVITY", 0L);
    }

    // Returns the previous request time (null if none) and stores the current time
    public Date getLastMessageRequest() {
        Date now = new Date();
        // Example: the first call stores now and returns null; a later call returns that first
        // time and stores its own.
        long date = mPreferences.getLong("LAST_MESSAGE_REQUEST", -1L);
        // The old value is read before the new time is written; in the other order the caller
        // would get the current time back.
        edit("LAST_MESSAGE_REQUEST", now.getTime());
        return date == -1L ? null : new Date(date);
    }

    public long getLastScheduleUpdateTime() {
        return mPreferences.getLong("LastScheduleUpdateTime", 0L);
    }

    /**
     * Each field comes from its getter's default when nothing was saved. dm80 is always a non-null
     * object, and exactly three app parameters, each defaulting to "1", come back whatever the
     * server sent.
     */
    public LoginReceivedData getLoginData() {
        LoginReceivedData data = new LoginReceivedData();
        data.personnelName = getStringOrEmpty("NAME");
        data.personnelID = getStringOrEmpty("PERSONNEL_ID");
        data.timeToStoreFinishedVisits = getTimeToStoreFinishedVisits();
        data.requiredAppUrlAndroid = mPreferences.getString("requiredAppUrl", "");
        data.requiredAppVersionAndroid = getRequiredAppVersion();
        data.keyLockTimeout = getKeyLockTimeout();
        data.pinCodeEnabled = isPinCodeEnabled();
        data.lssGracePeriod = getLssGracePeriod();
        data.authorization = getRestAuthenticationToken();
        data.timeZone = getTimezone();
        data.tesVersion = mPreferences.getString("tesVersion", null);
        data.features = new ArrayList();
        data.features.addAll(getStringSet("enabled_tes_features"));
        data.autoUpgrade = mPreferences.getBoolean("autoUpgrade", false);
        data.dm80Only = isDm80Only();
        data.beaconBatteryScanInterval = getBeaconBatteryScanInterval();
        data.dm80 = new DM80Settings();
        data.dm80.version = getDm80Version();
        data.dm80.features = new ArrayList();
        data.dm80.features.addAll(getStringSet("enabled_dm80_features"));
        data.monitorReminderTimeout = getMonitorReminderTimeout();
        data.presenceReminderDuration = getPresenceReminderDuration();
        data.presenceReminderFrequency = getPresenceReminderFrequency();
        data.ackPresenceReminderFrequency = getAckPresenceReminderFrequency();
        data.remainingPasswordDays = getRemainingPasswordDays();
        data.keepAliveInterval = getKeepAliveInterval();
        data.plannedVisitReminderDelayMinutes = getPlannedVisitReminderDelayMinutes();
        data.plannedVisitReminderCheckIntervalMinutes = getPlannedVisitReminderCheckIntervalMinutes();
        data.signAlarmRfid = isSignAlarmRfid();
        List<AppParameters> appParameters = new ArrayList();
        appParameters.add(new AppParameters("ShowPlannedVisitTime", mPreferences.getString("ShowPlannedVisitTime", "1")));
        appParameters.add(new AppParameters("ShowTravelTime", mPreferences.getString("ShowTravelTime", "1")));
        appParameters.add(new AppParameters("TESappAllowPwdChange", mPreferences.getString("TESappAllowPwdChange", "1")));
        data.appParameters = appParameters;
        data.nationalId = getStringOrEmpty("NATIONAL_ID");
        data.employeeId = getStringOrEmpty("EMPLOYEE_ID");
        return data;
    }

    public int getLssGracePeriod() {
        return mPreferences.getInt("lssGracePeriod", 0);
    }

    public int getMonitorReminderTimeout() {
        return mPreferences.getInt("monitorReminderTimeout", 30);
    }

    public String getMqttPort() {
        return mPreferences.getString("MQTT_PORT", null);
    }

    public boolean isMqttUseTls() {
        return mPreferences.getBoolean("MQTT_USE_TLS", false);
    }

    public int getPlannedVisitReminderCheckIntervalMinutes() {
        return mPreferences.getInt("plannedVisitReminderCheckIntervalMinutes", 5);
    }

    public int getPlannedVisitReminderDelayMinutes() {
        return mPreferences.getInt("plannedVisitReminderDelayMinutes", 5);
    }

    public int getPresenceReminderDuration() {
        return mPreferences.getInt("presenceReminderDuration", 15);
    }

    public int getPresenceReminderFrequency() {
        return mPreferences.getInt("presenceReminderFrequency", 5);
    }

    public boolean isShowPlannedVisitTime() {
        // Only the exact text "1" means true and a missing key reads as "1"; "0" or "true" both
        // yield false.
        return mPreferences.getString("ShowPlannedVisitTime", "1").equals("1");
    }

    public boolean isShowTravelTime() {
        return mPreferences.getString("ShowTravelTime", "1").equals("1");
    }

    // Compares either against the stored user name or against the stored password hash
    public boolean matchesCredentials(String credentialToMatch, Boolean byName) {
        String stored;
        String candidate;
        // byName is unboxed here, so callers must pass a non-null value.
        if (byName) {
            stored = getStringOrEmpty("USERNAME");
            candidate = credentialToMatch;
        } else {
            stored = getStringOrEmpty("PASSWORD_MD5");
            // The candidate goes through KeyHashUtil.md5Hex, and the result must equal the
            // PASSWORD_MD5 text exactly, letter case included.
            candidate = KeyHashUtil.md5Hex(credentialToMatch);
        }

        return stored.equals(candidate);
    }

    /**
     * Adds the feature's toString() text to the disabled set; adding a name already present
     * changes nothing, since a Set holds no duplicates.
     */
    public void disableDm80Feature(Dm80Feature feature) {
        Editor editor = mPreferences.edit();
        Set<String> disabledDm80Features = getStringSet("disabled_dm80_features");
        if (!disabledDm80Features.contains(feature.toString())) {
            disabledDm80Features.add(feature.toString());
        }

        editor.putStringSet("disabled_dm80_features", disabledDm80Features);
        editor.apply();
    }

    public boolean isPasswordChangeAllowed() {
        return mPreferences.getString("TESappAllowPwdChange", "1").equals("1");
    }

    public int getBeepTechnicalAlarm() {
        return mPreferences.getInt("beepTechnicalAlarm", 10);
    }

    @Override
    public void clear() {
        // The preferences are emptied first, so CrashReporting is updated only after the session
        // data is gone.
        super.clear();
        CrashReporting.setCrashKeysFromSession(this, null);
    }

    public int getBeepVoiceAlarm() {
        return mPreferences.getInt("beepVoiceAlarm", 10);
    }

    public int getAckPresenceReminderFrequency() {
        return mPreferences.getInt("ackPresenceReminderFrequency", 30);
    }

    public void setUndoVisitEndPointImplemented(boolean value) {
        Editor editor = mPreferences.edit();
        // The primitive is boxed and so never null, which means the value is always written.
        nullBoolean(editor, "IsUndoVisitEndPointImplemented", value);
        editor.apply();
    }

    public void saveKeepAliveInterval(int keepAliveInterval) {
        Timber.d("Saving keep alive interval to " + keepAliveInterval + " in shared preferences.");
        mPreferences.edit().putInt("keepAliveInterval", keepAliveInterval).apply();
    }

    // The stored schedule stamp belongs to the previous department; the next fetch starts over
    public void onDepartmentChanged() {
        // With the key removed, getLastScheduleUpdateTime returns 0 until a new time is saved.
        mPreferences.edit().remove("LastScheduleUpdateTime").apply();
    }

    public void setMissedAlarmDialogShown(boolean value) {
        mPreferences.edit().putBoolean("MISSED_ALARM_DIALOG_SHOWN", value).apply();
    }

    // A value the server left out (null) keeps what is stored
    private static void nullInt(Editor editor, String key, Integer value) {
        if (value != null) {
            editor.putInt(key, value);
        }
    }

    // Also 0, the value of a number the server left out: the getter's default then stays
    private static void nullIntOrZero(Editor editor, String key, Integer value) {
        // The null check comes first, so a null is never unboxed for the comparison with 0.
        if (value != null && value != 0) {
            editor.putInt(key, value);
        }
    }

    /**
     * A null string leaves any stored string in place, the same rule as nullInt.
     */
    private static void nullString(Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    /**
     * A null Boolean leaves the stored flag in place, so its getter keeps its previous value or
     * default.
     */
    private static void nullBoolean(Editor editor, String key, Boolean value) {
        if (value != null) {
            editor.putBoolean(key, value);
        }
    }
}
