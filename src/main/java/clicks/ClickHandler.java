package clicks;

import android.view.View;

import alarms2.EmergencyDialogFragment;
import alarmsound.ActionClickListener;

/**
 * The emergency alarm dialog's control: ActionClickListener under another name, run with the
 * same kind (10 confirms the emergency alarm).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final EmergencyDialogFragment fragment;

    public ClickHandler(int kind, EmergencyDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new ActionClickListener(kind, fragment).onClick(view);
    }
}
