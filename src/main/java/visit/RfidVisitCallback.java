package visit;

import java.util.Date;

import app.ui2.DialogUtils;

/**
 * Ends the visit at the time of the RFID scan once the user confirms the 30-second check.
 */
public final class RfidVisitCallback implements DialogUtils.ConfirmCallback {
    public final VisitPresenter presenter;
    public final Date date;

    public RfidVisitCallback(VisitPresenter presenter, Date date) {
        this.presenter = presenter;
        this.date = date;
    }

    @Override
    public void onConfirm() {
        presenter.proceedWithVisit(date);
    }

    @Override
    public void onCancel() {
    }
}
