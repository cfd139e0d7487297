/*
 * Handles item clicks for two lists, picked by kind. Kind 0 copies the tapped Parameter's text
 * into an EditText owner. Any other kind applies the tapped person filter on a PersonListFragment
 * owner. owner and adapter must match the kind, because both are cast on every click.
 */
package visit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.person.list.GenericArrayAdapter;
import app.person.list.ParameterAdapter;
import filter.PersonFilterItem;
import se.dravavia.tesapp.data.models.Parameter;
import ui.persons.PersonListFragment;
import ui.persons.PersonRowAdapter;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final GenericArrayAdapter adapter;
    public final Object owner;

    public ItemSelectListener(Object owner, GenericArrayAdapter adapter, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(this.kind) {
            case 0:
                String text = ((Parameter)((ParameterAdapter)this.adapter).getItem(position)).getText();
                ((EditText)this.owner).setText(text);
                return;
            default:
                PersonListFragment personListFragment = ((PersonListFragment) this.owner);
                // The filter dialog is dismissed first, and only then is the row read and the
                // filter applied.
                personListFragment.dialog.dismiss();
                PersonFilterItem item = ((PersonFilterItem)((PersonRowAdapter)this.adapter).getItem(position));
                PersonFilterItem.FilterType type = item.type;
                // The footer shows for every filter except ALL, so choosing ALL hides it and any
                // other filter shows it.
                boolean visible = type != PersonFilterItem.FilterType.ALL;
                personListFragment.setFooterVisible(visible);
                personListFragment.viewPresenter.setFilter(item.type);
        }
    }
}
