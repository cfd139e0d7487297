/*
 * Listens for editor actions on the TextInputPresenter dialog. On a submit key it hands the
 * EditText's current text to the TextSubmitListener and then dismisses the dialog.
 */
package visit;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final TextInputPresenter.TextSubmitListener listener;
    public final TextInputPresenter presenter;
    public final EditText editText;

    public EditorActionHandler(TextInputPresenter presenter, TextInputPresenter.TextSubmitListener listener, EditText editText) {
        this.presenter = presenter;
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter key or the IME "done" action submits the text
        if (event != null && event.getKeyCode() == 66 || actionId == 6) {
            // The text is read before the listener runs and before the dialog is dismissed.
            String text = this.editText.getText().toString();

            this.listener.onSubmit(text);

            this.presenter.dismiss();
        }

        // Returning false leaves the event unconsumed, whether or not it triggered a submit, so
        // the default editor handling still runs.
        return false;
    }
}
