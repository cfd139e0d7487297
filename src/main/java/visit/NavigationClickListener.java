/*
 * Sends a tap to the owning VisitFragment's viewPresenter by the fixed action code: 0 shows the
 * warning, 1 shows back, and any other value shows the menu. Each case returns right after its one
 * call.
 */
package visit;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final VisitFragment owner;

    public NavigationClickListener(VisitFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                this.owner.viewPresenter.showWarning();
                return;
            }
            case 1: {
                this.owner.viewPresenter.showBack();
                return;
            }
            default: {
                this.owner.viewPresenter.showMenu();
            }
        }
    }
}
