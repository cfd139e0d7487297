package visit;

import android.view.View;

import java.util.Date;

/**
 * The confirm button of VisitFragment's start dialog (kind 1, the only kind): the visit starts at
 * the time the dialog was shown.
 */
public final class DateConfirmListener implements View.OnClickListener {
    public final int kind;
    public final VisitFragment fragment;
    public final Date date;

    public DateConfirmListener(int kind, VisitFragment fragment, Date date) {
        this.kind = kind;
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPresenter.showDate(date);
    }
}
