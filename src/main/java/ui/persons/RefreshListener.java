/*
 * Forwards RxJava callbacks to the presenter's view: each accepted value calls
 * showRefreshIndicator, and run calls onPickerCancel.
 */
package ui.persons;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

public final class RefreshListener implements Action, Consumer {

    public final VisitPresenter presenter;

    public RefreshListener(final VisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object value) {
        presenter.view.showRefreshIndicator();
    }

    @Override
    public void run() {
        presenter.view.onPickerCancel();
    }
}
