/*
 * Presents one person's configuration screen and answers the overview view's actions.
 * `selectOverviewPerson` loads the person and then fills the view from `personRecord`, which may
 * stay null, so every read of it is null-checked. It also shows key info, notes and actions gated
 * by role or feature. The call-list actions register a shared call-state receiver with
 * NetworkHelper before showing numbers, and `showError` removes it again. Long-running requests
 * for notes and serial lookups are kept in fields so `close` can dispose them along with the
 * superclass streams.
 */
package app.callbacks;

import android.content.Context;
import android.text.TextUtils;

import app.view.OverviewView;

import alarms.ConfigView;

import app.bundle.TaskDispatcher2;
import app.events.DispatchAdapter;
import app.navigation.AlarmInteractor;
import app.ui2.NetworkHelper;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoteRepository;
import app.workflow.PermissionChecker;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.model.OverviewItem;
import timeline.LockKeyInfo;
import ui.CameraStreamPresenter;
import visit.NoteDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.domain.TesFeature;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetNavigilInfoAction;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class PersonPresenter extends CameraStreamPresenter<ConfigView> implements OverviewView {
    /**
     * Set by showContent and disposed in close.
     */
    public Disposable notesSubscription;
    public String pendingSerial;
    /**
     * Set by setOverviewTitle and disposed in close.
     */
    public Disposable navigilRequest;
    public NetworkHelper receiverRegistrar = null;
    /**
     * Set to true each time the call-state receiver is added; nothing shown here sets it back to
     * false.
     */
    public boolean receiverRegistered = false;
    /**
     * Built with this presenter, and the same instance is added and later removed, so removal
     * matches the registration.
     */
    public final CallStateHandler receiver = new CallStateHandler(this);
    public final PermissionChecker roleChecker2;
    public final LocationSettingsChecker lockController;
    public final NoteRepository notesController;
    public final FeatureSettings featureConfig;
    public final ActionSender actionSender;
    public final Context context;

    public PersonPresenter(DataManager dataManager, AlarmInteractor session, PermissionChecker permissionsHelper,
                           RemoteDataSyncer personDataService, ActionSender settingsService,
                           LocationSettingsChecker navigator, NoteRepository notesController,
                           FeatureSettings featureConfig, Context context) {
        // The superclass takes the session and data manager in the opposite order from this
        // constructor's parameters.
        super(session, dataManager, personDataService, permissionsHelper);
        // The same permissions helper also goes to the superclass; it is kept here for the role
        // checks.
        this.roleChecker2 = permissionsHelper;
        this.lockController = navigator;
        this.notesController = notesController;
        this.featureConfig = featureConfig;
        this.actionSender = settingsService;
        this.context = context;
        // Replaces the field's null initializer with the NetworkHelper instance for this context.
        this.receiverRegistrar = NetworkHelper.getInstance(context);
    }

    @Override
    public final void showOverview() {
        // Without a record, showAlert gets null text.
        String address = (personRecord == null) ? null : personRecord.routeDescription();
        personRepository.showAlert(R.string.overview_map_more, R.string.overview_map_less, address);
    }

    @Override
    public final void hideOverview() {
        String healthInformation = (personRecord == null) ? null : personRecord.healthInformation();
        personRepository.showAlert(R.string.overview_health_more, R.string.overview_health_less, healthInformation);
    }

    @Override
    public final void showOverviewItem(OverviewItem item) {
        // The receiver is added before the call info is shown, so call-state changes started from
        // that screen reach this presenter.
        receiverRegistered = true;
        receiverRegistrar.addListener(context, receiver);
        // Passes a fresh copy of the item's numbers.
        personRepository.showCallInfo(item.name, new ArrayList<>(item.phoneNumbers));
    }

    @Override
    public final void refreshOverview() {
        receiverRegistered = true;
        receiverRegistrar.addListener(context, receiver);
        List<String> nums = new ArrayList<>();
        if (personRecord != null) {
            nums.add(personRecord.phoneNo());
            nums.add(personRecord.mobilePhone());
        }
        // Arrays.asList(null, "") removes every null and every empty entry; for example a phone of
        // "" and a mobile of "123" leave ["123"], and with no record the list stays empty.
        nums.removeAll(Arrays.asList(null, ""));
        personRepository.showCallInfo(personId.getName(), new ArrayList<>(nums));
    }

    @Override
    public final void selectOverviewPerson(PersonIdentifier identifier) {
        // Must run first: all the reads below come from the record it loads.
        loadPerson(identifier);
        // The camera starts only when the user has the CameraViewer role and the record reports a
        // camera.
        if (roleChecker2.hasRole(RoleType.CameraViewer) && (personRecord != null && personRecord.hasCamera())) {
            view.startCamera();
        }
        String ssn = (personRecord == null) ? null : personRecord.ssn();
        view.showConfigNote(ssn);
        if (personRecord != null) {
            String address = personRecord.address();
            // Joined with one space, e.g. zip "12345" and city "Town" give "12345 Town"; a null
            // part shows as "null".
            String city = personRecord.zipCode() + " " + personRecord.city();
            view.showConfigPair(address, city);
        }
        final String alarmCode = (personRecord == null) ? null : personRecord.alarmCode();
        // TextUtils.isEmpty treats null and "" alike, so no alarm code means no name is shown.
        if (!TextUtils.isEmpty(alarmCode)) {
            view.showConfigName(alarmCode);
        }

        DataManager dataManager = this.dataManager;
        // RelativesLoader is run by doWithRealm against the Realm.
        dataManager.doWithRealm(new RelativesLoader(this));
        LockKeyInfo keyInfo = dataManager.getKeyInfo(personId);
        view.showConfig(keyInfo);

        if (featureConfig.tesFeatures.contains(TesFeature.NotesModule)) {
            String id = personId.getIdentifier();
            // subscribe() with no handlers only starts the fetch; the result is not used here.
            notesController.getCustomerNotes(id).subscribe();
            if (view != null) {
                ((ConfigView) view).resetConfig();
            }
        } else {
            if (view != null) {
                // The notes view stays hidden; only resetConfig shows it.
            }
        }
        // Both per-person role checks are independent, so a person can get both view changes.
        if (roleChecker2.hasRoleForPerson(RoleType.RegisterRfid, personId)) {
            view.showConfigEmpty();
        }
        if (roleChecker2.hasRoleForPerson(RoleType.LockInstall, personId)) {
            view.hideConfigList();
        }
    }

    @Override
    public final void showContent() {
        if (featureConfig.tesFeatures.contains(TesFeature.NotesModule)) {
            String id = personId.getIdentifier();
            Flowable notes = notesController.dataManager.getNotes(id).asFlowable();
            // Each notes emission goes through the TaskDispatcher2 mapper before it reaches
            // RelativesLoader; with no NotesModule feature, no subscription is made.
            Flowable mapped = notes.map(new TaskDispatcher2(19));
            Disposable subscriber = mapped.subscribe(new RelativesLoader(this), Functions.ON_ERROR_MISSING);
            notesSubscription = subscriber;
        }
    }

    @Override
    public final void showOverviewEmpty() {
        // With location already on, the check succeeds straight away; otherwise the user is asked
        // to turn it on, and LocationEnabledCallback handles the outcome.
        lockController.checkLocationSettings(new LocationEnabledCallback(0, this));
    }

    @Override
    public final void setOverviewTitle(String id) {
        // A null or empty serial opens the person's map; any other value hides the config and
        // looks the serial up.
        if (id == null || id.isEmpty()) {
            showAddress();
        } else {
            view.hideConfig();
            ActionSender sender = actionSender;
            GetNavigilInfoAction action = new GetNavigilInfoAction();
            action.setSerialNumber(id);
            // The department GUID from shared preferences goes with the action.
            String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
            // Results are delivered on the main thread: success goes to DispatchingCallback(1,
            // this) and errors to CallbackAdapter(1, this).
            navigilRequest = sender.actionHandler.addAction(action, departmentGuid, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DispatchingCallback(1, this),
                            new CallbackAdapter(1, this));
        }
    }

    @Override
    public final void setOverviewRange(String address, String location) {
        receiverRegistered = true;
        receiverRegistrar.addListener(context, receiver);
        List<String> nums = new ArrayList<>();
        // Only a non-empty address becomes a number; `location` is passed as the name, so an empty
        // address shows the call info with an empty list.
        if (address != null && !address.isEmpty()) nums.add(address);
        personRepository.showCallInfo(location, new ArrayList<>(nums));
    }

    @Override
    public final void closeOverview() {
        // The listener posts whatever note the user enters.
        view.showConfigFilter(new NoteSubmitListener());
    }

    @Override
    public final void close() {
        // Each handle may be null if its request never started, hence the checks; the stream and
        // info subscriptions come from the superclass.
        if (streamSubscription != null)
            streamSubscription.dispose();
        if (infoSubscription != null)
            infoSubscription.dispose();
        if (navigilRequest != null)
            navigilRequest.dispose();
        if (notesSubscription != null)
            notesSubscription.dispose();
    }

    /**
     * The view is gone: the call-state receiver is handed back, so the shared NetworkHelper keeps
     * no closed screen.
     */
    @Override
    public final void showError() {
        super.showError();
        receiverRegistrar.removeListener(receiver);
    }

    @Override
    public final void showOverviewDetails() {
        personRepository.openKeyChainBoth(personId);
    }

    @Override
    public final void hideOverviewDetails() {
        personRepository.openPatientFragment(personId.getIdentifier());
    }

    @Override
    public final void showOverviewBack() {
        // The notes are read straight from the data manager for the current person.
        view.showConfigList(dataManager.getNotes(personId.getIdentifier()));
    }

    @Override
    public final boolean isLegacyStream() {
        // Always false for this presenter.
        return false;
    }

    public final void showAddress() {
        // The loading state is shown even with no record; the map opens only when a record exists.
        view.showConfigLoading();
        if (personRecord != null) {
            personRepository.openMap(personRecord.address(), personRecord.zipCode(), personRecord.city());
        }
    }

    public final class NoteSubmitListener implements NoteDialog.OnNoteEnteredListener {

        @Override
        public final void onNoteEntered(String text) {
            // The local copy shadows the field and is handed to CancelClickListener, which runs
            // when the post completes.
            final String personId = PersonPresenter.this.personId.getIdentifier();
            // The completion hook runs before the TaskDispatcher2(1) handler; errors go to
            // DispatchAdapter(14).
            notesController.postNote(personId, text)
                    .doOnComplete(new CancelClickListener(0, this, personId))
                    .subscribe(new TaskDispatcher2(1),
                            new DispatchAdapter(14));
        }

        // Gives callbacks holding this listener access to the enclosing presenter.
        PersonPresenter presenter() {
            return PersonPresenter.this;
        }
    }
}
