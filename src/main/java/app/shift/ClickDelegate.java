/*
 * Routes a click to the fragment's presenter by action number: 0 calls hideRefreshing, and any
 * other value calls hideShifts.
 */
package app.shift;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final WorkShiftFragment owner;
    public final int action;

    public ClickDelegate(WorkShiftFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.viewPresenter.hideRefreshing();
                return;
            default:
                owner.viewPresenter.hideShifts();
                return;
        }
    }
}
