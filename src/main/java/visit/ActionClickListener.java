/*
 * Forwards a tap on an Action row to the adapter's MainView. It reads the adapter's MainView and
 * headerCount when the tap happens, not when the listener is built, and passes them to runAction
 * with the stored Action.
 */
package visit;

import android.view.View;

import app.view.MainView;
import se.dravavia.tesapp.data.models.Action;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionListAdapter owner;
    public final Action action;

    public ActionClickListener(ActionListAdapter owner, Action action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ActionListAdapter adapter = this.owner;

        MainView permissions = adapter.permissions;
        Action action = this.action;
        int headerCount = adapter.headerCount;

        permissions.runAction(action, headerCount);
    }
}
