package app.listeners;

import android.view.View;

import app.lock.list.LockRecordAdapter;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * The lock button of a lock row: the row's lock is locked through the adapter's listener.
 */
public final class UnlockOnlyClickListener implements View.OnClickListener {
    public final int kind;
    public final LockRecordAdapter adapter;
    public final LockRecord lockRecord;

    public UnlockOnlyClickListener(int kind, LockRecordAdapter adapter, LockRecord lockRecord) {
        this.kind = kind;
        this.adapter = adapter;
        this.lockRecord = lockRecord;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.openLockControl(lockRecord.lockIdentifier());
    }
}
