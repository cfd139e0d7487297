package app.alarmlog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observer that manages an {@link AlarmLogAdapter}'s empty state.
 */
public final class EmptyStateObserver extends RecyclerView.g_2 {
    public final AlarmLogFragment fragment;

    public EmptyStateObserver(AlarmLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // Recomputes visibility from the current row count. Zero also covers the state before any
        // results are set.
        if (fragment.adapter.c() == 0) {
            fragment.emptyRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyRefreshLayout.setVisibility(View.GONE);
        }
    }
}
