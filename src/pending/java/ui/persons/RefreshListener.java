package ui.persons;

import function.ThrowingConsumer;
import function.ThrowingRunnable;

/**
 * accept ignores its value. Both methods only forward to the presenter's view.
 */
public final class RefreshListener implements ThrowingRunnable, ThrowingConsumer {

    public final VisitPresenter presenter;

    public RefreshListener(final VisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object value) {
        presenter.view.updateVisibleRange();
    }

    @Override
    public void run() {
        presenter.view.onPickerCancel();
    }
}
