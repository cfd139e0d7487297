/*
 * Shows a dialog with one text field for a note, titled with the note title string, and hands the
 * typed text to an OnNoteEnteredListener when Save is pressed; the decline button is wired to
 * DialogClickListener with code 2.
 */
package visit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import alerts.ui.BaseActivity;
import app.callbacks.DialogClickListener;
import dialog.BaseDialog;
import se.dravavia.tesapp.R;

public final class NoteDialog extends BaseDialog {
    public final BaseActivity activity;
    public final EditText inputField;

    public final OnNoteEnteredListener listener;
    public final View view;

    public NoteDialog(BaseActivity baseActivity, OnNoteEnteredListener onNoteEnteredListener) {
        super(baseActivity);

        this.activity = baseActivity;
        this.listener = onNoteEnteredListener;
        // The layout is inflated against the base dialog's container without attaching, and
        // setView then places it in the dialog.
        this.view = LayoutInflater.from(baseActivity).inflate(R.layout.activity_visit_note_dialog, this.container, false);
        this.inputField = this.view.findViewById(R.id.activity_visit_note_dialog_input);
        this.setView(this.view);
        this.setTitle(R.string.title_note);
        // Save hands the typed note to the listener; the dialog then closes.
        this.setPrimaryButton(R.string.button_save, v -> listener.onNoteEntered(inputField.getText().toString()));
        this.setSecondaryButton(R.string.button_decline, new DialogClickListener(2, this));
    }

    public interface OnNoteEnteredListener {
        /**
         * Receives the field's text as typed, which may be empty.
         */
        void onNoteEntered(String note);
    }
}
