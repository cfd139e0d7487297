package app.flow;

import androidx.fragment.app.Fragment;

/**
 * Runs once the host's banner is cleared after a lock was deleted: the deleted lock's screen
 * closes.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public CallbackTask(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
