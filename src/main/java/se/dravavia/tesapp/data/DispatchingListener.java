/*
 * One object that serves as both a person-click callback and a swipe-refresh callback by casting
 * its stored target to the type each callback needs.
 */
package se.dravavia.tesapp.data;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.person.list.PersonListAdapter;
import app.view.PeripheralView;

import ui.persons.PersonListFragment;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

public final class DispatchingListener implements PersonListAdapter.PersonClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object target;

    public DispatchingListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a PersonListFragment for clicks and a PeripheralView for refreshes; any other
     * type throws ClassCastException when that callback fires.
     */
    @Override
    public void onPersonClick(final PersonIdentifier personIdentifier, final PersonListAdapter.PersonViewHolder personViewHolder) {
        ((PersonListFragment) this.target).viewPresenter.showPerson(personIdentifier);
    }

    @Override
    public void onRefresh() {
        ((PeripheralView) this.target).hidePeripherals();
    }
}
