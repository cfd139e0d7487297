/*
 * Drives the lock screen for one person. It loads that person's lock identifiers from the
 * DataManager, pushes them to the view, asks the view for confirmations and then acts on the
 * answers. Removing a lock queues an unregister action on the action sender, deletes the lock
 * locally and reloads the list. Descriptions are saved through personRepository with the person's
 * id. selectLockOwner also loads the person and switches Bluetooth on if permitted.
 */
package garlelor;

import app.view.LockView;

import app.sync.ActionSender;

import alerts.ui.BaseActivity;

import app.navigation.AlarmInteractor;

import ui.BasePersonPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.UnregisterLockAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UnregisterLockSentData;

public final class GarleLorPresenter extends BasePersonPresenter<alarms.LockView> implements LockView {

    public final lock.bluetooth.LockScanner navigator;
    public final ActionSender actionHandler;
    /**
     * The last list sent to the view; each load replaces it.
     */
    public List<LockIdentifier> locks = new ArrayList<>();
    public final app.ui2.BluetoothController eventBus;

    public GarleLorPresenter(DataManager dataManager, ActionSender actionHandler,
                                  AlarmInteractor personRepository, lock.bluetooth.LockScanner navigator,
                                  app.ui2.BluetoothController eventBus) {
        super(personRepository, dataManager);
        this.navigator = navigator;
        this.actionHandler = actionHandler;
        this.eventBus = eventBus;
    }

    @Override
    public void showLock (LockIdentifier lockRecord) {
        // Only asks for confirmation; the view's proceed button then calls showLockHistory.
        view.lockLock(lockRecord);
    }

    @Override
    public void unlockLock (LockIdentifier lockIdentifier) {
        view.unlockLock(lockIdentifier);
    }

    @Override
    public void lockLock (LockIdentifier lockRecord) {
        String deviceAddress = lockRecord.getDeviceAddress();
        String carerId = personId.getIdentifier();

        UnregisterLockAction action = new UnregisterLockAction();
        action.setUnregisterLockSentData(new UnregisterLockSentData(deviceAddress, carerId));
        // The action carries the device address and the person id and is queued under the
        // department GUID read from shared preferences.
        String departmentGuid = actionHandler.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionHandler.actionHandler.addAction(action, departmentGuid);
        dataManager.removeLock(lockRecord);
        // showEmpty first shows an error text; showList then brings the list back if the person
        // still has locks, for example one of two left after this removal.
        view.showEmpty();
        // Reloads the person's locks so the removed one is no longer listed.
        locks = dataManager.getPersonLocks(personId.getIdentifier());
        view.showList(locks);
    }

    @Override
    public void selectLockOwner (PersonIdentifier personId) {
        // The parameter personId hides the inherited field of the same name.
        locks = dataManager.getPersonLocks(personId.getIdentifier());
        view.showList(locks);

        loadPerson(personId);
        app.ui2.BluetoothController clients = eventBus;

        // Bluetooth is switched on for the lock screen; without a BaseActivity no permission is
        // asked for.
        Object obj = view;
        BaseActivity baseActivity;
        if (obj instanceof BaseActivity) {
            baseActivity = (BaseActivity) obj;
        } else {
            baseActivity = null;
        }

        clients.enableIfPermitted(baseActivity);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void setLockName(String description) {
        view.hideLocks();

        // No device address is known here, so the description is saved with a null address.
        String address = null;
        String carerId = personId.getIdentifier();

        personRepository.saveLockDescription(address, description, carerId);
    }

    @Override
    public void showLocks() {
        view.showLocks();
    }

    @Override
    public void showLockStatus() {
        // Starts the lock scanner, passing null.
        navigator.start(null);
    }

    @Override
    public void close() {

    }

    @Override
    public void showLockHistory(LockIdentifier lockIdentifier) {
        String address = lockIdentifier.getDeviceAddress();
        // The description comes from the stored lock, so that text is saved again under this
        // person's id together with the lock's address.
        String description = dataManager.getLockDescription(lockIdentifier);
        String carerId = personId.getIdentifier();
        personRepository.saveLockDescription(address, description, carerId);
    }
}
