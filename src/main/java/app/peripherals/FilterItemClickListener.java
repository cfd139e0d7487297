/*
 * Handles a tap in the filter list: it closes the fragment's dialog, takes the FilterOption at the
 * tapped position from the adapter and asks the presenter to show people for that option's type.
 */
package app.peripherals;

import android.view.View;
import android.widget.AdapterView;

import filter.FilterOption;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final PersonListFragment fragment;
    public final FilterAdapter adapter;

    public FilterItemClickListener(PersonListFragment fragment, FilterAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long position) {
        // The fragment's dialog must be set before any tap, since it is dismissed without a null
        // check.
        fragment.dialog.dismiss();
        FilterOption option = (FilterOption) adapter.getItem(i);
        fragment.viewPresenter.showPeripheralItem(option.type);
    }
}
