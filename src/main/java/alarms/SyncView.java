/*
 * Sync screen contract on top of StatusView with start, results, done and error steps plus a
 * LockIdentifier list; showSyncResults passes the DataManager with a raw ArrayList of actions.
 */
package alarms;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

public interface SyncView extends StatusView {
    void showSyncStart();
    void showSyncResults(DataManager dataManager, ArrayList actions);
    void onSyncDone();
    void showSyncError();
    void showSyncLocks(List<LockIdentifier> lockIdentifiers);
}
