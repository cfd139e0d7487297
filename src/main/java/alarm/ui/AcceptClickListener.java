/*
 * Handles the confirm button of a swiped alarm row. It resets the row's swipe drawing through the
 * swipe callback and hides the view passed as actionView. It shows the one passed as confirmView;
 * onSwiped passes the action layout and the content layout in those places. It then passes false
 * to the presenter's setAlarmState for the record, the counterpart of the true that onSwiped
 * passes, and rebinds the whole list.
 */
package alarm.ui;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import se.dravavia.tesapp.data.record.AlarmRecord;

public final class AcceptClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final View actionView;
    public final View confirmView;
    public final AlarmRecord alarmRecord;
    public final AlarmAdapter.SwipeCallback swipeCallback;

    public AcceptClickListener(AlarmAdapter.SwipeCallback cb, RecyclerView.ViewHolder holder,
                        View actionView, View confirmView, AlarmRecord alarmRecord) {
        this.swipeCallback = cb;
        this.holder = holder;
        this.actionView = actionView;
        this.confirmView = confirmView;
        this.alarmRecord = alarmRecord;
    }

    @Override
    public void onClick(View view) {
        var holder = this.holder;
        // The adapter, its recycler view and the fragment reference are all reached through the
        // callback, so the adapter must be attached to a RecyclerView and linked to a fragment
        // before a click arrives.
        var adapter = swipeCallback.adapter;

        var recyclerView = adapter.recyclerView;

        // clearView resets the translation ItemTouchHelper applied while swiping, so the row is
        // drawn back in place before its layouts are swapped.
        swipeCallback.clearView(recyclerView, holder);

        actionView.setVisibility(View.GONE);
        confirmView.setVisibility(View.VISIBLE);

        var record = alarmRecord;

        adapter.fragmentRef.fragment.viewPresenter.setAlarmState(record, false);
        adapter.notifyDataSetChanged();
    }
}
