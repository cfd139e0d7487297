package app.callbacks;

import android.view.View;
import app.view.SearchView;
import app.visits.TimelineFragment;

import ui.selection.ActionJournalItemView;
import ui.selection.PersonSelectionFragment;
import ui.selection.TimeEntryView;

/**
 * Start and cancel buttons of the action, time entry and person selection screens, and the
 * timeline's sign button; kind picks the screen and target is its owner.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CallbackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9: {
                ActionJournalItemView dialog = (ActionJournalItemView) target;
                dialog.callback.onStart(dialog.action);
                dialog.dismiss();
                return;
            }
            case 10:
                ((TimeEntryView) target).dismiss();
                return;
            case 11:
                ((PersonSelectionFragment) target).requireActivity().getSupportFragmentManager().popBackStack();
                return;
            case 23:
                // The timeline's sign button: the selected visits are signed for approval
                ((SearchView<?>) ((TimelineFragment<?, ?>) target).viewPresenter).setSearchEnabled(true);
                return;
            default:
        }
    }
}
