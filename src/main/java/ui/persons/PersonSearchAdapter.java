/*
 * Reuses PersonListAdapter except for getIconResource, which always returns the grey search
 * drawable. The constructor forwards all five arguments to the parent unchanged.
 */
package ui.persons;

import android.app.Activity;

import app.person.list.PersonListAdapter;

import io.realm.RealmList;
import io.realm.RealmResults;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Person;

/** A person list adapter with its own icon resource.
 */
public final class PersonSearchAdapter extends PersonListAdapter {

    public PersonSearchAdapter(final Activity activity,
                               final RealmResults<Person> persons,
                               final RealmList selectedPersons,
                               final boolean showLockStatus,
                               final PersonListAdapter.PersonClickListener listener) {
        super(activity, persons, selectedPersons, showLockStatus, listener);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.ic_search_grey600_24dp;
    }
}
