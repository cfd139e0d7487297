/*
 * Lets the keyboard's Enter key or done action press the given button.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final Button button;

    public EditorDoneListener(Button button2) {
        this.button = button2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER and 6 is EditorInfo.IME_ACTION_DONE; returning false leaves
        // the event to the text view's default handling.
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6) {
            this.button.performClick();
        }
        return false;
    }
}
