/*
 * Sends a tap to the owning VisitFragment's viewPresenter by the fixed action code: 0 hides
 * navigation, 1 shows sync, and any other value shows the overview.
 */
package visit;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
    public final int action;
    public final VisitFragment owner;

    public FooterClickListener(VisitFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.viewPresenter.hideNavigation();
                break;
            case 1:
                this.owner.viewPresenter.showSync();
                break;
            default:
                this.owner.viewPresenter.showOverview();
        }
    }
}
