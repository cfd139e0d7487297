package app.listeners;

import android.view.View;

import app.lock.list.LockRecordAdapter;
import app.model.KeyLockChain;
import locks.LockListAdapter;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Kind 10 is the lock button of a lock row: the row's lock is locked through the adapter's
 * listener. Kind 11 is the unlock-only button of a key chain row: the chain's lock is unlocked.
 */
public final class UnlockOnlyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public UnlockOnlyClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 11:
                ((LockListAdapter) adapter).presenter.showLockItem((KeyLockChain) item);
                return;
            default:
                ((LockRecordAdapter) adapter).listener.openLockControl(((LockRecord) item).lockIdentifier());
        }
    }
}
