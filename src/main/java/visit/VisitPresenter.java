/*
 * Drives a single visit screen: it loads the visit record, shows its persons, actions and notes,
 * and starts or ends the visit through the data manager and the visit services. Most flows read a
 * value from the realm through small callbacks chosen by an integer selector, then update the
 * view, checking first whether a view is attached. Ending goes through proceedWithVisit, which may
 * end at once, check the elapsed time against the person count, or first offer a Bluetooth lock
 * picker. The picker's cancel outcome is tracked in the pendingLock and pendingAction flags.
 * visitIdentifier is assigned only in showVisitDetails, so that call has to come before the other
 * entry points.
 */
package visit;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import app.alarm.ActionDispatcher;
import app.bundle.TaskDispatcher2;
import app.callbacks.DelayedAction;
import app.events.DispatchAdapter;
import app.navigation.AlarmInteractor;
import app.permission.LockController;
import app.sync.ActionSender;
import app.sync.VisitActionSender;
import app.tasks.CallbackAdapter;
import app.tasks.DateUtil;
import app.tasks.DispatchRunnable;
import app.ui2.DialogUtils.ConfirmCallback;
import app.ui2.Preconditions2;
import app.ui2.ResultCallback;
import app.view.MainView;
import app.wiring.AppPreferences;
import app.workflow.AlarmSource;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoteRepository;
import app.workflow.PermissionChecker;
import app.workflow.RelayLoader;
import app.workflow.VisitEndSaver;
import dialog.BaseDialog;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanner;
import locks.KeyChainDialog;
import timber.log.Timber;
import ui.BasePersonPresenter;
import ui.selection.ActionJournalItemView;
import ui.selection.TimeEntryView;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.data.record.VisitRecord;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.domain.TesFeature;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public final class VisitPresenter extends BasePersonPresenter<alarms.MainView> implements MainView {

	public final LockScanner lockConnector;
	public final LockController lockCommandSender;
	public final PermissionChecker permissions;
	public final RelayLoader performerProvider;
	public final NoteRepository noteService;
	public final VisitEndSaver visitServices;
	public final LocationSettingsChecker queue;
	public final AppPreferences config;
	public final FeatureSettings featureSet;
	public final ApplicationSettings settings;
	public final String title;

	public final List<ExternalAppConfiguration> externalApps;

	public VisitIdentifier visitIdentifier;
	public Disposable performerSubscription;
	/**
	 * Set from the showStartDialog argument. While it is true, proceedWithVisit ends the visit
	 * with the Lock source instead of offering the picker. It is cleared once used, when a visit
	 * is started, when no start is requested, and on logout.
	 */
	public boolean showLockDialog;
	/**
	 * The confirm dialog opened by showLockPicker. It is kept so that a second call returns early
	 * while this dialog is still showing, instead of stacking a new one.
	 */
	public BaseDialog dialogHolder;
	public boolean confirmPending;
	/**
	 * These flags choose what a cancelled lock picker completes. pendingLock ends the visit and
	 * pendingAction starts it. pendingLock is checked first when both are set, and whichever flag
	 * is handled is cleared.
	 */
	public boolean pendingAction;
	public boolean pendingLock;
	public Disposable subscription;
	public LockIdentifier lock;
	/**
	 * Cleared by showLogout. While it is false, proceedWithVisit skips the lock picker and ends
	 * the visit at once with no source.
	 */
	public boolean lockSelectionEnabled = true;

	public VisitPresenter(DataManager dataManager,
	                      AlarmInteractor interactor,
	                      LockScanner lockConnector,
	                      LockController lockCommandSender,
	                      PermissionChecker permissions,
	                      RelayLoader performerProvider,
	                      NoteRepository noteService,
	                      VisitEndSaver visitServices,
	                      FeatureSettings featureSet,
	                      String title,
	                      AppPreferences config,
	                      LocationSettingsChecker queue) {
		super(interactor, dataManager);
		this.lockConnector = lockConnector;
		this.lockCommandSender = lockCommandSender;
		this.permissions = permissions;
		this.performerProvider = performerProvider;
		this.noteService = noteService;
		this.visitServices = visitServices;
		this.featureSet = featureSet;
		this.title = title;
		this.config = config;
		this.settings = TESApp.Companion.applicationSettings();
		this.queue = queue;

		externalApps = config.getExternalAppConfigurations();
	}

	@Override
	public void showVisitDetails(VisitIdentifier id, boolean start, String lockId, boolean showStartDialog) {
		// The identifier and the flag take their new values before the record lookup. They keep
		// them even when the record is missing and the method returns without touching the view.
		visitIdentifier = id;
		showLockDialog = showStartDialog;
		VisitRecord record = dataManager.getVisitRecord(id);
		if (record == null) {
			Timber.e("Visit missing in realm:" + id.getIdentifier());
			return;
		}
		// With the start dialog requested, only a badge is shown, asking to confirm the start or
		// the end depending on whether the visit has started. Without the dialog, the visit is
		// started right away as a lock action.
		if (start) {
			if (showLockDialog) {
				int stringId = record.visitStarted()
						? R.string.confirm_end_visit
						: R.string.confirm_start_visit;
				view.showBadge(stringId);
			} else {
				tryStartVisit(new Date(), true);
			}
		} else {
			// When no start is requested, no start dialog can be pending, so the flag is forced
			// off whatever showStartDialog was.
			showLockDialog = false;
		}
		// The lock is resolved here, but its info is only shown after the person, actions and
		// realm tasks below have been set up.
		if (lockId != null) {
			lock = dataManager.getLock(lockId);
		}
		// Grouped visits switch the view to offline mode and list all linked persons. Otherwise
		// the first person is loaded. A visit with neither only logs an error but still shows its
		// actions.
		if (record.groupedVisit()) {
			view.setOfflineMode(true);
			List<PersonIdentifier> linkedPersons = dataManager.getPersonListForVisit(visitIdentifier);
			((alarms.MainView) view).showPersonLinks(linkedPersons, record.visitStopped());
			view.showStatus(title, false);
		} else if (record.getFirstPerson() != null) {
			loadPerson(record.getFirstPerson().personIdentifier());
			view.setOfflineMode(false);
		} else {
			Timber.e("Visit contains no persons!");
		}
		List<Action> actions = dataManager.getActionsForVisit(visitIdentifier);
		((alarms.MainView) view).showActionList(actions, record.planned());
		// The state refresh and the first realm task run only while a view is attached. The baton
		// and notes tasks are added only when those modules are enabled.
		refreshVisitState();
		if (view != null) {
			dataManager.doWithRealm(new VisitRealmTask(this, 1));
		}
		if (lockId != null) {
			personRepository.showLockInfo(dataManager, lock);
		}

		if (featureSet.tesFeatures.contains(TesFeature.BatonModule)) {
			dataManager.doWithRealm(new VisitRealmTask(this, 2));
		}

		if (featureSet.tesFeatures.contains(TesFeature.NotesModule)) {
			dataManager.doWithRealm(new VisitStateCallback(this, 0));
		}
	}

	@Override
	public void showMenu() {
		// When the Boolean read here is true, the dialog uses the cancel wording, otherwise the
		// undo wording. Both share the same confirm action.
		VisitStateCallback callback = new VisitStateCallback(this, 1);
		boolean finished = (Boolean) this.dataManager.readValueFromRealm(callback);
		int title = finished
				? R.string.cancel_visit
				: R.string.undo_visit;
		int question = finished
				? R.string.confirm_cancel_visit
				: R.string.confirm_undo_visit;

		ConfirmCallback confirmCallback = new ConfirmCallback() {
			@Override
			public void onCancel() {}

			@Override
			public final void onConfirm() {
				VisitEndSaver services = visitServices;
				VisitIdentifier id = visitIdentifier;

				ActionSender actionRepository = services.actionRepository;
				// The dispatch through the action sender is scheduled before the visit is deleted
				// or undone. The view then restarts through onStart2 if it is still attached.
				DispatchCallback dispatchCallback = new DispatchCallback(11, actionRepository, id);
				actionRepository.dataManager.doWithRealm(dispatchCallback);

				services.dataManager.deleteOrUndoVisit(id);
				if (view != null) {
					((alarms.MainView) view).onStart2();
				}
			}
		};

		personRepository.showConfirmDialog(title, question, false, confirmCallback);
	}

	@Override
	public void showHome() {
		personRepository.navigateBack();
		dataManager.backupVisit(visitIdentifier);
	}

	@Override
	public void showWarning() {
		// This dialog passes true with the VISITEXCEPT_MISSED reason list. hideNavigation builds
		// the same callback with false and the VISITEXCEPT_CANCEL list.
		ReasonCallback callback = new ReasonCallback(this, true, 0)  ;
		List<Parameter> params = visitServices.dataManager.getTesList(
				"VISITEXCEPT_MISSED", "8050EC19-FCF2-4BD7-840A-C005C890753D");
		personRepository.showReasonDialog(R.string.question_warn_disabled, params, callback);
	}

	public void validateVisitTime(ConfirmCallback confirmInputCallback) {
		VisitRealmReader callback = new VisitRealmReader(this, 0);
		Date visitStart = (Date) dataManager.readValueFromRealm(callback);
		// Without a stored start date, neither callback method is called, so the caller's flow
		// stops here.
		if (visitStart == null) {
			Timber.e("Can't validate visit, was not found in database");
			return;
		}
		Date now = DateUtil.now();
		long difference = now.getTime() - visitStart.getTime();
		// Ending within 30 seconds of the start needs an explicit confirmation. For example, a
		// start 20 000 ms ago gives 20 000 < 30 000 and shows the dialog, while 45 000 ms calls
		// onConfirm directly.
		if (difference < TimeUnit.SECONDS.toMillis(30)) {
			personRepository.showConfirmDialog(R.string.question_time_check, R.string.confirm_end_visit, true, confirmInputCallback);
		} else {
			confirmInputCallback.onConfirm();
		}
	}

	public void tryStartVisit(final Date date, final boolean startedByLockAction) {
		DepartmentIdentifier department = dataManager.getDepartmentForVisit(this.visitIdentifier);
		// Nothing happens unless the visit's department has the ActionReg module.
		if (permissions.hasDepartmentModule(department, Module.ActionReg)) {
			boolean started = dataManager.isVisitStarted(visitIdentifier);
			boolean stopped = dataManager.isVisitStopped(visitIdentifier);
			// A visit that has not started is started here and nothing more is done, and a stopped
			// visit is left as it is. Passing startedByLockAction as true records
			// AlarmSource.RFID, and false records AlarmSource.Lock.
			if (!started || stopped) {
				if (!started) {
					if (startedByLockAction) {
						startVisit(AlarmSource.RFID);
					} else {
						startVisit(AlarmSource.Lock);
					}
					// With the flag cleared, a later proceedWithVisit no longer takes the direct
					// Lock-source branch.
					showLockDialog = false;
				}
				return;
			}
			// Only a running visit reaches this point, and it continues only when the Boolean read
			// with selector 1 is true. A lock-triggered call goes through the 30-second check
			// first, while any other call proceeds with the given date.
			VisitRealmReader callback = new VisitRealmReader(this, 1);
			boolean lockRequired = (Boolean) dataManager.readValueFromRealm(callback);
			if (!lockRequired) {
				return;
			}
			if (!startedByLockAction) {
				proceedWithVisit(date);
			} else {
				validateVisitTime(new RfidVisitCallback(this, date));
			}
		}
	}

	@Override
	public void showTitle(String title) {
		VisitRecord visit = dataManager.getVisitRecord(visitIdentifier);
		if (visit == null) {
			return;
		}
		// Grouped visits ignore the scanned title entirely.
		if (!visit.groupedVisit()) {
			PersonRecord person = visit.getFirstPerson();
			boolean isCurrentPerson = false;
			if (person != null) {
				String rfid = person.rfid();
				String rfid2 = person.rfidSecond();
				// The title is compared, ignoring case, with both RFID values of the first person,
				// both as given and with the fixed suffix appended. A match starts the visit as a
				// lock action, and anything else shows the empty main view.
				isCurrentPerson = false
						|| (rfid != null && (rfid.equalsIgnoreCase(title) || rfid.equalsIgnoreCase(title + "000225")))
						|| (rfid2 != null && (rfid2.equalsIgnoreCase(title) || rfid2.equalsIgnoreCase(title + "000225")));
			}
			if (isCurrentPerson) {
				tryStartVisit(new Date(), true);
			} else {
				view.showMainEmpty();
			}
		}
	}

	@Override
	public void showDate(Date date) {
		// A picked date is treated as a non-lock action, so a running visit skips the 30-second
		// check and proceeds with that date.
		tryStartVisit(date, false);
	}

	@Override
	public void showQuit() {
		if (isVisitActive()) {
			// Each sheet gets a new NoteAddListener, which looks up the visit's person only when
			// the note is entered.
			view.showFilterSheet(new NoteAddListener());
		}
	}

	@Override
	public void showTabs() {
		if (isVisitActive()) {
			personRepository.showVisitInfo(visitIdentifier);
		}
	}

	@Override
	public void showDrawer() {
		if (isVisitActive()) {
			dataManager.doWithRealm(new VisitRealmCallback(this, 1));
		}
	}

	@Override
	public void showDashboard() {
		lockConnector.stop();
	}

	@Override
	public void openExternalApp(ExternalAppConfiguration configuration) {
		VisitRealmReader callback = new VisitRealmReader(this, 3);
		String notificationId = (String) dataManager.readValueFromRealm(callback);
		view.openExternalApp(notificationId, configuration);
	}

	@Override
	public void showContent() {
		if (featureSet.tesFeatures.contains(TesFeature.NotesModule)) {
			dataManager.doWithRealm(new VisitRealmCallback(this, 0));
		}
	}

	@Override
	public boolean isInactive() {
		VisitIdentifier currentVisit = visitIdentifier;
		PersonIdentifier currentPerson = this.personId;
		return dataManager.isPersonInactiveForVisit(currentVisit, currentPerson);
	}

	@Override
	public void showSync() {
		PersonIdentifier person = dataManager.getPersonForVisit(visitIdentifier);
		// A visit without a person shows no relays and leaves the current subscription in place.
		if (person == null) return;
		Flowable relays = performerProvider.dataManager.getPerformerRelays(person.getIdentifier())
				.f().map(new TaskDispatcher2(20));

		// The previous relay subscription is disposed before the new one is stored, so at most one
		// relay stream feeds this presenter. close disposes the last one.
		if (performerSubscription != null) {
			performerSubscription.dispose();
		}
		Disposable consumer = relays.subscribe(new VisitStateCallback(this, 4));
		performerSubscription = consumer;
		personRepository.showRelays(person);
	}

	@Override
	public void openPerson(PersonIdentifier person) {
		personRepository.showPerson(person);
	}

	@Override
	public void showRestart() {
		VisitIdentifier visitId = visitIdentifier;
		VisitRecord visit = dataManager.getVisitRecord(visitId);
		if (visit == null) {
			Timber.e("Could not find visit data for " + visitIdentifier + " in database");
			return;
		}
		// For an active visit that has a schedule visit, the retry control is hidden. Otherwise
		// the user may rename the visit from the VISIT_NAME list, and the name is saved before the
		// state is refreshed.
		if (isVisitActive()) {
			boolean scheduled = dataManager.visitHasScheduleVisit(visitIdentifier);
			if (scheduled) {
				view.hideRetry();
			} else {
				String visitName = visit.getVisitName();
				List<Parameter> restartReasons = visitServices.dataManager.getTesList("VISIT_NAME");
				TextInputPresenter.TextSubmitListener listener =
						new TextInputPresenter.TextSubmitListener() {
							@Override
							public void onSubmit(String input) {
								VisitEndSaver services = visitServices;
								VisitIdentifier id = visitIdentifier;
								services.dataManager.saveVisitName(id, input);
								refreshVisitState();
							}
						};
				personRepository.showVisitNameDialog(visitName, restartReasons, listener);
			}
		}
	}

	/**
	 * Active means not done according to the data manager. Most menu entry points check this
	 * before acting.
	 */
	public boolean isVisitActive() {
		return !dataManager.isVisitDone(visitIdentifier);
	}

	@Override
	public void showNotifications() {
		VisitRealmCallback callback = new VisitRealmCallback(this, 4);

		String link = (String) dataManager.readValueFromRealm(callback);
		// TextUtils.isEmpty treats null and an empty string alike, so a missing link shows the
		// retry control instead of opening anything.
		if (!TextUtils.isEmpty(link)) {
			link = link.trim();
			personRepository.openLink(link);
		} else {
			view.showRetry();
		}
	}

	@Override
	public void showBack() {
		VisitRealmCallback callback = new VisitRealmCallback(this, 3);
		// The person id is read even for a done visit, but the notes are only shown while the
		// visit is active.
		String personId = (String) dataManager.readValueFromRealm(callback);
		if (isVisitActive()) {
			view.showRealmList(dataManager.getNotes(personId));
		}
	}

	@Override
	public void showNavigation() {
		if (isVisitActive()) {
			personRepository.openServiceSelection(visitIdentifier);
		}
	}

	@Override
	public void hideNavigation() {
		List<Parameter> params = visitServices.dataManager.getTesList("VISITEXCEPT_CANCEL", "8050EC19-FCF2-4BD7-840A-C005C890753D");
		ReasonCallback callback = new ReasonCallback(this, false, 0);
		personRepository.showReasonDialog(R.string.question_cancel_disabled, params, callback);
	}

	@Override
	public void showSettings() {
		view.showFormFilter(new DelayedAction(2, this));
	}

	@Override
	public void runAction(Action action, int actions) {
		VisitIdentifier id = visitIdentifier;
		// needsEnding is true once the visit is done, and it blocks the details dialog. The dialog
		// is told whether more than one action exists and whether the EditActionTime feature
		// allows editing the time.
		boolean needsEnding = dataManager.isVisitDone(id);
		DepartmentIdentifier department = dataManager.getDepartmentForVisit(this.visitIdentifier);
		if (permissions.hasDepartmentModule(department, Module.ActionReg)) {
			if (!needsEnding) {
				view.openActionDetails(action, new VisitPresenter.ActionDialogListener(), actions > 1, featureSet.dm80Features.contains(Dm80Feature.EditActionTime));
			}
		}
	}

	@Override
	public void showHelp() {
		VisitRealmTask callback = new VisitRealmTask(this, 0);
		dataManager.doWithRealm(callback);
	}

	@Override
	public void showLogout() {
		// With both flags off, the next proceedWithVisit ends the visit without the start dialog
		// branch or the lock picker.
		showLockDialog = false;
		lockSelectionEnabled = false;
	}

	@Override
	public void showLogin() {
		VisitRealmReader callback = new VisitRealmReader(this, 1);
		// The same selector-1 Boolean as in tryStartVisit gates this flow. The end time is fixed
		// before any dialog opens, so a slow confirmation does not move it. Grouped visits skip
		// the 30-second check.
		boolean pinRequired = (Boolean) dataManager.readValueFromRealm(callback);
		if (pinRequired) {
			final Date now = new Date();

			final boolean groupedVisit = dataManager.isGroupedVisit(this.visitIdentifier);
			if (!groupedVisit) {
				validateVisitTime(new ConfirmCallback() {
					@Override
					public void onCancel() {}

					@Override
					public void onConfirm() {
						proceedWithVisit(now);
					}
				});
			} else {
				proceedWithVisit(now);
			}
		}
	}

	public void proceedWithVisit(final Date endedAt) {
		VisitRealmReader lockRequired = new VisitRealmReader(this, 2);
		// There are three outcomes, in this order. When selector 2 reads true, the end goes
		// through the elapsed-time check. A pending start dialog ends the visit directly with the
		// Lock source. Otherwise the lock picker may be offered first.
		boolean requireLock = (Boolean) dataManager.readValueFromRealm(lockRequired);
		if (requireLock) {
			startVisitChecked(AlarmSource.None, true, endedAt);
		} else if (showLockDialog) {
			startVisitDirect(AlarmSource.Lock, true, endedAt);
			showLockDialog = false;
		} else {
			boolean canShowLockSelection = true;
			// While this flag is set, a cancelled picker ends the visit itself, using the time
			// captured when the picker opened.
			pendingLock = true;
			// showLockPicker returns true when its dialog is shown or already showing, and the end
			// then waits on the picker. A false result, or disabled lock selection, ends the visit
			// at once with no source.
			if (lockSelectionEnabled) {
				canShowLockSelection = !showLockPicker(
						R.string.connect_to_lock, R.string.connect_to_lock_message,
						new LockListener() {
							@Override
							public void onLockSelected(LockIdentifier identifier) {
								connectLock(identifier);
							}

							@Override
							public void onLockScanned(LockIdentifier identifier) {
								connectLock(identifier);
							}

							public void connectLock(LockIdentifier identifier) {
								int type = dataManager.getLockDeviceType(identifier);
								// Types above 4, such as 5, are first found by a Bluetooth scan of
								// the lock's address. Types up to 4 get a device created directly
								// and are sent the lock command for the visit's person, with the
								// end time carried in the runnable.
								if (type > 4) {
									view.showEmptyState();
									LockScanCallback callback = new LockScanCallback(VisitPresenter.this, identifier, endedAt, 0);
									String mac = identifier.getDeviceAddress();
									lockConnector.scanForLock(callback, mac);
								} else {
									LockCallback lockCallback = lockConnector.createDevice(type, identifier.getDeviceAddress());
									PersonIdentifier person = (PersonIdentifier) dataManager.readValueFromRealm(new VisitRealmTask(VisitPresenter.this, 5));
									DispatchRunnable onConnected = new DispatchRunnable(3, VisitPresenter.this, endedAt);
									lockCommandSender.lock(person, lockCallback, identifier, onConnected);
								}
							}
						}, KeyChainDialog.Mode.ONLY_LOCK);
			}
			if (canShowLockSelection) {
				startVisitDirect(AlarmSource.None, true, endedAt);
			}
		}
	}

	/**
	 * Saves the end at endedAt without any timing check, then updates the view flow.
	 */
	public void startVisitDirect(AlarmSource source, boolean proceed, Date endedAt) {
		VisitIdentifier visitId = visitIdentifier;
		visitServices.endVisit(visitId, endedAt, source);
		updateVisitFlow(proceed);
	}

	/**
	 * Refuses to end while fewer whole minutes have passed than the visit has persons. For
	 * example, with 3 persons and a start 2 min 50 s earlier, toMinutes truncates to 2, 2 < 3, so
	 * tab 3 is shown and nothing is saved. A missing record skips the check.
	 */
	public void startVisitChecked(AlarmSource source, boolean proceed, Date endedAt) {
		VisitRecord record = dataManager.getVisitRecord(visitIdentifier);
		if (record != null) {
			Date visitStartTime = record.startDate();
			long diff = endedAt.getTime() - visitStartTime.getTime();
			long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
			if (diffInMinutes < record.persons().size()) {
				view.showTabIndex(record.persons().size());
				return;
			}
		}
		VisitIdentifier visitId = visitIdentifier;
		visitServices.endVisit(visitId, endedAt, source);
		updateVisitFlow(proceed);
	}

	public void startVisit(AlarmSource source) {
		VisitIdentifier visitId = visitIdentifier;
		VisitEndSaver services = visitServices;
		DataManager dm = services.dataManager;
		DepartmentIdentifier dep = dm.getDepartmentForVisit(visitId);
		boolean permitted = services.visitRepository.hasDepartmentModule(dep, Module.ActionReg);
		// The permission result goes to Preconditions2.checkState. The start date must still be
		// null, otherwise an IllegalStateException stops the call before anything is saved.
		Preconditions2.checkState("permission", permitted);
		Date date = dm.getVisitStartDateWithRealm(visitId);

		if (date != null) {
			IllegalStateException illegalStateException = new IllegalStateException("visit start must be null");
			throw illegalStateException;
		}

		// Auto punch, saving the start, dispatching the visit action and refreshing run in this
		// order, so the action dispatch comes after the start is saved.
		services.visitFlow.startWorkIfAutoPunch();

		Date now = new Date();
		dm.saveVisitStart(visitId, now, source);

		ActionSender actionRepository = services.actionRepository;
		VisitActionSender call = new VisitActionSender(actionRepository, visitId, 1);
		actionRepository.dataManager.doWithRealm(call);
		if (view != null) {
			((alarms.MainView) view).refreshActions();
		}
		refreshVisitState();
	}

	public void updateVisitFlow(boolean startVisit) {
		if (view != null) {
			((alarms.MainView) view).stopMainView();
		}
		// With true, the view goes to onStart2 after being stopped. With false, it re-runs the
		// same refresh and realm tasks as showVisitDetails.
		if (startVisit) {
			if (view != null) {
				((alarms.MainView) view).onStart2();
			}
		} else {
			refreshVisitState();
			if (view != null) {
				dataManager.doWithRealm(new VisitRealmTask(this, 1));
			}

			if (featureSet.tesFeatures.contains(TesFeature.BatonModule)) {
				dataManager.doWithRealm(new VisitRealmTask(this, 2));
			}

			if (featureSet.tesFeatures.contains(TesFeature.NotesModule)) {
				dataManager.doWithRealm(new VisitStateCallback(this, 0));
			}
		}
	}

	public void refreshVisitState() {
		// Does nothing while no view is attached.
		if (view != null) {
			dataManager.doWithRealm(new VisitStateCallback(this, 2));
		}
	}

	@Override
	public void close() {
		// Both subscriptions are disposed, but the fields keep their references.
		if (performerSubscription != null) {
			performerSubscription.dispose();
		}
		if (subscription != null) {
			subscription.dispose();
		}
	}

	/**
	 * Posts an entered note for the visit's person. On completion, an action dispatcher receives
	 * the person. With no person, only a warning is logged.
	 */
	public final class NoteAddListener implements NoteDialog.OnNoteEnteredListener {
		public final VisitPresenter presenter = VisitPresenter.this;

		@Override
		public void onNoteEntered(String message) {
			DatabaseIdentifier person = dataManager.getPersonForVisit(visitIdentifier);
			if (person != null) {
				noteService.postNote(person.getIdentifier(), message)
						.doOnComplete(new ActionDispatcher(2, this, person))
						.subscribe(new TaskDispatcher2(1), new DispatchAdapter(14));
			} else {
				Timber.w("Found no person in this visit to add note to: " + visitIdentifier.getIdentifier());
			}
		}
	}

	public interface LockListener {
		void onLockSelected(LockIdentifier lock);

		void onLockScanned(LockIdentifier lock);
	}

	/**
	 * Reacts to an action's detail dialog. It offers exception reasons, restores an action from
	 * its exception, opens count or time entry, or marks the action done.
	 */
	public final class ActionDialogListener implements ActionJournalItemView.ActionCallback {
		@Override
		public void onStart(Action action) {
			// Missed-visit reasons are listed before cancel reasons in one dialog.
			List<Parameter> params = new ArrayList<>();
			VisitEndSaver services = visitServices;
			params.addAll(services.dataManager.getTesList("VISITEXCEPT_MISSED", "8050EC19-FCF2-4BD7-840A-C005C890753D"));
			params.addAll(services.dataManager.getTesList("VISITEXCEPT_CANCEL", "8050EC19-FCF2-4BD7-840A-C005C890753D"));
			CallbackAdapter callback = new CallbackAdapter(
					2, VisitPresenter.this, action);
			personRepository.showReasonDialog(R.string.question_cancel_button, params, callback);
		}

		@Override
		public void onEnd(Action action) {
			dataManager.restoreActionFromException(action);
			((alarms.MainView) view).refreshActions();
		}

		@Override
		public void onCancel(Action action) {
			view.openAction(action, new VisitPresenter.ActionCountListener());
		}

		@Override
		public void onConfirm(Action action) {
			// The view is marked first, then one action is removed from the visit in the database.
			view.markActionDone(action);
			VisitIdentifier id = visitIdentifier;
			dataManager.removeOneActionFromVisit(id, action);
		}
	}

	public final class ActionCountListener implements TimeEntryView.TimeCallback {

		public ActionCountListener() {

		}

		@Override
		public void onTimeSelected(Action action, int amount) {
			// The amount is stored as a time or as a count depending on the action. Either way it
			// is flagged as a manual selection before the list is redrawn.
			if (action.isTimeSelection()) {
				dataManager.setActionTime(action, amount);
			} else {
				dataManager.setActionCount(action, amount);
			}
			dataManager.setActionManualSelection(action, true);
			((alarms.MainView) view).refreshActions();
		}
	}

	public boolean showLockPicker(final int title,
	                              final int message,
	                              final LockListener listener,
	                              final KeyChainDialog.Mode lockFilter) {
		// Returns false, leaving the caller to go on, when there is no Bluetooth adapter, when the
		// selector-4 Boolean is true, or when getPersonalLocksWithoutMed finds no locks. Returning
		// true means a confirm dialog is showing.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return false;
		}
		VisitRealmTask callback = new VisitRealmTask(this, 4);
		boolean simpleVisit = (Boolean) this.dataManager.readValueFromRealm(callback);
		if (simpleVisit) {
			return false;
		}
		VisitRealmCallback personCallback = new VisitRealmCallback(this, 2);
		final PersonIdentifier person = (PersonIdentifier) dataManager.readValueFromRealm(personCallback);
		List<LockIdentifier> locks = dataManager.getPersonalLocksWithoutMed(person);
		if (!locks.isEmpty()) {
			// A picker that is already showing is reused. Returning true keeps the caller waiting
			// on it instead of opening a second dialog.
			if (dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
				return true;
			}
			// For a cancelled picker, the end time is the moment this dialog opened, not the
			// moment it was cancelled.
			final Date endedAt = new Date();

			ConfirmCallback selectLockCallback = new ConfirmCallback() {

				@Override
				public void onCancel() {
					if (pendingLock) {
						startVisitDirect(AlarmSource.None, true, endedAt);
						pendingLock = false;
					} else if (pendingAction) {
						startVisit(AlarmSource.None);
						pendingAction = false;
					}
				}

				@Override
				public void onConfirm() {
					// When permission is missing, only the request is made. Otherwise the location
					// check reports to LockSelectionCallback, which receives this same callback,
					// so an unresolved check runs the onCancel above.
					if (queue.needsPermission()) {
						queue.requestPermission();
					} else {
						queue.checkLocationSettings(new LockSelectionCallback(
								this, locks, listener, person, lockFilter));
					}
				}
			};

			// The dialog is stored so the check above can find it while it is still showing.
			dialogHolder = personRepository.showConfirmDialog(title, message, true, selectLockCallback);
			return true;
		}
		return false;
	}

	/**
	 * After the location check of the lock picker: the person's key chain dialog lists the locks
	 * to pick from, or the picker counts as cancelled when the settings were not resolved.
	 */
	public final class LockSelectionCallback implements ResultCallback {
		public final ConfirmCallback picker;
		public final List<LockIdentifier> locks;
		public final LockListener listener;
		public final PersonIdentifier person;
		public final KeyChainDialog.Mode lockFilter;

		public LockSelectionCallback(ConfirmCallback picker, List<LockIdentifier> locks, LockListener listener,
		                             PersonIdentifier person, KeyChainDialog.Mode lockFilter) {
			this.picker = picker;
			this.locks = locks;
			this.listener = listener;
			this.person = person;
			this.lockFilter = lockFilter;
		}

		@Override
		public void onResult(boolean success) {
			if (success) {
				// The listener given to showLockPicker is wrapped in a holder for the key chain
				// dialog, together with the lock filter.
				personRepository.openKeyChainDialog(person, new LockListenerHolder(listener), lockFilter);
			} else {
				picker.onCancel();
			}
		}
	}
}
