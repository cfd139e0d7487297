package app.callbacks;

import io.reactivex.functions.Action;
import timber.log.Timber;

/**
 * Runs when a posted request completes; kind 0 is a note posted on the person screen, after which
 * the person's notes (argument: the person id) are fetched again so that the new note is stored
 * and shown.
 */
public final class CancelClickListener implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CancelClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final PersonPresenter presenter = ((PersonPresenter.NoteSubmitListener) target).presenter();
        presenter.notesController.getCustomerNotes((String) argument).subscribe(() -> { }, throwable -> Timber.e(throwable));
    }
}
