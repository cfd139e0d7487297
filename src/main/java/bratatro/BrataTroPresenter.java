/*
 * Loads department data, lists persons for a PersonDetailView, and decides whether picking or
 * scanning a person opens, creates or refuses an LSS work shift. attachView and hidePersonList
 * both start a load through FirmwareController. Each reuses pendingFirmwareRequest when it is set,
 * and otherwise loads for the department stored under DEPARTMENT_GUID. Each load gets a fresh
 * PersonsObserver after the previous one is disposed, and the observer reports on the Android main
 * thread. showPersonList, setPersonFilter and openPersonList all go through startShift, where
 * roleChecker decides what is allowed.
 */
package bratatro;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableObserver;
import io.reactivex.Completable;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.realm.LssWorkShift;

import app.wiring.AppPreferences;

import app.workflow.FirmwareController;
import app.workflow.LssShiftFactory;
import app.workflow.PermissionChecker;

import app.navigation.AlarmInteractor;

import app.view.PersonListView;

import alarms.BaseView;
import alarms.PersonDetailView;

import app.sync.ResultListener;

import app.ui2.Preconditions2;

import io.realm.RealmList;
import io.realm.RealmResults;

import timber.log.Timber;

public final class BrataTroPresenter implements PersonListView {
    public final DataManager dataManager;
    public final FirmwareController firmwareController;
    public final AlarmInteractor navigator;
    public final LssShiftFactory dataHolder;
    /**
     * Observer of the current load; each new load replaces it, and close() disposes it.
     */
    public PersonsObserver personsSubscription;
    public final AppPreferences preferences;
    public final PermissionChecker roleChecker;
    /**
     * Set by attachView and cleared by showError; PersonsObserver and startShift both call into
     * it.
     */
    public PersonDetailView view;

    /**
     * Handles the end of one load. fromScan is true for loads started by attachView and false for
     * those from hidePersonList, and it only changes which message follows. It also serves as the
     * Disposable for its own subscription, which onSubscribe captures.
     */
    public final class PersonsObserver implements CompletableObserver, Disposable {
        public Disposable subscription;
        public final boolean fromScan;

        public PersonsObserver(boolean fromScan) {
            this.fromScan = fromScan;
        }

        @Override
        public final void dispose() {
            Disposable disposable = this.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
        }

        @Override
        public final boolean isDisposed() {
            Disposable disposable = this.subscription;
            // Reports disposed until onSubscribe has stored a subscription; dispose() before that
            // does nothing.
            return disposable != null ? disposable.isDisposed() : true;
        }

        @Override
        public final void onComplete() {
            BrataTroPresenter brataTroPresenter = BrataTroPresenter.this;
            // Both outcomes first stop the refresh spinner and leave the loading state.
            brataTroPresenter.view.onPersonSaved();
            brataTroPresenter.view.onPersonLoaded();
            // The department's inactive persons are marked in the list, as on the persons tab.
            DataManager dataManager = brataTroPresenter.dataManager;
            DataManager.ReadValueFromRealm<RealmList<Person>> callbackAdapter = dataManager::getInactives;
            RealmList selectedPersons = (RealmList) dataManager.readValueFromRealm(callbackAdapter);
            // The results come from readValueFromRealm with a ResultListener bound to this
            // presenter; both lists are read only after the load completes.
            brataTroPresenter.view.showPersonResults((RealmResults) dataManager.readValueFromRealm(new ResultListener(18, brataTroPresenter)), selectedPersons);
            // A load from attachView stops here, while a load from hidePersonList also calls
            // onPersonDeleted, which the fragment shows as error text.
            if (this.fromScan) {
                return;
            }
            brataTroPresenter.view.onPersonDeleted();
        }

        @Override
        public final void onError(Throwable th) {
            BrataTroPresenter brataTroPresenter = BrataTroPresenter.this;
            brataTroPresenter.view.onPersonSaved();
            brataTroPresenter.view.onPersonLoaded();
            // The error message depends on the origin: loads from attachView report through
            // showPersonLoading, and loads from hidePersonList through onPersonError.
            if (this.fromScan) {
                brataTroPresenter.view.showPersonLoading();
            } else {
                brataTroPresenter.view.onPersonError();
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.subscription = disposable;
        }
    }

    public BrataTroPresenter(DataManager dataManager, FirmwareController firmwareController, AlarmInteractor alarmInteractor, LssShiftFactory lssShiftFactory, AppPreferences appPreferences, PermissionChecker permissionChecker) {
        this.dataManager = dataManager;
        this.firmwareController = firmwareController;
        this.navigator = alarmInteractor;
        this.dataHolder = lssShiftFactory;
        this.preferences = appPreferences;
        this.roleChecker = permissionChecker;
    }

    @Override
    public final void showPersonList() {
        // Expects an ongoing shift and passes its own person, so startShift finds a matching
        // person and reopens the shift.
        LssWorkShift ongoingLssWorkShift = this.dataManager.getOngoingLssWorkShift();
        startShift(new PersonIdentifier(ongoingLssWorkShift.getPerson()), false);
    }

    @Override
    public final void attachView(BaseView baseView) {
        this.view = (PersonDetailView) baseView;
        // Disposing first keeps a late result from an earlier load from reaching the view after a
        // new load starts.
        PersonsObserver personsObserver = this.personsSubscription;
        if (personsObserver != null) {
            personsObserver.dispose();
        }
        this.personsSubscription = new PersonsObserver(true);
        // Only this path puts the view into its loading state; hidePersonList keeps the current
        // content while it reloads.
        this.view.onPersonChanged();
        String stringOrEmpty = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        FirmwareController firmwareController = this.firmwareController;
        // An in-flight firmware request is reused rather than starting a second one. Only when
        // none exists is the department looked up from the stored GUID, and that lookup must not
        // be null.
        Completable completable = firmwareController.pendingFirmwareRequest;
        if (completable == null) {
            DepartmentIdentifier departmentIdentifier = firmwareController.dataManager.findDepartment(stringOrEmpty);
            Preconditions2.checkNotNull(departmentIdentifier, "department");
            completable = firmwareController.loadDepartmentFirmware(departmentIdentifier);
        }
        // observeOn moves the observer callbacks to the main thread, since they update views.
        completable.observeOn(AndroidSchedulers.mainThread()).subscribe(this.personsSubscription);
    }

    @Override
    public final void hidePersonList() {
        PersonsObserver personsObserver = this.personsSubscription;
        if (personsObserver != null) {
            personsObserver.dispose();
        }
        // Same load as attachView but without the loading state, and with fromScan false.
        this.personsSubscription = new PersonsObserver(false);
        String stringOrEmpty = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        FirmwareController firmwareController = this.firmwareController;
        Completable completable = firmwareController.pendingFirmwareRequest;
        if (completable == null) {
            DepartmentIdentifier departmentIdentifier = firmwareController.dataManager.findDepartment(stringOrEmpty);
            Preconditions2.checkNotNull(departmentIdentifier, "department");
            completable = firmwareController.loadDepartmentFirmware(departmentIdentifier);
        }
        completable.observeOn(AndroidSchedulers.mainThread()).subscribe(this.personsSubscription);
    }

    @Override
    public final void showContent() {
    }

    @Override
    public final void setPersonFilter(String str) {
        // A null result means no person in the department has this RFID.
        PersonIdentifier personByRfidInDepartment = this.dataManager.getPersonByRfidInDepartment(str);
        if (personByRfidInDepartment == null) {
            this.view.hidePersonDetails();
        } else {
            startShift(personByRfidInDepartment, true);
        }
    }

    @Override
    public final void openPersonList(PersonIdentifier personIdentifier) {
        startShift(personIdentifier, false);
    }

    @Override
    public final void showError() {
        // Clears the view reference; attachView sets it again.
        this.view = null;
    }

    @Override
    public final void showPersonEmpty() {
        DataManager dataManager = this.dataManager;
        LssWorkShift unstartedLssWorkShift = dataManager.getUnstartedLssWorkShift();
        // Only a shift whose start is still null is removed; a started shift, or no shift at all,
        // is left as it is.
        if (unstartedLssWorkShift == null || unstartedLssWorkShift.getStart() != null) {
            return;
        }
        Timber.d("Removed unstarted lss work shift");
        dataManager.removeLssWorkShift(unstartedLssWorkShift);
    }

    @Override
    public final void close() {
        PersonsObserver personsObserver = this.personsSubscription;
        if (personsObserver != null) {
            personsObserver.dispose();
        }
    }

    /**
     * Opens the person's LSS work shift, creating it when needed. Without the LSSPerformer role,
     * it only opens RFID registration, and only if the RegisterRfid role is held. With that role,
     * an ongoing shift for someone else blocks the switch. For example, if person A's shift is
     * ongoing, scanning B gives showPersonPhoto and picking B by hand gives showPersonDetails.
     * Otherwise the person's own ongoing shift, or a new one in the stored department, is opened
     * and the scanned flag is passed on.
     */
    public final void startShift(PersonIdentifier personIdentifier, boolean scanned) {
        boolean hasRole = this.roleChecker.hasRole(RoleType.LSSPerformer);
        AlarmInteractor alarmInteractor = this.navigator;
        if (!hasRole) {
            if (this.roleChecker.hasRole(RoleType.RegisterRfid)) {
                alarmInteractor.openRegisterRfid(personIdentifier);
                return;
            }
            return;
        }
        DataManager dataManager = this.dataManager;
        LssWorkShift ongoingLssWorkShift = dataManager.getOngoingLssWorkShift();
        // Person ids are compared as strings; an ongoing shift for the same person falls through
        // and is reopened.
        if (ongoingLssWorkShift != null && !ongoingLssWorkShift.getPerson().getID().equals(personIdentifier.getIdentifier())) {
            if (scanned) {
                this.view.showPersonPhoto();
                return;
            } else {
                this.view.showPersonDetails();
                return;
            }
        }
        String identifier = personIdentifier.getIdentifier();
        LssShiftFactory lssShiftFactory = this.dataHolder;
        // The lookup is per person, so an ongoing shift is resumed rather than duplicated.
        LssWorkShift ongoingLssWorkShift2 = lssShiftFactory.dataManager.getOngoingLssWorkShift(identifier);
        if (ongoingLssWorkShift2 == null) {
            ongoingLssWorkShift2 = lssShiftFactory.dataManager.createNewLssWorkShift(identifier, lssShiftFactory.preferences.getStringOrEmpty("DEPARTMENT_GUID"));
        }
        alarmInteractor.openLssWorkShift(ongoingLssWorkShift2.getId(), scanned);
    }

    @Override
    public final void refreshPersonList() {
        // The scan button's visibility follows whether any LSS work shift is ongoing.
        this.view.setPersonActive(this.dataManager.getOngoingLssWorkShift() != null);
    }
}
