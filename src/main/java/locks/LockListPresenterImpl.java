package locks;

import app.permission.LockController;
import app.permission.VisitNavigator;

import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanner;

import app.view.LockListView;

import alarms.BaseView;
import alarms.RouteView;

import alarm.ui.DispatchAdapter;

import app.callbacks.DispatchTask;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

import visit.LockListenerHolder;

import app.model.KeyLockChain;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Presenter for the lock list, which scans for nearby locks and locks or unlocks them
 */
public final class LockListPresenterImpl implements LockListView {
    public final LockScanner scanner;
    public final VisitNavigator personManager;
    public final LockController lockController;
    public final DataManager dataManager;

    public RouteView view;
    /**
     * Filter handed to the scanner on the next startScan. It stays null until selectLockPerson has
     * run.
     */
    public List<LockIdentifier> lockIdentifiers;
    /** The listener of a key chain that the visit flow opened, handed on by the key chain. */
    public LockListenerHolder lockListener;

    public LockListPresenterImpl(LockScanner scanner, LockController lockController,
                                 VisitNavigator personManager, DataManager dataManager) {
        this.scanner = scanner;
        this.lockController = lockController;
        this.personManager = personManager;
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(BaseView baseView) {
        this.view = (RouteView) baseView;
    }
    @Override
    public void close() {
    }

    /**
     * Unlocks the lock of the clicked item, if the scanner has found it.
     *
     * @param chain the clicked person or lock from the list
     */
    @Override
    public void showLockItem(KeyLockChain chain) {
        // With a listener present (a key chain the visit flow opened), the lock is reported to it
        // as selected, as a tap on its row does, and the listener works it for the visit.
        if (lockListener != null) {
            lockListener.listener.onLockSelected(chain.lock.lockIdentifier());
            view.onRouteStart();
            return;
        }
        // The scan is stopped before the lookup. The device must therefore already be among the
        // scan's results, otherwise the empty state is shown and nothing is unlocked.
        view.hideRoute();
        scanner.stop();
        LockCallback device = scanner.getDevice(chain.lock.lockIdentifier().getDeviceAddress());

        if (device == null) {
            view.showRouteEmpty();
        } else {
            LockIdentifier lockIdentifier = chain.lock.lockIdentifier();
            // The person is optional, so a lock without an owner is unlocked with a null
            // PersonIdentifier.
            PersonIdentifier personIdentifier = chain.person != null
                    ? new PersonIdentifier(chain.person.id, chain.person.name, chain.person.address)
                    : null;

            Runnable callback = () -> onLockActionDone(chain, personIdentifier);

            lockController.unlock(personIdentifier, device, lockIdentifier, callback);
        }
    }

    @Override
    public void hideLocks() {
        view.onRouteStart();

    }

    @Override
    public void selectLockItem(KeyLockChain chain) {
        view.hideRoute();
        scanner.stop();
        LockCallback device = scanner.getDevice(chain.lock.lockIdentifier().getDeviceAddress());

        if (device == null) {
            view.showRouteEmpty();
        } else {
            // Unlike showLockItem, this builds a new identifier from the device address and the
            // lock's device name.
            LockIdentifier lockIdentifier =
                    new LockIdentifier(chain.lock.lockIdentifier().getDeviceAddress(),
                            chain.lock.getDeviceName());
            PersonIdentifier personIdentifier = null;

            if (chain.person != null) {
                personIdentifier = new PersonIdentifier(chain.person.id, chain.person.name, chain.person.address);
            }

            final PersonIdentifier person = personIdentifier;
            Runnable callback = () -> onLockActionDone(chain, person);

            lockController.lock(personIdentifier, device, lockIdentifier, callback);
        }
    }

    /**
     * A lock or unlock went through: the key chain closes and the person's visit is opened, started
     * by this lock action.
     */
    public void onLockActionDone(KeyLockChain chain, PersonIdentifier personIdentifier) {
        view.onRouteStart();
        if (personIdentifier != null) {
            personManager.navigateToVisit(personIdentifier, false, true, chain.lock.deviceAddress());
        }
    }

    /**
     * Stops any running scan, clears the shown locks and starts a new scan limited to the
     * current lock identifiers.
     */
    public void startScan() {
        // Any running scan is stopped and the shown list emptied before the new filter is set. The
        // filter must be assigned before start so this scan uses it.
        LockScanner scanner = this.scanner;
        view.showRoute();

        try {
            scanner.stop();
            view.showRouteStops(new LinkedList<>());
            DispatchAdapter listener = new DispatchAdapter(16, this);

            scanner.lockFilter = lockIdentifiers;
            scanner.start(listener);
        } catch (SecurityException e) {
            Timber.e(e, "Exception was raised while using the lock scanner");
            view.selectStop(R.string.original_title_route);
        }
    }

    @Override
    public void selectLockPerson(PersonIdentifier item) {
        // A person limits the scan to that person's locks. A null person scans every lock of the
        // department.
        if (item != null) {
            lockIdentifiers = dataManager.getPersonLocks(item.getIdentifier());

            RouteView view = this.view;

            List readValueFromRealm = (List) dataManager.readValueFromRealm(
                    new DispatchTask(17, this,
                            dataManager.getPersonLocksWithTBDN(item.getIdentifier())));

            view.clearRoute();
        } else {
            lockIdentifiers = dataManager.getLocksForDepartment();
        }

        startScan();
    }

    @Override
    public void showLocks() {
        startScan();
    }

    @Override
    public void showContent() {
    }


    /**
     * Detaches the view and stops the scanner
     */
    @Override
    public void showError() {
        // After this, view is null, so every method that touches the view fails until
        // bindPresenter runs again.
        view = null;
        scanner.stop();
    }
}
