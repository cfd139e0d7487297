package se.dravavia.tesapp.data.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmFileException;

import java.security.SecureRandom;

import javax.inject.Inject;

import timber.log.Timber;

import se.dravavia.tesapp.data.models.SessionUser;

/**
 * Hold logic for managing Realms. We use separate Realms per user session and a separate Realm for apps shared data.
 */
public final class RealmFactory {
    private final RealmConfiguration mAppConfiguration;
    private final RealmConfiguration mFailedRequestDataConfiguration;
    /**
     * This is set only by createOrRestoreSessionRealm, so getSessionRealm and sessionTransaction
     * must come after that call.
     */
    private RealmConfiguration mSessionConfiguration;
    private Context mContext;

    @Inject
    public RealmFactory(Context context) {
        mContext = context;

        // The action-data and session configurations reuse this key. If the stored key changes,
        // existing files fail to open, and getRealmInstance then deletes them.
        byte[] appRealmKey = setupEncryptionKey();

        // deleteRealmIfMigrationNeeded means a schema version change wipes app.realm rather than
        // running a migration.
        mAppConfiguration = new RealmConfiguration.Builder()
                .name("app.realm")
                .encryptionKey(appRealmKey)
                .schemaVersion(AppSchemaModule.SCHEMA_VERSION)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .modules(new AppSchemaModule())
                .build();

        mFailedRequestDataConfiguration = new RealmConfiguration.Builder()
                .name("actiondata.realm")
                .encryptionKey(appRealmKey)
                .schemaVersion(1)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .modules(new ActionDataSchemaModule())
                .build();
    }

    /**
     * Execute a transaction on the given Realm and close it afterwards.
     */
    private void executeTransaction(Realm realm, Realm.Transaction transaction) {
        // The realm is closed here, so callers must not keep using it after the transaction.
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    /**
     * Retrieve a Realm instance by passing in a configuration
     * @param configuration the RealmConfiguration used to get the Realm instance
     * @return the Realm instance
     */
    private Realm getRealmInstance(RealmConfiguration configuration) {
        Realm realm;
        try {
            // If the file can't be opened, for example because of a wrong key or corruption, the
            // error is reported and the file is deleted and recreated empty, so its data is lost.
            // A second failure propagates to the caller.
            realm = Realm.getInstance(configuration);
        } catch (RealmFileException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Realm.deleteRealm(configuration);
            realm = Realm.getInstance(configuration);
        }
        return realm;
    }

    /**
     * Retrieve the encryption key we need to decrypt the realm.
     * @param preferences The SharedPreferences we look in
     * @return a byte array containing the key used to enrypt the realms, empty if none is stored
     */
    private byte[] getRealmKey(SharedPreferences preferences) {
        byte[] key;
        // The key is stored as Base64 text because SharedPreferences holds no byte arrays.
        String realmString = preferences.getString("REALM_KEY", null);

        // If a key exists we decode it
        if (realmString != null) {
            key = Base64.decode(realmString, Base64.DEFAULT);
        } else {
            key = new byte[0];
        }
        return key;
    }

    /**
     * Save the encryption key to SharedPreferences.
     * @param preferences The SharedPreferences we save to
     * @param key The key we wish to save
     */
    private void saveRealmKey(SharedPreferences preferences, byte[] key) {
        preferences.edit().putString("REALM_KEY", Base64.encodeToString(key, Base64.DEFAULT)).apply();
    }

    /**
     * Retrieve or generate the encryption key used for encrypting the Realms.
     */
    private byte[] setupEncryptionKey() {

        SharedPreferences preferences = mContext.getSharedPreferences("REALM_FACTORY", Context.MODE_PRIVATE);
        byte[] key = getRealmKey(preferences);

        // An empty array means no key was stored yet. A new key is generated and saved before any
        // Realm is opened with it.
        if (key.length == 0) {
            key = generateKey();
            saveRealmKey(preferences, key);
        }

        return key;
    }

    /**
     * Execute a transaction on the ActionData Realm.
     */
    public void actionDataTransaction(Realm.Transaction transaction) {
        executeTransaction(getFailedRequestDataRealm(), transaction);
    }

    /**
     * Execute a transaction on the app Realm.
     */
    public void appTransaction(Realm.Transaction transaction) {
        executeTransaction(getAppRealm(), transaction);
    }

    /**
     * Creates the Realm for the user session, or restores it if it exists already.
     * @param userNumber Used to identify each users Realm
     * @return The Realm instance for the user
     */
    public Realm createOrRestoreSessionRealm(String userNumber) {
        mSessionConfiguration = getSessionConfiguration(userNumber);

        Timber.d("Opening or creating realm %s", mSessionConfiguration.getPath());

        return getSessionRealm();
    }

    /**
     * Delete the session Realms of all stored users and the app Realm.
     */
    public void deleteAllRealms() {
        // Session file names come from each SessionUser's realm name, so the app Realm must be
        // read before it is deleted.
        Realm realm = getAppRealm();
        RealmResults<SessionUser> users = realm.where(SessionUser.class).findAll();

        for (SessionUser user : users) {
            RealmConfiguration sessionConfiguration = getSessionConfiguration(user.getRealmName());
            Realm.deleteRealm(sessionConfiguration);
        }
        // Realm refuses to delete a file that still has open instances, so the app Realm is closed
        // first.
        realm.close();
        Realm.deleteRealm(mAppConfiguration);
    }

    /**
     * Generate a key to be used used as the encryption key for the realm.
     * @return the encryption key
     */
    public byte[] generateKey() {
        // Realm requires a 64-byte encryption key.
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        return key;
    }

    /**
     * Retrieve the Realm instance, hold shared app logic and data.
     * @return the Realm instance
     */
    public Realm getAppRealm() {
        return getRealmInstance(mAppConfiguration);
    }

    /**
     * Retrieve the FailedRequestActionData Realm.
     * @return the Realm instance
     */
    public Realm getFailedRequestDataRealm() {
        return getRealmInstance(mFailedRequestDataConfiguration);
    }

    /**
     * Returns the configuration for the session Realm.
     * @param realmName the name of the realm to open/create
     * @return the configuration for the session Realm
     */
    public RealmConfiguration getSessionConfiguration(String realmName) {
        // A new configuration is built on every call. The name 1234 gives session-1234.realm,
        // encrypted with the app key.
        return new RealmConfiguration.Builder()
                .name("session-" + realmName + ".realm")
                .encryptionKey(mAppConfiguration.getEncryptionKey())
                .schemaVersion(5)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .modules(new SessionSchemaModule())
                .build();
    }

    /**
     * Retrieve the Session Realm, contains the Session data.
     * @return the Realm instance
     */
    public Realm getSessionRealm() {
        return getRealmInstance(mSessionConfiguration);
    }

    /**
     * Execute a transaction on the Session Realm.
     */
    public void sessionTransaction(Realm.Transaction transaction) {
        executeTransaction(getSessionRealm(), transaction);
    }
}
