package app.callbacks;

import android.view.View;

import visit.VisitInfoAdapter;

/**
 * The visit info's relay entry: opens the relay recording for the visit's person.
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
        adapter.presenter.showHelp();
    }
}
