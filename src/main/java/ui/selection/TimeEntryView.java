/*
 * Dialog that collects either a number of minutes or a count for an Action. The constructor
 * prefills the input from the action and attaches a watcher that rejects all-zero entries. It
 * hides the extra and neutral buttons and wires cancel, start and the capture-time positive button
 * with listeners that receive this dialog.
 */
package ui.selection;

import app.callbacks.CallbackClickListener;
import app.callbacks.DialogClickListener;

import app.listeners.UnlockOnlyClickListener;

import alerts.ui.BaseActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Action;
import dialog.BaseDialog;

/**
 * Custom view for the capture of time when starting an action
 */
public final class TimeEntryView extends BaseDialog {

    /**
     * Callback for when time has been entered
     */
    public final TimeCallback callback;

    /**
     * Used by the text watcher to reach the navigator for the zero-amount message.
     */
    public final BaseActivity context;

    /**
     * Inflated content of the dialog.
     */
    public final View root;

    /**
     * Text edit for the count out/in amount of time
     */
    public final EditText timeInput;

    public interface TimeCallback {
        void onTimeSelected(Action action, int time);
    }

    public TimeEntryView(BaseActivity context, Action action, TimeCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        root = LayoutInflater.from(context).inflate(R.layout.time_entry_dialog, container, false);

        Button cancelButton = root.findViewById(R.id.time_entry_cancel_button);
        cancelButton.setOnClickListener(new CallbackClickListener(10,this));

        Button startButton = root.findViewById(R.id.time_entry_start_action_button);
        startButton.setOnClickListener(new DialogClickListener(4,this));

        TextView timeEntryDescription = root.findViewById(R.id.time_entry_description);

        timeInput = root.findViewById(R.id.time_entry_input);

        if (action.isTimeSelection()) {
            timeEntryDescription.setText(context.getString(R.string.time_entry_description_time, context.getString(R.string.minutes)));
            // A stored time of 15 prefills "15", while 0 or less prefills "1", so the time field
            // never starts at zero.
            if ( action.getTime() > 0 ) {
                timeInput.setText( String.valueOf( action.getTime() ) );
            } else {
                timeInput.setText("1");
            }
            // Puts the cursor after the prefilled digits so typing appends to them.
            timeInput.setSelection(timeInput.length());
        } else {
            timeEntryDescription.setText(R.string.time_entry_description_count);
            // Unlike the time branch, a count of 0 is shown as "0"; the watcher is added
            // afterwards, so this text raises no error.
            timeInput.setText(String.valueOf(action.getCount()));
            timeInput.setSelection(timeInput.length());
        }

        timeInput.addTextChangedListener(new TimeTextWatcher());

        // Of BaseDialog's buttons, only the positive and negative ones are set here.
        extraButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);

        setPositiveButton(R.string.capture_time, new UnlockOnlyClickListener(2,this, action));

        setTitle(action.getName());
        setNegativeButton(R.string.revisit_action_caregiver_action_description, null);
        setContentView(root);
    }

    public final class TimeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Matches an optional sign followed only by zeros: "0", "00" and "-000" are cleared,
            // while "05" and "10" stay. Clearing calls this method again with empty text, and the
            // isEmpty check stops that call without a second message.
            if (!TextUtils.isEmpty(s.toString()) && s.toString().matches("[+-]?0+")) {
                context.navigator.showMessage(R.string.amount_ZERO_error_message);
                timeInput.setText("");
            }
        }
    }
}
