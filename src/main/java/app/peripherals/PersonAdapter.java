/*
 * Lists persons from Realm results, each row showing the name, an optional initial letter and a
 * nested list of that person's peripherals. The fragment sets persons and sortByLastName and then
 * calls applySearch, which narrows the shown data by the search words while persons keeps the
 * unfiltered results. The listener is passed to each nested PeripheralAdapter so that its switches
 * can reach the presenter.
 */
package app.peripherals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bundle.ViewUtils;
import app.sync.TaskListener;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Case;

import timber.log.Timber;

import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;

import checks.ServerHandlerChecks;

public final class PersonAdapter extends RealmRecyclerViewAdapter {
    /**
     * Kept so the current search can be applied again when new results arrive.
     */
    public String searchText;
    public boolean sortByLastName;
    public RealmResults<Person> persons;
    public TaskListener listener;

    public static final class PersonViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView initialText;
        public final RecyclerView peripheralList;

        public PersonViewHolder(View personView) {
            super(personView);
            nameText = (TextView) personView.findViewById(2131362852);
            initialText = (TextView) personView.findViewById(2131362648);
            peripheralList = (RecyclerView) personView.findViewById(2131362534);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PersonViewHolder personViewHolder = (PersonViewHolder) viewHolder;
        Person person = (Person) getItem(i);
        // A null item leaves the row as it was; only a debug line is logged.
        if (person == null) {
            Timber.d("Null data in personWithPeripherals list!");
            return;
        }

        personViewHolder.nameText.setText(person.getName());

        RecyclerView peripheralList = personViewHolder.peripheralList;
        // A new PeripheralAdapter is made on every bind. Its peripherals are set before it is
        // attached, as its getItemCount() requires.
        peripheralList.setLayoutManager(new LinearLayoutManager(peripheralList.getContext()));
        RealmList<Peripheral> peripherals = person.getPeripherals();
        PeripheralAdapter peripheralAdapter = new PeripheralAdapter();
        peripheralAdapter.listener = listener;
        peripheralAdapter.peripherals = peripherals;
        peripheralList.setAdapter(peripheralAdapter);

        String name = sortByLastName ? ViewUtils.join(person.getLastName(), " ", person.getFirstName()) : person.getName();
        // The name used for the initial must be non-empty, since its first character is read. With
        // sortByLastName it is built from the last name, a space and the first name.
        char firstChar = name.charAt(0);
        // The initial letter is only shown where it differs from the previous row's.
        char lastChar;
        if (i > 0) {
            Person previous = (Person) getItem(i - 1);
            // A null previous item counts as having the same initial, so the letter is hidden. On
            // the first row a space is used, so its letter is shown unless the name itself starts
            // with a space.
            lastChar = previous != null
                    ? (sortByLastName ? ViewUtils.join(previous.getLastName(), " ", previous.getFirstName()) : previous.getName()).charAt(0)
                    : name.charAt(0);
        } else {
            lastChar = ' ';
        }

        TextView initialText = personViewHolder.initialText;
        // Example: for rows Anna, Alva, Bo, rows 0 and 2 show A and B, and row 1 hides its letter.
        if (lastChar != firstChar) {
            initialText.setVisibility(View.VISIBLE);
            initialText.setText(String.valueOf(firstChar));
        }
        else {
            initialText.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int view) {
        View personView = ViewUtils.inflate(parent, 2131558584, parent, false);
        return new PersonViewHolder(personView);
    }

    public PersonAdapter(RealmResults persons) {
        super(persons);
    }

    public final void applySearch(String s) {
        this.searchText = s;
        // A null or empty string skips the query and shows all of persons again.
        boolean searchByFirstAndLastName = s != null && !s.isEmpty();
        if (searchByFirstAndLastName) {
            // Splitting on single spaces turns two spaces in a row into an empty word, which is
            // normalized and queried like any other word.
            String[] words = s.split(" ");
            for (int i = 0; i < words.length; i++) {
                words[i] = ServerHandlerChecks.normalize(words[i]);
            }

            // persons must be set here. The query starts from those full results, not from the
            // data currently shown, so successive searches do not narrow each other.
            RealmQuery<Person> query = persons.l();
            for (String word : words) {
                query.a();
                query.c("FirstName", word, Case.INSENSITIVE);
                query.y();
                query.c("LastName", word, Case.INSENSITIVE);
                query.f();
            }

            updateData(query.k());
        }
        else {
            updateData(persons);
        }
    }
}
