package app.actions;

import android.view.View;

/**
 * Button listener of the app's dialogs; kind selects the branch. Kind 14: the OK on a lock
 * task's error dialog, where the dialog closes itself and the task has nothing left to do.
 */
public final class DialogActionDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
    }
}
