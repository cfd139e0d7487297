package app.callbacks;

import android.view.View;
import android.widget.EditText;

import visit.TextInputPresenter;

/**
 * Hands the text of the dialog's input field to the listener.
 */
public final class TextSubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final TextInputPresenter.TextSubmitListener listener;
    public final EditText input;

    public TextSubmitClickListener(int kind, TextInputPresenter.TextSubmitListener listener, EditText input) {
        this.kind = kind;
        this.listener = listener;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        listener.onSubmit(input.getText().toString());
    }
}
