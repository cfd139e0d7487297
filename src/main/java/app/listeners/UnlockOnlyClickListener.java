package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.lock.list.LockRecordAdapter;
import alarm.ui.AlarmAdapter;
import app.colleagues.ColleaguesAdapter;
import app.model.KeyLockChain;
import app.shift.Listener;
import app.shift.ShiftEditor;
import locks.LockListAdapter;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.LockRecord;
import ui.selection.ActionJournalItemView;
import ui.selection.TimeEntryView;

/**
 * Kind 10 is the lock button of a lock row: the row's lock is locked through the adapter's
 * listener. Kind 11 is the unlock-only button of a key chain row: the chain's lock is unlocked.
 * Kind 1 is the action dialog's unlock-only button, kind 2 the time entry's capture button and
 * kind 12 the shift editor's delete button. Kind 7 is a colleague row's chat icon. Kind 4 is the
 * handle button of a swiped alarm row, as the swipe itself binds it (ClickDispatcher kind 7).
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
            case 1: {
                ActionJournalItemView dialog = (ActionJournalItemView) adapter;
                dialog.callback.onCancel((Action) item);
                dialog.dismiss();
                return;
            }
            case 2: {
                // An empty or non-numeric input registers nothing; zero was already cleared by the
                // watcher.
                TimeEntryView dialog = (TimeEntryView) adapter;
                String text = dialog.timeInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    int value;
                    try {
                        value = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    dialog.callback.onTimeSelected((Action) item, value);
                    dialog.dismiss();
                }
                return;
            }
            case 12: {
                // The presenter removes the shift unless it is the work shift's last one.
                ShiftEditor editor = (ShiftEditor) adapter;
                ((Listener) editor.listener).outer.viewPresenter.openShift((LssShift) item);
                editor.dismiss();
                return;
            }
            case 4: {
                AlarmAdapter alarmAdapter = (AlarmAdapter) adapter;
                AlarmRecord record = alarmAdapter.records.get(((AlarmAdapter.AlarmViewHolder) item).getAdapterPosition());
                alarmAdapter.fragmentRef.fragment.viewPresenter.acknowledgeAlarm(record);
                alarmAdapter.recyclerView.post(alarmAdapter::notifyDataSetChanged);
                return;
            }
            case 7:
                ((ColleaguesAdapter) adapter).fragment.viewPresenter.setConfigLabel(((ColleagueInfo) item).getPersonnelCode());
                return;
            case 11:
                ((LockListAdapter) adapter).presenter.showLockItem((KeyLockChain) item);
                return;
            default:
                ((LockRecordAdapter) adapter).listener.openLockControl(((LockRecord) item).lockIdentifier());
        }
    }
}
