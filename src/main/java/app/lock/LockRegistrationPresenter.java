/*
 * Drives the lock settings screen. It decides from the scanned address whether a lock is new
 * (registering, held in memory as pendingRecord) or already stored (lockIdentifier, edited
 * directly through DataManager), then starts a scan for it. Scanner and session callbacks come in
 * through the listener field and the two inner listener classes, which post view work to the
 * main-thread handler and data work to the DataManager thread. showProfile must run first, because
 * it sets person, lockIdentifier, registering and pendingRecord, which the later methods read.
 * registerLock sends the result to the server.
 */
package app.lock;

import app.view.ProfileView;
import app.sync.ActionSender;
import app.sync.ValueCallbackAdapter;
import app.sync.ResultListener;
import app.bundle.DispatchRunnable;
import app.bundle.TaskDispatcher;
import alarm.ui.DispatchAdapter;
import app.tasks.ArgumentRunnable;
import app.tasks.TaskRunnable;
import app.util.SettingConsumer;
import alarms.BaseView;
import alarms.LockRecordView;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;
import lock.bluetooth.LockScanner;
import app.lockcontrol.ConfigResponse;
import app.callbacks.DispatchingCallback;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterLockAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.RegisterLockSentData;
import se.dravavia.tesapp.R;
import timber.log.Timber;

public final class LockRegistrationPresenter implements ProfileView {
    public final DataManager dataManager;
    public final ActionSender actionRepository;
    /**
     * Used only for wait/notify. ForegroundConnectionListener notifies it when settings arrive or
     * an error is reported, which wakes a thread waiting on it.
     */
    public final Object monitor = new Object();
    public final LockScanner sessionManager;
    public final LockOperationRequest connectionManager;
    /**
     * Bound to the main looper, so everything posted to it runs on the UI thread. Scanner
     * callbacks go through it before they touch the view.
     */
    public final Handler handler;

    /**
     * Set by setProfileImage from the lock type of ACE settings. stopScan reads it to decide
     * whether to post the secure-door notice.
     */
    public boolean secureDoor;
    /**
     * Set to true just before monitor is notified when settings arrive. The error path notifies
     * without setting it.
     */
    public boolean dataLoaded;
    /**
     * Set by showError so that the next BackgroundConnectionListener.onScanTimeout skips stopping
     * the scan and posting its task. That callback clears it again.
     */
    public boolean disconnectHandled;
    /**
     * Device handle passed to connectionManager.getSession for every lock, unlock, config and
     * disconnect call.
     */
    public LockCallback connection;
    /**
     * True while the lock is new and unsaved, so edits go to pendingRecord instead of DataManager.
     * It is cleared once the lock is saved or found in storage.
     */
    public boolean registering = false;
    /**
     * In-memory record of a new lock. Each path that clears registering also sets this to null.
     */
    public LockRecord pendingRecord;
    public PersonRecord person;
    /**
     * Description given to showProfile. It is laid over records read back from storage, and
     * applyResults writes it to DataManager.
     */
    public String pendingDescription = null;
    public LockIdentifier lockIdentifier;
    public LockRecordView view;
    /**
     * Lets stopScan post the secure-door notice at most once per showProfile call, which resets it
     * to false.
     */
    public boolean notified = false;

    /**
     * Callbacks for the lock and unlock operations sent by showProfileEdit and saveProfile. Each
     * callback with a body posts its work to the main thread.
     */
    public final LockScanListener listener = new LockScanListener() {
        @Override
        public final void setNotifier(ErrorCode errorCode) {
            handler.post(new TaskRunnable(25, LockRegistrationPresenter.this));
        }

        @Override
        public final void updateDevices(HashMap lockSettings) {
        }

        @Override
        public final void startScan() {
            handler.post(new app.colleagues.DispatchRunnable(3, LockRegistrationPresenter.this));
        }

        @Override
        public final void stopScan() {
            // Posted before the secure-door task, so the progress clears first; the handler runs
            // posts in the order they were made.
            handler.post(LockRegistrationPresenter.this::onConfigSet);

            if (secureDoor && !notified) {
                notified = true;
                handler.post(new TaskRunnable(24, LockRegistrationPresenter.this));
            }
        }

        @Override
        public final void onScanTimeout() {
        }

        @Override
        public final void onLockFound(ConfigResponse settings) {
        }

        @Override
        public final void onSignalChanged(short status) {
            handler.post(LockRegistrationPresenter.this::onOperationDone);
        }
    };

    /**
     * The handler is created here on the main looper, so it posts to the UI thread whichever
     * thread builds the presenter. The view arrives later through attachView.
     */
    public LockRegistrationPresenter(DataManager dataManager,
                                     ActionSender actionRepository,
                                     LockScanner sessionManager,
                                     LockOperationRequest connectionManager) {
        this.dataManager = dataManager;
        this.actionRepository = actionRepository;
        this.sessionManager = sessionManager;
        this.connectionManager = connectionManager;

        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void attachView(BaseView view) {
        // The cast requires a LockRecordView; any other BaseView throws ClassCastException here.
        this.view = (LockRecordView) view;
        this.view.hideRecords();
    }

    /**
     * Entry point from the fragment's arguments. A MAC such as "AA:BB:CC:DD:EE:FF" is looked up as
     * "AABBCCDDEEFF". A stored lock puts the screen in update mode and scans only for that lock.
     * An unknown or null address starts a registration with a placeholder record and an unfiltered
     * scan.
     */
    @Override
    public final void showProfile(String macAddress, String description, String personId) {
        this.pendingDescription = description;
        this.person = dataManager.getPersonRecords(personId);

        // person may be null for an unknown id. registerLock reads it, so it must resolve before
        // any registration is sent.
        if (person != null) {
            view.showRecordMessage(person.name());
        }

        lockIdentifier = null;
        if (macAddress != null) {
            lockIdentifier = dataManager.getLock(macAddress.replace(":", ""));
        }

        // Tells the fragment which mode applies; the fragment keeps the value for onViewReady.
        view.showRecordSummary(lockIdentifier == null ? FirmwareVersionFormatter.REGISTER :
                FirmwareVersionFormatter.UPDATE);

        if (lockIdentifier != null) {
            registering = false;
            pendingRecord = null;

            LockRecord lockRecord = (LockRecord) dataManager.readValueFromRealm(new ValueCallbackAdapter(12, this));

            // The passed description replaces the stored one only on screen. It reaches storage
            // through applyResults or setProfileRole.
            view.showRecord(lockRecord.with("description", description));
            view.selectRecord(R.string.save);

            EmptyState scanState = new EmptyState();
            // Restrict the scan to the already known lock
            LockIdentifier identifier = lockIdentifier;
            if (identifier != null) {
                LinkedList<LockIdentifier> identifiers = new LinkedList<>();
                // The list is given to the scanner before the identifier is added. Both refer to
                // the same list, so the filter still ends up holding the lock.
                sessionManager.lockFilter = identifiers;
                identifiers.add(identifier);
            } else {
                sessionManager.lockFilter = null;
            }
            sessionManager.scanListener = null;
            sessionManager.listener = scanState;
            sessionManager.start(null);
        } else {
            view.selectRecord(R.string.register_lock);
            registering = true;

            // Without an address the identifier reads "NOT SET". getValidLockRecord later writes
            // in the address the scan found.
            LockIdentifier id = new LockIdentifier(
                    macAddress != null ? macAddress.replace(":", "") : "NOT SET",
                    "NOT SET");

            // Kept only in memory until hideProfile saves it. Later edits go through with(), and
            // its result is stored back here.
            pendingRecord = new LockRecord(id, description, "NOT SET", 0, "NOT SET",
                    "NOT SET", 1, false, 0, LockDto.BatteryStatus.OK, "NOT SET");

            EmptyState scanState = new EmptyState();
            sessionManager.lockFilter = null;
            sessionManager.scanListener = null;
            sessionManager.listener = scanState;
            sessionManager.start(null);
        }
        notified = false;
    }

    @Override
    public final void showProfileEmpty() {
        connectionManager.getSession(connection).clearBlacklist();
    }

    /**
     * Shows the communicating state, then sends a lock operation whose callbacks return through
     * listener.
     */
    @Override
    public final void showProfileEdit() {
        view.showRecordBanner();
        connectionManager.getSession(connection).sendLockOperation(LockOperationRequest.LockOperationType.LOCK, listener);
    }

    @Override
    public final void hideProfileEdit() {
        sessionManager.stop();
        view.onRecordsLoaded();
    }

    /**
     * Same path as showProfileEdit, but sends an unlock operation.
     */
    @Override
    public final void saveProfile() {
        view.hideRecordsLoading();
        connectionManager.getSession(connection).sendLockOperation(LockOperationRequest.LockOperationType.UNLOCK, listener);
    }

    /**
     * Applies settings chosen on screen. It marks a stored lock as being installed, writes the
     * config to the lock, reports it with registerLock and sets the button back to save. The
     * installation flag is skipped while registering, because there is no stored identifier yet.
     */
    @Override
    public final void showProfileImage(ConfigResponse settings) {
        view.clearRecordFilter();

        if (!registering) {
            dataManager.setOnGoingInstallation(lockIdentifier, true);
        }

        connectionManager.getSession(connection).sendLockConfig(settings);
        registerLock(settings);
        view.selectRecord(R.string.save);
    }

    /**
     * Only ACE settings are handled; any other protocol is dropped without writing or registering.
     */
    @Override
    public final void setProfileImage(ConfigResponse settings) {
        if (settings.getProtocol() == LockCallback.LockType.ACE) {
            connectionManager.getSession(connection).sendLockConfig(settings);

            if (settings.getLockType() == ConfigResponse.LockType.SECURE) {
                Timber.d("Secure door");
                secureDoor = true;
            } else {
                secureDoor = false;
            }

            registerLock(settings);
        }
    }

    @Override
    public final void setProfileName(String name) {
        connectionManager.getSession(connection).sendMacAddress(name);
    }

    /**
     * While registering, the change lives only in pendingRecord until hideProfile saves it. For a
     * stored lock it is written at once.
     */
    @Override
    public final void setProfileRole(String description) {
        if (registering) {
            pendingRecord = pendingRecord.with("description", description);
        } else {
            dataManager.setLockDescription(lockIdentifier, description);
        }
    }

    /**
     * Same split as setProfileRole. The fragment passes 1 for a new installation and 0 for an
     * existing one.
     */
    @Override
    public final void setProfileAge(int age) {
        if (registering) {

            pendingRecord = pendingRecord.with("installation type", age);
        } else {

            dataManager.setInstallationType(lockIdentifier, age);
        }
    }

    /**
     * On success the presenter switches to update mode with the returned identifier. A null
     * identifier leaves registering and pendingRecord unchanged, so a later call retries with the
     * same record.
     */
    @Override
    public final void hideProfile() {
        if (registering) {
            LockIdentifier identifier = dataManager.saveNewLock(pendingRecord, person);

            if (identifier != null) {
                lockIdentifier = identifier;

                registering = false;
                pendingRecord = null;
            }
        }
    }

    /**
     * Drops the view so that posted tasks which check it do nothing, stops the scan and
     * disconnects any open session. disconnectHandled stops the next scan timeout from stopping
     * the scan again and posting its task.
     */
    @Override
    public final void showError() {
        view = null;
        disconnectHandled = true;
        sessionManager.stop();

        if (connection != null) {
            connectionManager.getSession(connection).disconnect();
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void showContent() {
    }

    /**
     * Chooses the record to connect with for a lock found at address. While registering, a stored
     * lock at that address switches to update mode; otherwise the pending record takes the
     * address. In update mode the stored record is read, pendingDescription is laid over it, and
     * pendingRecord is dropped. The result may be null, which the log reports as invalid.
     */
    public final LockRecord getValidLockRecord(String address) {
        LockRecord record = pendingRecord;

        if (registering) {
            lockIdentifier = dataManager.getLock(address);
            // A new lock is registered under the address the scan found it at
            if (lockIdentifier == null && pendingRecord != null) {
                pendingRecord = pendingRecord.with(LockRecord.LR_DEVICE_ADDRESS, address);
                record = pendingRecord;
            }
        }

        // Also reached when showProfile already found the lock, so each connect reads the stored
        // record again.
        if (lockIdentifier != null) {
            registering = false;

            record = (LockRecord) dataManager.readValueFromRealm(new ValueCallbackAdapter(12, this));

            if (record != null) {
                String description = pendingDescription;
                if (description != null) {
                    record = record.with("description", description);
                }
            }

            pendingRecord = null;
        }

        Timber.i("Get valid lock record returns %s record for address %s", record == null ?
                "invalid" : "valid", address);
        return record;
    }

    /**
     * Builds the server registration and takes each field from the pending record or the stored
     * lock, depending on registering. It queues the action under the department GUID from shared
     * preferences. The first subscriber gets the result through ResultListener; the second is
     * built with the action itself.
     */
    public final void registerLock(ConfigResponse settings) {
        String serial = registering ? pendingRecord.serialNumber() :
                dataManager.getLockSerialNumber(lockIdentifier);
        String address = registering ? pendingRecord.deviceAddress() :
                lockIdentifier.getDeviceAddress();
        // Requires showProfile to have resolved person.
        String identifier = person.personIdentifier().getIdentifier();
        // A null source is sent as an empty string.
        String info = settings.getSource() != null ? settings.getSource().toString() : "";
        String description = registering ? pendingRecord.description() :
                dataManager.getLockDescription(lockIdentifier);
        int battLevel = registering ? pendingRecord.battLevel() :
                dataManager.getLockBattLevel(lockIdentifier);
        int installationType = registering ? pendingRecord.installationType() :
                dataManager.getInstallationType(lockIdentifier);
        ResultListener resultListener = new ResultListener(7, this);

        RegisterLockAction action = new RegisterLockAction();
        SharedPrefObject preferences = actionRepository.sharedPrefs;
        action.setRegisterLockSentData(new RegisterLockSentData(battLevel, info, description, address,
                installationType, identifier, preferences.getStringOrEmpty("PERSONNEL_ID"), serial));
        String departmentGuid = preferences.getStringOrEmpty("DEPARTMENT_GUID");
        actionRepository.actionHandler.addAction(action, departmentGuid).subscribe(
                new DispatchingCallback(29, resultListener),
                new DispatchAdapter(8, action));
    }

    /**
     * Stores settings read from a stored lock: first the pending description, then each map entry
     * through SettingConsumer, and finally a main-thread task that carries the identifier. It does
     * nothing while registering or while there is no lockIdentifier.
     */
    public final void applyResults(HashMap lockSettings) {
        if (!registering && lockIdentifier != null) {

            if (pendingDescription != null) {
                dataManager.setLockDescription(lockIdentifier, pendingDescription);
            }

            lockSettings.forEach(new SettingConsumer(3, this));

            handler.post(new TaskDispatcher(20, LockRegistrationPresenter.this, lockIdentifier));
        }
    }

    /** The lock took the settings written to it: the progress shown while writing goes. */
    public final void onConfigSet() {
        if (view != null) {
            view.onRecordsLoaded();
        }
    }

    /** A lock operation of this screen ended, as BackgroundConnectionListener ends its own. */
    public final void onOperationDone() {
        if (view != null) {
            view.hideRecordMessage();
        }
    }

    /**
     * Runs on the DataManager thread for a lock the scan found: opens a settings session with it
     * for the record it stands for, reporting to sessionListener.
     */
    public final void connectLock(String address, LockCallback device, LockScanListener sessionListener) {
        LockRecord record = getValidLockRecord(address);
        connectionManager.getSession(device).startConnect(record, device, sessionListener);
    }

    /**
     * Installed as the scanner's listener in showProfile. It holds nothing but two references,
     * both to the same presenter.
     */
    public final class EmptyState {
        public final LockRegistrationPresenter presenter = LockRegistrationPresenter.this;
        public final LockRegistrationPresenter owner = LockRegistrationPresenter.this;
    }

    /**
     * Used where another thread waits on monitor: errors and arriving settings both wake that
     * thread. Settings are then handed to the DataManager thread, and the task is chosen by
     * registering at the moment they arrive.
     */
    public final class ForegroundConnectionListener implements LockScanListener {

        @Override
        public final void setNotifier(ErrorCode errorCode) {
            synchronized (monitor) {
                monitor.notify();
            }
        }

        @Override
        public final void updateDevices(HashMap lockSettings) {
            dataLoaded = true;
            synchronized (monitor) {
                monitor.notify();
            }
            if (registering) {
                dataManager.runOnDataManagerThread(new TaskDispatcher(
                        21, LockRegistrationPresenter.this, lockSettings));
            } else {
                dataManager.runOnDataManagerThread(new ArgumentRunnable(
                        15, LockRegistrationPresenter.this, lockSettings));
            }
        }

        @Override
        public final void startScan() {
        }

        @Override
        public final void stopScan() {
            handler.post(LockRegistrationPresenter.this::onConfigSet);
        }

        @Override
        public final void onScanTimeout() {
        }

        @Override
        public final void onLockFound(ConfigResponse settings) {
            // Found settings are handed to the main thread together with this presenter.
            handler.post(new DispatchRunnable(20, LockRegistrationPresenter.this, settings));
        }

        @Override
        public final void onSignalChanged(short status) {
        }
    }

    /**
     * Used where no thread waits on monitor. Errors are posted to the main thread with this
     * listener, and a scan timeout stops the scan unless showError has already done so.
     */
    public final class BackgroundConnectionListener implements LockScanListener {
        public final LockRegistrationPresenter owner = LockRegistrationPresenter.this;

        @Override
        public final void setNotifier(ErrorCode errorCode) {
            handler.post(new ArgumentRunnable(16, this, errorCode));
        }

        @Override
        public final void updateDevices(HashMap lockSettings) {
            if (registering) {
                dataManager.runOnDataManagerThread(new TaskDispatcher(
                        21, LockRegistrationPresenter.this, lockSettings));
            } else {
                dataManager.runOnDataManagerThread(new ArgumentRunnable(
                        15, LockRegistrationPresenter.this, lockSettings));
            }
        }

        @Override
        public final void startScan() {
        }

        @Override
        public final void stopScan() {
            handler.post(LockRegistrationPresenter.this::onConfigSet);

            if (secureDoor && !notified) {
                notified = true;
                handler.post(new TaskRunnable(24, LockRegistrationPresenter.this));
            }
        }

        @Override
        public final void onScanTimeout() {

            // After showError, the first timeout only clears the flag; a later timeout stops the
            // scan and posts again.
            if (!disconnectHandled) {
                sessionManager.stop();
                handler.post(new app.colleagues.DispatchRunnable(4, this));
            }

            disconnectHandled = false;
        }

        @Override
        public final void onLockFound(ConfigResponse settings) {
            handler.post(new DispatchRunnable(20, LockRegistrationPresenter.this, settings));
        }

        @Override
        public final void onSignalChanged(short status) {
            // Posted to the main thread; onOperationDone checks the view.
            handler.post(LockRegistrationPresenter.this::onOperationDone);
        }
    }
}
