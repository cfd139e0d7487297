package se.dravavia.tesapp.managers.remoteconfig;

import com.google.android.gms.tasks.Task;

import com.google.gson.Gson;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import customer.CustomerParameter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import se.dravavia.tesapp.R;

import checks.ServerHandlerChecks;

import timber.log.Timber;

/**
 * Handles RemoteConfig (toggling states and fetching remote configuration).
 * <p>
 * Adding new flags to the remote configuration:
 * <ul>
 *     <li>Add a new constant to {@link Flag}</li>
 *     <li>With the new flag, configure the default value in the defaults-XML</li>
 *     <li>Use the new flag with {@link #getFlag(Flag)}</li>
 * </ul>
 */
public class RemoteConfig {
    // Towards debug server and/or dev
    public static final int DEBUG_FETCH_INTERVAL_SECONDS = 10;
    // Default Fetch interval,
    // Towards production servers
    public static final int PRODUCTION_FETCH_INTERVAL_SECONDS = 3600;
    // Max interval with lazy fetch
    public static final int LAZY_FETCH_INTERVAL_SECONDS = 10800;

    /**
     * getInstance returns the shared default Firebase instance, so every RemoteConfig reads and
     * configures the same values. Overrides and serverHash belong to each object.
     */
    private final FirebaseRemoteConfig configInstance;
    private final Map<Flag, Boolean> overrides;

    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would drop, so
     * the mapper can build CustomerParameter items.
     */
    private final static Type LIST_TYPE = new TypeToken<ArrayList<CustomerParameter>>() {
    }.getType();

    public static final String CUSTOMER_SPECIFIC = "customer_specific";
    private final static String DUMMY_VALUE = "dummy";
    /**
     * Starts empty rather than null, so the isEmpty checks work before setServerHash. Passing null
     * to setServerHash makes getFlag and hasHashedServer throw.
     */
    private String serverHash = "";

    /** Turns the RC source value to one of our own {@link FlagSource}'s */
    private static FlagSource translateSourceValue(int source) {
        // Any other source value maps to UNKNOWN.
        switch (source) {
            case FirebaseRemoteConfig.VALUE_SOURCE_STATIC:
                return FlagSource.XML;

            case FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT:
                return FlagSource.DEFAULT;

            case FirebaseRemoteConfig.VALUE_SOURCE_REMOTE:
                return FlagSource.REMOTE;
        }
        return FlagSource.UNKNOWN;
    }

    /**
     * Initialize the firebase instance for our account
     */
    public RemoteConfig() {
        configInstance = init();
        overrides =  new HashMap<>();
    }

    /**
     * Get the list of customer specific set parameters
     * @return list of customer specific parameters that have been set up.
     */
    private List<CustomerParameter> getCustomerParameters() {
        FirebaseRemoteConfigValue customerValue = configInstance.getValue(CUSTOMER_SPECIFIC);
        String containerJson = customerValue.asString();
        FlagSource source = translateSourceValue(customerValue.getSource());
        Timber.i("Retrieving customer parameters, source: " + source + ")");

        try {
            // Any exception, not just a syntax error, yields an empty list, so a broken value
            // disables customer overrides instead of failing getFlag. An empty or absent value
            // parses to null, which is no customer parameters either.
            List<CustomerParameter> parameters = new Gson().fromJson(
                    containerJson,
                    LIST_TYPE
            );
            return parameters != null ? parameters : Collections.emptyList();
        }
        catch (Exception ex) {
            Timber.w(ex, "Broken JSON in the customer parameter remote config! No customer overrides available!");
            return Collections.emptyList();
        }
    }

    /**
     * Fetches and activates the remote values, then hands the parsed MDM policies to the consumer.
     */
    private void getMDMInfo(final Consumer<MDMValues[]> mdmConsumer) {
        // Fetching and activating together means the policies are read from freshly activated
        // values when the fetch succeeds.
        final Task fetch = configInstance.fetchAndActivate();

        fetch.addOnCompleteListener(task -> processMdmInfo(mdmConsumer, task));
    }

    /**
     * Pull in the keys for remote config, using the production fetch interval.
     * This also sets the local XML defaults.
     *
     * @return the fetcher
     */
    private FirebaseRemoteConfig init() {
        FirebaseRemoteConfig localFetcher = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds, so a plain fetch() contacts the server at most once an hour. The lazy
        // fetch uses 10800 seconds, three hours.
        configBuilder.setMinimumFetchIntervalInSeconds(RemoteConfig.PRODUCTION_FETCH_INTERVAL_SECONDS);

        // Both calls return tasks that are not awaited here.
        localFetcher.setConfigSettingsAsync(configBuilder.build());
        localFetcher.setDefaultsAsync(R.xml.remote_config_defaults);
        return localFetcher;
    }

    /**
     * Checks whether a given value (the hostname) is among the pre-agreed servers.
     * <p>If yes, the consumer receives whether the device's MDM restriction differs from the
     * policy identifier - otherwise just false.</p>
     *
     * @param result        Call this consumer with a boolean on check completion
     * @param serverHost    Our configured server, checked against the servers of the policies
     * @param context       Our context. Will be used to get a restrictions manager and check the MDM policy against it.
     * @param mdmValues     The values pulled from Firebase Remote Config
     */
    static void checkLoginBlockedResult(final Consumer<Boolean> result, final String serverHost, final Context context, MDMValues[] mdmValues) {
        // An empty array covers both a missing value and unparsable JSON, so missing policies
        // never block login.
        if (mdmValues.length == 0) {
            // No MDM policies are configured
            Timber.e("No MDM policies found.");
            result.accept(false);
            return;
        }

        // Only our host is normalized. The listed servers are compared as stored, with exact,
        // case-sensitive equals.
        final String normalizedServer = ServerHandlerChecks.normalizeHost(serverHost);

        String mdmString = "";
        RestrictionsManager restrictionsMan = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);

        final Bundle restrictions = restrictionsMan.getApplicationRestrictions();
        if (!restrictions.isEmpty()) {
            // A missing key gives no MDM value, which never equals a non-empty identifier, so
            // covered servers end up blocked.
            mdmString = restrictions.getString("REQUIRES_MDM", "");

        } else {
            // No restrictions, leave mdmString empty.
            Timber.i("No restrictions found, defaulting to empty mdm policy value");
        }

        // Look for a policy with an identifier that covers our normalized server.
        for (MDMValues value : mdmValues) {
            // Policies without an identifier are skipped. The first policy listing our server
            // decides, and later ones are ignored.
            if (value.identifier != null && !value.identifier.isEmpty()) {
                for (String server : value.servers) {
                    if (normalizedServer.equals(server)) {
                        Timber.i("Our server was detected to be among the configured MDM policy servers.");
                        // Example: identifier P with REQUIRES_MDM P gives false (allowed). Any
                        // other restriction value, or none, gives true (blocked).
                        result.accept(!mdmString.equals(value.identifier));
                        return;
                    }
                }
            }
        }

        // Default value if we didn't find our server:
        result.accept(false);
    }

    /** Does a lazy fetch if the last fetch was performed more than [LAZY_FETCH_INTERVAL_SECONDS] ago */
    public void fetch() {
        Timber.i("Checking if RemoteConfig needs a lazy fetch.");

        // Contacts the server only if the last fetch is older than 10800 seconds (three hours).
        // Fetched values become active only in onLazyFetchComplete.
        Task rcTask = configInstance.fetch(LAZY_FETCH_INTERVAL_SECONDS);

        rcTask.addOnCompleteListener(task -> onLazyFetchComplete(task));
    }


    /**
     * Lists the enabled flags
     * @return i.e. "some_flag;some_other_flag;long_flag_name"
     */
    public String getEnabledFlags() {
        StringBuilder flags = new StringBuilder();

        // Follows Flag declaration order. Every name, including the last, ends with ";", and no
        // enabled flags gives an empty string.
        for (Flag flag : RemoteConfig.Flag.values()) {
            // Each getFlag call logs once, and re-reads customer parameters when a server hash is
            // set.
            if (getFlag(flag).get()) {
                flags.append(flag.getName()).append(";");
            }
        }

        return flags.toString();
    }

    /**
     * Retrieves a flag from the RemoteConfig, or the value from the defaults XML.
     * <p>
     * {@link FlagValue#source} will return the source of the value
     *
     * @param flag the flag to retrieve
     * @return a new FlagValue with value and source
     */
    public FlagValue getFlag(Flag flag) {
        // Customer parameters are parsed on every call, and only once a server hash is set.
        if (!serverHash.isEmpty()) {
            final List<CustomerParameter> customerSpecifics = getCustomerParameters();

            for (CustomerParameter parameter : customerSpecifics) {
                // No customer specific override is applied
            }
        }
        else {
            Timber.w("Unable to retrieve configured server, will not read customer specific overrides.");
        }

        // The returned value comes from the active remote value or the XML default for this key.
        // Local overrides are not consulted here.
        FirebaseRemoteConfigValue rcFlag = configInstance.getValue(Flag.getKey(flag));
        FlagSource source = translateSourceValue(rcFlag.getSource());
        boolean value = rcFlag.asBoolean();
        Timber.i("Retrieving remoteConfig boolean for " + Flag.getKey(flag) + " (" + value + ", source: " + source + ")");
        return new FlagValue(value, flag, source);
    }

    /** Returns the local override for a flag, or null if there is none. */
    public Object getLocalOverride(Flag flag) {
        // Returns a Boolean or null. setOverride stores nothing, so within this class only
        // clearOverrides changes the map.
        return overrides.get(flag);
    }

    /** Checks if a hashed server is currently set. */
    public boolean hasHashedServer() {
        if (serverHash.isEmpty()) {
            Timber.w("Unable to read saved settings, no server hash available.");
            return false;
        }

        return true;
    }

    /** Checks if a local override exists for a flag. */
    public boolean hasLocalOverrideFor(Flag flag) {
        return overrides.containsKey(flag);
    }

    public void processMdmInfo(final Consumer<MDMValues[]> mdmConsumer, Task task) {
        // A failed fetch is only logged; the values already active, or the defaults, are used
        // instead.
        if (!task.isSuccessful()) {
            Timber.w("Error retrieving values from RemoteConfig - they may be out of date.");
        }

        FirebaseRemoteConfigValue mdmJson = configInstance.getValue("mdm_json");
        String jsonString = mdmJson.asString();

        // An empty value means no policies: the consumer gets an empty array, which never blocks
        // login.
        if (jsonString.isEmpty()) {
            Timber.i("Heads up: Received empty mdm string from source: " + mdmJson.getSource());
            mdmConsumer.accept(new MDMValues[0]);
            return;
        }

        Gson mapper = new Gson();

        // Only JSON syntax errors are caught. On every handled path the consumer is called exactly
        // once.
        try {
            MDMValues[] mdmValues = mapper.fromJson(jsonString, MDMValues[].class);

            Timber.i("Received MDM policies from source: " + mdmJson.getSource());
            for (MDMValues value : mdmValues) {
                Timber.d("Retrieved value: " + value);
            }

            mdmConsumer.accept(mdmValues);

        } catch (JsonSyntaxException e) {
            Timber.w(e, "Could not parse RemoteConfig value as MDM Values: " + jsonString);
            mdmConsumer.accept(new MDMValues[0]);
        }
    }

    /** Clears all local overrides. */
    @SuppressWarnings("unused")
    public void clearOverrides() {
        overrides.clear();
    }

    /**
     * Removing local overrides is blocked on this build.
     */
    @SuppressWarnings("unused")
    public void removeOverride(Flag flag) {
        Timber.w("Blocked from removing override - not on debug build");
    }

    /**
     * Setting local overrides is blocked on this build.
     */
    @SuppressWarnings("unused")
    public void setOverride(Flag flag, boolean value) {
        Timber.w("Blocked from setting override - not on debug build");
    }

    /**
     * Sets the hash for the currently active server. If we have a value, the customer
     * specific parameters are read.
     */
    public void setServerHash(String serverHash) {
        this.serverHash = serverHash;
    }

    /** Does a startup fetch if the minimum fetch interval has passed since the last fetch */
    public void startupFetch() {
        Timber.i("Checking if RemoteConfig needs a startup fetch.");

        // Uses the configured minimum fetch interval
        configInstance.fetch().addOnCompleteListener(task -> onStartupFetchComplete(task));
    }

    /**
     * This is the callback after the lazy timed fetch
     *
     * @param fetchResult the result of the fetch
     */
    private void onLazyFetchComplete(Task fetchResult) {
        Timber.i("RemoteConfig lazy fetch completed: " + fetchResult.isComplete());
        // Runs whether or not the fetch succeeded.
        configInstance.activate();
    }

    /**
     * This is the callback after the startup timed fetch
     *
     * @param fetchResult the result of the fetch
     */
    public void onStartupFetchComplete(Task fetchResult) {
        Timber.i("RemoteConfig startup fetch completed: " + fetchResult.isComplete());
        configInstance.activate();
    }

    /**
     * This is the callback after the debug fetch is completed.
     *
     * @param fetchResult the result of the fetch
     */
    private void onDebugFetchComplete(Task fetchResult) {
        Timber.i("RemoteConfig debug fetch completed: " + fetchResult.isComplete());

        /*
            A call to activate is needed, otherwise just calling fetch will not make the fetched values active.
         */
        configInstance.activate();
    }

    /**
     * Check the login blocked value for a given firebase config base.
     * @param context Our activity context
     * @param serverHost The hostname to check for
     * @param result The result consumer - will receive a TRUE if we are blocked and otherwise FALSE
     */
    public void checkLoginBlocked(Context context, String serverHost, final Consumer<Boolean> result) {
        // The consumer receives the policies from processMdmInfo and then applies
        // checkLoginBlockedResult with this context and host.
        getMDMInfo(new LoginBlockedConsumer(context, serverHost, result));
    }

    /**
     * Used to identify RemoteConfig flags.
     */
    public enum Flag {
        /** "rc_enable_test" */
        RC_ENABLE_TEST("rc_enable_test"),
        /** "dummy" */
        RC_DUMMY(DUMMY_VALUE),
        /** "new_alarm_list" */
        RC_NEW_ALARM_LIST("new_alarm_list");

        private final String name;

        Flag(String name) {
            this.name = name;
        }

        /**
         * Fetches the key of a flag as used in the remote configuration.
         *
         * @return the underlying Flag parameter stored in the {@link #name} field.
         */
        public static String getKey(Flag flag) {
            // This string is the Remote Config key and must match an entry in the defaults XML.
            // Renaming the constant alone leaves the key unchanged.
            return flag.name;
        }

        public String getName() {
            return name;
        }
    }
}
