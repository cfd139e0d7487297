/*
 * Sends a tap to the owning VisitFragment's viewPresenter. Action 0 shows settings, and any other
 * value shows login.
 */
package visit;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final VisitFragment owner;

    public SecondaryClickListener(VisitFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                this.owner.viewPresenter.showSettings();
                return;
            }
            default: {
                this.owner.viewPresenter.showLogin();
                return;
            }
        }
    }
}
