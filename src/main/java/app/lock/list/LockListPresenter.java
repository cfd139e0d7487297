/*
 * Drives the lock list screen. selectControlPerson stores the person, sends the stored locks to
 * the view, and starts the Bluetooth scanner filtered to that person's locks. Each scan callback
 * is posted to the main handler and reports a snapshot of the found locks to the view as its
 * connected set. Lock and unlock requests look up the scanned device by address and pass it to the
 * LockController. When no device is found, the view shows its "looking for locks" message instead.
 * showError and hideControls stop the scanner. personId is set only in selectControlPerson, so
 * that method must run before any other method that reads personId.
 */
package app.lock.list;

import app.bundle.TaskDispatcher;
import app.navigation.AlarmInteractor;
import app.permission.LockController;
import app.view.LockControlView;
import app.workflow.PermissionChecker;
import alarms.SyncView;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanner;
import ui.BasePersonPresenter;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * Presenter used for showing the lock list.
 */
public final class LockListPresenter extends BasePersonPresenter<SyncView> implements LockControlView {

    public final LockController lockActions;

    public final PermissionChecker roleChecker;

    /**
     * Scanner whose lockFilter is set here and whose foundLocks and devices are read when results
     * arrive or an action is requested.
     */
    public final LockScanner lockRepository;

    public LockListPresenter(DataManager dataManager, AlarmInteractor personRepository, LockScanner lockRepository, LockController actionCommands, PermissionChecker permissionChecker) {
        super(personRepository, dataManager);
        this.lockRepository = lockRepository;
        this.lockActions = actionCommands;
        this.roleChecker = permissionChecker;
    }

    @Override
    public void showError() {
        // Nulling the view before stopping means a scan callback already posted to the main
        // handler fails its null check and drops the results.
        view = null;

        lockRepository.stop();
    }

    @Override
    public void close() {
        //no-op
    }

    @Override
    public void hideControls() {
        lockRepository.stop();
        // Navigates with the stored personId, so selectControlPerson must have run first.
        personRepository.openPersonScreen(personId);
    }

    @Override
    public void showControls() {
        String identifier = personId.getIdentifier();
        List<LockIdentifier> lockList = dataManager.getPersonLocksWithTBDN(identifier);

        // When the person has no locks, the view is told to finish, which closes the activity.
        if (lockList.isEmpty()) {
            view.onSyncDone();
        }

    }

    @Override
    public void selectControlPerson(PersonIdentifier person){
        personId = person;

        String identifier = personId.getIdentifier();
        // Two lists are read. getPersonLocks becomes the scanner filter, and
        // getPersonLocksWithTBDN fills the visible list.
        List<LockIdentifier> locks = dataManager.getPersonLocks(identifier);
        List<LockIdentifier> lockList = dataManager.getPersonLocksWithTBDN(person.getIdentifier());
        ((SyncView)view).showSyncLocks(lockList);

        lockRepository.lockFilter = locks;
        // Posting to mainHandler makes the view update on the main thread. Copying foundLocks into
        // a new ArrayList hands the view a snapshot, not the scanner's own collection.
        lockRepository.start(() -> lockRepository.mainHandler.post(() -> {
            if (view != null) {
                view.showSyncResults(dataManager, new java.util.ArrayList(lockRepository.foundLocks));
            }
        }));

        // A person with the LockInstall role sees the empty and open-all views, through
        // showSyncError.
        if(roleChecker.hasRoleForPerson(RoleType.LockInstall, person)) {
            view.showSyncError();
        }

        loadPerson(personId);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void openLockControl(LockIdentifier lock) {
        String deviceAddress = lock.getDeviceAddress();
        LockCallback device = lockRepository.getDevice(deviceAddress);

        if(device != null) {
            // The lock command runs with an empty completion callback, so nothing on screen reacts
            // when it finishes.
            lockActions.lock(personId, device, lock, () -> { });
        } else {
            // The lock has not been seen in the current scan, so no command is sent.
            view.showSyncStart();
        }
    }

    @Override
    public void toggleLock(LockIdentifier lockRecord) {
        String deviceAddress = lockRecord.getDeviceAddress();
        LockCallback device = lockRepository.getDevice(deviceAddress);

        if(device != null) {
            lockActions.unlock(personId, device, lockRecord, new TaskDispatcher(19, this, lockRecord));
        } else {
            view.showSyncStart();
        }
    }
}
