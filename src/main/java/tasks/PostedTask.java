package tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.persons.PersonListFragment;

/**
 * Runs posted work on a screen; kind picks the work. Kind 5: the person list (the persons screen
 * or the peripherals' person list), once its list is back at the top, stops showing the refresh
 * indicator.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        SwipeRefreshLayout refreshLayout = target instanceof PersonListFragment
                ? ((PersonListFragment) target).refreshLayout
                : ((app.peripherals.PersonListFragment) target).refreshLayout;
        // The view may be gone by the time the delayed task runs.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
