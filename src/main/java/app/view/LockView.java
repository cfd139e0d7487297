package app.view;

import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for Lock objects.
 */

public interface LockView extends RefreshableView<alarms.LockView> {

    /**
     * Indicate that a certain Lock has been selected.
     * @param lockIdentifier (LockIdentifier) of the selected Lock
     */
    void showLock(LockIdentifier lockIdentifier);

    /**
     * Indicate that a certain Lock should be unlocked.
     * @param lockIdentifier (LockIdentifier) of the Lock to be unlocked
     */
    void unlockLock(LockIdentifier lockIdentifier);

    /**
     * Indicate that a certain Lock should be locked.
     * @param lockIdentifier (LockIdentifier) of the Lock to be locked
     */
    void lockLock(LockIdentifier lockIdentifier);

    /**
     * Indicate that the provided person has been selected as owner of the shown lock.
     */
    void selectLockOwner(PersonIdentifier person);

    /**
     * Set the displayed lock name.
     * @param lockName (String) name of the Lock to display
     */
    void setLockName(String lockName);

    /**
     * Display the status of the currently shown lock.
     */
    void showLockStatus();

    /**
     * Show the locks.
     */
    void showLocks();

    /**
     * Show the history of the provided Lock.
     */
    void showLockHistory(LockIdentifier keyIdentifier);
}
