/*
 * Keeps the fragment's empty view in step with the adapter on every full data change. The view is
 * hidden only when the adapter reports rows and at least one record is not rejected.
 */
package alarm.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final AlarmListFragment fragment;

    public EmptyStateObserver(AlarmListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onChanged() {
        var frag = fragment;
        var textview = frag.emptyView;

        var adapter = frag.adapter;

        // The empty view stays visible unless at least one alarm is not rejected.
        boolean hasAlarms = (adapter.getItemCount() != 0) && (adapter.records == null || !adapter.records.stream()
                .allMatch(new RejectedAlarmPredicate()));

        // Example: two records, both Rejected, give a count of 2 but allMatch true, so the empty
        // text stays visible.
        textview.setVisibility(hasAlarms ? View.GONE : View.VISIBLE);
    }
}
