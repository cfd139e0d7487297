package app.navigation;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import alarms2.AlarmMessageDialog;
import app.reasons.AlarmReasonItem;
import dialog.BaseDialog;

/**
 * A tap in one of the navigator's single-choice dialogs. Kind 2, the alarm reason dialog
 * (dialog, reasons, adapter): the tapped reason becomes the dialog's values and sending is
 * allowed. Kind 0, the call dialog (navigator, numbers, dialog): the tapped number is called.
 */
public final class SingleChoiceListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final List<?> items;
    public final Object extra;
    public final int kind;

    public SingleChoiceListener(Object owner, List<?> items, Object extra, int kind) {
        this.owner = owner;
        this.items = items;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            AlarmMessageDialog dialog = (AlarmMessageDialog) owner;
            AlarmReasonItem reason = (AlarmReasonItem) items.get(position);
            dialog.primaryText = reason.id;
            dialog.secondaryText = reason.text;
            dialog.positiveButton.setEnabled(true);
        } else {
            BaseDialog dialog = (BaseDialog) extra;
            dialog.dismiss();
            ((AlarmInteractor) owner).callNumber((String) items.get(position));
        }
    }
}
