/*
 * Lock list contract on top of StatusView: it shows a list of LockIdentifier entries and issues a
 * lock or unlock for one identifier.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

public interface LockView extends StatusView {
    void showLocks();
    void hideLocks();
    void unlockLock(LockIdentifier lockIdentifier);
    void showEmpty();
    void lockLock(LockIdentifier lockIdentifier);
    void showList(List<LockIdentifier> list);
}
