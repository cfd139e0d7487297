/*
 * Shows the fragment's empty-state refresh layout while the adapter has zero items and hides it
 * otherwise, rechecking on each full data-set change.
 */
package app.alarmlog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observer that manages an {@link AlarmLogAdapter}'s empty state.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final AlarmLogFragment fragment;

    public EmptyStateObserver(AlarmLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        // Needs bindViews to have set adapter and emptyRefreshLayout.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.emptyRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyRefreshLayout.setVisibility(View.GONE);
        }
    }
}
