/*
 * Sends a tap to the owning VisitFragment's viewPresenter, choosing the call by the action code
 * fixed at construction: 0 shows logout, 1 shows home, and any other value shows the drawer.
 */
package visit;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final VisitFragment owner;

    public ButtonClickListener(VisitFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.viewPresenter.showLogout();
                break;
            case 1:
                this.owner.viewPresenter.showHome();
                break;
            default:
                this.owner.viewPresenter.showDrawer();
        }
    }
}
