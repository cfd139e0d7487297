/*
 * List adapter that puts a check icon on each row whose person is in a shared selection list, and
 * hides the icon otherwise. The selection list is the one the fragment owns, so changes to it show
 * up on the next bind.
 */
package ui.selection;

import app.callbacks.CallbackAdapter2;

import alerts.ui.BaseActivity;

import android.view.View;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;
import app.person.list.PersonListAdapter;

/**
 * Adapter for the person list view.
 */
public final class PersonAdapter extends PersonListAdapter {

    public final PersonSelectionFragment fragment;
    /**
     * The same list object as the fragment's selectedPersons, holding PersonIdentifier values.
     */
    public final ArrayList selected;

    /**
     * Construct an instance of the person list adapter
     */
    public PersonAdapter(BaseActivity context, RealmResults results, ArrayList selected, RealmList placeholderPersons, boolean showPersonDate, PersonSelectionFragment fragment) {
        super(context, results, placeholderPersons, showPersonDate, null);
        // Assigned after super() returns, so it replaces whatever click listener the parent
        // constructor set.
        clickListener = new CallbackAdapter2(6, this);
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_check_black_24dp;
    }

    @Override
    public void bindPersonIcon(final Person person, PersonListAdapter.PersonViewHolder holder) {
        // The list holds person identifiers, which compare equal by the person's id.
        if (selected.contains(new PersonIdentifier(person))) {
            holder.personImage.setImageResource(R.drawable.ic_check_black_24dp);
            holder.personImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // stay aligned.
            holder.personImage.setVisibility(View.INVISIBLE);
        }
    }
}
