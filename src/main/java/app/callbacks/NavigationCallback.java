package app.callbacks;

import android.view.View;

import visit.VisitInfoAdapter;

/**
 * The address line of the visit info: asks the presenter for directions to the visit.
 */
public final class NavigationCallback implements View.OnClickListener {
    public final int kind;
    public final VisitInfoAdapter adapter;

    public NavigationCallback(int kind, VisitInfoAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.presenter.showNavigation();
    }
}
