/*
 * A single click listener that branches on kind and casts target and the two arguments to
 * different types in each branch. Kind 0 opens an alarm row. Kind 1 toggles an expandable section
 * of the login settings screen. Every other value opens a site chooser for a shift editor. A
 * caller must pass objects of exactly the types the chosen branch casts to, or the click throws
 * ClassCastException.
 */
package alarm.ui;

import android.view.View;
import android.widget.TextView;

import app.ui2.DialogUtils;

import java.util.List;

import app.login.LoginSettingsFragment;

import alerts.ui.BaseActivity;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.record.AlarmRecord;

import app.shift.ShiftEditor;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public ActionClickListener(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 0: target is the AlarmAdapter, the first argument is the record and the second
            // is its view holder. With no fragment reference the click does nothing.
            case 0: {
                var record = (AlarmRecord) firstArg;
                var holder = (AlarmAdapter.AlarmViewHolder) secondArg;
                var adapter = (AlarmAdapter) target;

                var fragRef = adapter.fragmentRef;

                if (fragRef != null) {
                    var fragment = fragRef.fragment;

                    fragment.viewPresenter.showAlarm(record);

                    // Restarts the activity timeout with 120, compared with the 10 the fragment
                    // passes when tracking resumes.
                    fragment.alarmActivity.startTimeout(120);

                    View timeView = holder.timeView;
                    if (timeView != null) {
                        // Stops the blinking that onViewAttachedToWindow starts for rows showing
                        // the old-alarm text.
                        timeView.clearAnimation();
                    }
                }

                break;
            }
            case 1: {
                var fragment = (LoginSettingsFragment) target;
                var textView = (TextView) firstArg;
                var shownView = (View) secondArg;

                var text = fragment.getString(R.string.expandable_text);

                // The label's first character is the marker: '+' becomes '-' and any other
                // character becomes '+', and the new marker is formatted into expandable_text. An
                // empty label would make charAt(0) throw.
                char type = textView.getText().charAt(0);
                type = type == '+' ? '-' : '+';
                textView.setText(String.format(text, type));
                // Flips the section between VISIBLE and GONE, so an INVISIBLE section becomes
                // VISIBLE.
                shownView.setVisibility(shownView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            default: {
                var editor = (ShiftEditor) target;
                var activity = (BaseActivity) firstArg;
                var items = (List<Parameter>) secondArg;

                // The editor is wrapped as the dialog's callback, so the chosen parameter is
                // routed back to it.
                DispatchAdapter callback = new DispatchAdapter(20, editor);

                DialogUtils.showParameterDialog(
                        activity, R.string.title_choose_site, items, callback);
                break;
            }
        }
    }
}
