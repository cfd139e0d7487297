/*
 * Builds a dialog for one Action whose buttons depend on whether the action carries an exception
 * ID. The constructor inflates the content and shows a mini button for auto-journal actions. It
 * then picks start mode (no exception ID) or confirm mode (exception ID present) as a string
 * resource id and hands that to bindButtons, which sets up BaseDialog's extra, neutral and
 * positive buttons. The listeners receive this dialog, and the ActionCallback field is kept for
 * them.
 */
package ui.selection;

import app.callbacks.CallbackClickListener;

import app.listeners.UnlockOnlyClickListener;

import visit.ActionClickListener2;
import visit.ClickDispatcher;
import visit.ClickDispatcher2;

import alerts.ui.BaseActivity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Action;
import dialog.BaseDialog;

/**
 * Custom view for the action journaling.
 */
public final class ActionJournalItemView extends BaseDialog {
    /**
     * {@link se.dravavia.tesapp.data.models.Action} to display.
     */
    public final Action action;

    /**
     * Parent activity.
     */
    public final BaseActivity context;

    /**
     * Callback for when start, end, confirm and cancel have been pressed
     */
    public final ActionCallback callback;

    /**
     * Inflated content of the dialog.
     */
    public final View root;

    /**
     * actionSelectable adds an unlock-only button for unplanned actions, and confirmable decides
     * whether start mode gets a positive start button.
     */
    public ActionJournalItemView(BaseActivity context, Action action, ActionCallback callback, boolean actionSelectable, boolean confirmable) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.action = action;
        // Inflated without attaching to container; the view is attached later through
        // setContentView.
        root = LayoutInflater.from(context).inflate(R.layout.action_journal_item_dialog, container, false);

        TextView copyDressButtonMini = root.findViewById(R.id.fragment_action_btn_mini);
        if (action.isAutoJournal()) {
            copyDressButtonMini.setVisibility(View.VISIBLE);
            copyDressButtonMini.setOnClickListener(new ClickDispatcher2(2,context));
        }

        // Holds a string resource id that bindButtons uses as the mode, either R.string.start or
        // R.string.confirm.
        int idClicked;
        if (TextUtils.isEmpty(action.getExceptionID())) {
            if (!action.isAutoJournal()) {
                // The content stays visible only for auto-journal actions that have no exception
                // ID.
                root.setVisibility(View.GONE);
            }
            //Make sure it's not an exception action
            idClicked = R.string.start;
        } else {
            //This is an exception action
            root.setVisibility(View.GONE);
            idClicked = R.string.confirm;
        }
        bindButtons(idClicked, action, actionSelectable, confirmable);

        setTitle(action.getName());
        setNegativeButton(R.string.revisit_action_caregiver_action_description, null);
        setContentView(root);
    }

    public final void bindButtons(int idClicked, Action action, boolean actionSelectable, boolean confirmable) {
        // Runs before the mode switch, so an unplanned selectable action gets the unlock-only
        // extra button in either mode.
        if (actionSelectable && !action.isPlanned()) {
            UnlockOnlyClickListener listener = new UnlockOnlyClickListener(1, this, action);
            configureButton(extraButton, R.string.unlock_only, listener, true);
        }

        // Any other id leaves only the unlock-only button configured.
        switch (idClicked) {
            case R.string.start:
                if (TextUtils.isEmpty(action.getExceptionID())) {
                    //Not an exception action
                    setNeutralButton(R.string.end,new ActionClickListener2(1,this,action));
                } else {
                    // Reached only if a caller passes R.string.start for an action with an
                    // exception ID; the constructor never does.
                    neutralButton.setVisibility(View.GONE);
                }
                if (confirmable){
                    setPositiveButton(R.string.start,new CallbackClickListener(9,this));
                }
                break;
            case R.string.confirm:
                // Confirm mode hides the end button and shows confirm whatever confirmable is.
                neutralButton.setVisibility(View.GONE);
                setPositiveButton(R.string.confirm, new ClickDispatcher(2,this,action));
                break;
        }
    }

    public interface ActionCallback {
        void onStart(Action action);

        void onEnd(Action action);

        void onCancel(Action action);

        void onConfirm(Action action);
    }
}
