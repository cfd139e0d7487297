package se.dravavia.tesapp.data;

import android.os.Handler;

import io.realm.Realm;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.realm.RealmFactory;
import app.ui2.MainThreadHandler;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DataManager {

    public static final String CARE_APP_RFID_SUFFIX = "000225";

    private final RealmFactory mRealmFactory;
    // Assigning MainThreadHandler here only compiles because it is a Handler subtype.
    private final Handler mUiThreadHandler;
    private Realm mAppRealm;
    private Realm mSessionRealm;

    private final Collection<Runnable> mRunWhenReadyActions = new ArrayList<>();

    private String mUser;
    private DepartmentIdentifier selectedDepartmentId;
    private List<DepartmentIdentifier> mDepartments;

    public DataManager(RealmFactory realmFactory, MainThreadHandler mainThreadHandler) {
        mRealmFactory = realmFactory;
        mUiThreadHandler = mainThreadHandler;

        // Off the UI thread the realm is opened and closed per use instead
        if (!shouldOpenCloseRealm()) {
            // Runs during construction, so when the check is false the app realm is already open
            // before any other method runs; otherwise this constructor leaves it unopened.
            openAppRealm();
        }
    }

}
