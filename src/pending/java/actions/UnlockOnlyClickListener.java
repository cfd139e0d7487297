package actions;

import android.view.View;

import keys.KeyLockChain;
import locks.LockListAdapter;

/**
 * The "unlock only" button of a key chain row: the row's lock is unlocked through the list's
 * presenter.
 */
public final class UnlockOnlyClickListener implements View.OnClickListener {
    public final int kind;
    public final LockListAdapter adapter;
    public final KeyLockChain chain;

    public UnlockOnlyClickListener(int kind, LockListAdapter adapter, KeyLockChain chain) {
        this.kind = kind;
        this.adapter = adapter;
        this.chain = chain;
    }

    @Override
    public void onClick(View view) {
        adapter.presenter.showLockItem(chain);
    }
}
