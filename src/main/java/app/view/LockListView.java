package app.view;

import alarms.RouteView;
import app.model.KeyLockChain;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for a list of locks.
 */
public interface LockListView extends BaseView<RouteView> {

    /**
     * Display the list of locks.
     */
    void showLocks();

    /**
     * Show a certain lock item.
     * @param keyLockChain (KeyLockChain) to show
     */
    void showLockItem(KeyLockChain keyLockChain);

    /**
     * Indicate that the provided person has been selected for the lock list.
     */
    void selectLockPerson(PersonIdentifier person);

    /**
     * Indicate when an item in the Lock list has been selected.
     * @param lockItem (KeyLockChain) that was selected
     */
    void selectLockItem(KeyLockChain lockItem);

    /**
     * Hide the list of locks.
     */
    void hideLocks();

}
