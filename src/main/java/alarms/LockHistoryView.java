/*
 * Single-method view that receives the LockHistory entries to display.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.models.LockHistory;

public interface LockHistoryView extends BaseView {
    void showLockHistory(List<LockHistory> lockHistoryLinks);
}
