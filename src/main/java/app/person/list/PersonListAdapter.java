/*
 * Shows Realm-backed persons in a RecyclerView, optionally preceded by one "all persons" header
 * row. Each row gets a section letter when the display name's first character changes, plus the
 * address, battery icons per lock kind, RFID and camera icons, and a schedule badge when the
 * session's alarm store holds alarms for that person. Subclasses supply the person icon through
 * getIconResource. setFilter builds a Realm query from the filter words and passes the result to
 * updateData, while the unfiltered results stay in persons, so an empty filter restores them. Row
 * taps reach the PersonClickListener through ClickListener kind 0.
 */
package app.person.list;

import app.bundle.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.alarms.AlarmInfo;
import app.session.SessionManager;
import battery.LockBatteryIcons;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Person;
import timber.log.Timber;
import checks.ServerHandlerChecks;

public abstract class PersonListAdapter extends RealmRecyclerViewAdapter {

    /**
     * Held weakly; getDisplayName calls context.get() only when a selected person is shown.
     */
    public final WeakReference<Context> context;

    public final boolean showSectionHeaders;
    public final boolean showLockStatus;
    public final boolean showCameraIcon;

    public final SessionManager cache = SessionManager.instance;
    /**
     * Unfiltered base results; setFilter always queries from these, never from the currently
     * shown, filtered data.
     */
    public RealmResults<Person> persons;
    public boolean sortByLastName;
    public PersonClickListener clickListener;
    /**
     * Persons found in this list get the localized "selected" suffix on their display name.
     */
    public List<Person> selectedPersons;
    /**
     * False after construction; when true, adapter position 0 is the header and every data
     * position shifts by one.
     */
    public boolean hasHeader;
    public String query;

    /**
     * showSectionHeaders and showLockStatus are always true here, and sortByLastName starts false.
     */
    public PersonListAdapter(Activity context, RealmResults<Person> persons, RealmList list, boolean showCameraIcon,
                      PersonClickListener clickListener) {
        super(persons);

        this.context = new WeakReference<Context>(context);
        this.showSectionHeaders = true;
        this.showLockStatus = true;
        this.persons = persons;
        this.selectedPersons = list;
        this.sortByLastName = false;
        this.showCameraIcon = showCameraIcon;
        this.clickListener = clickListener;
        hasHeader = false;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        if (hasHeader) {
            count++;
        }
        count += super.getItemCount();
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawholder, int index) {
        PersonViewHolder holder = (PersonViewHolder) rawholder;
        boolean hasHeader = PersonListAdapter.this.hasHeader;
        ImageView lockBatteryIcon = holder.lockBattery;
        ImageView gateLockBatteryIcon = holder.gateLockBattery;
        View cameraIcon = holder.cameraIcon;
        View rfidIcon = holder.rfidIcon;
        ImageView otherLockBatteryIcon = holder.otherLockBattery;
        TextView addressTextView = holder.addressText;
        View clickableRow = holder.row;
        TextView letterTextView = holder.letterText;
        TextView nameTextView = holder.nameText;

        // The header branch hides all icons and removes the click listener, so a recycled person
        // holder shows no stale data and header taps do nothing.
        if (hasHeader) {
            if (index == 0) {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(R.string.all_persons);
                clickableRow.setOnClickListener(null);
                letterTextView.setVisibility(View.VISIBLE);
                letterTextView.setText("*");
                holder.personImage.setVisibility(View.INVISIBLE);
                addressTextView.setVisibility(View.GONE);

                otherLockBatteryIcon.setVisibility(View.GONE);
                rfidIcon.setVisibility(View.GONE);
                cameraIcon.setVisibility(View.GONE);
                gateLockBatteryIcon.setVisibility(View.GONE);
                lockBatteryIcon.setVisibility(View.GONE);
                holder.scheduleBadge.setVisibility(View.GONE);
                return;
            }

            // Turns the adapter position into a data index, so position 3 with a header binds
            // person 2.
            index--;
        }

        Person person = (Person) getItem(index);
        // A missing item is only logged; the holder keeps whatever it showed before.
        if (person == null) {
            Timber.e("Null data in person list!");
            return;
        }

        // The section letter compares the first characters of this and the previous display name,
        // exactly and case-sensitively. For "Anna", "Axel", "Bo", the letters A, none and B are
        // shown; index 0 compares against a space.
        char displayChar = getDisplayName(person).charAt(0);
        char prevChar = ' ';
        if (index > 0) {
            index--;
            prevChar = getDisplayName((Person) getItem(index)).charAt(0);
        }

        if (prevChar != displayChar && showSectionHeaders) {
            letterTextView.setVisibility(View.VISIBLE);
            letterTextView.setText(String.valueOf(displayChar));
        } else {
            letterTextView.setVisibility(View.GONE);
        }

        nameTextView.setVisibility(View.VISIBLE);
        bindPersonIcon(person, holder);
        nameTextView.setText(getDisplayName(person));

        if (!TextUtils.isEmpty(person.getAddress())) {
            addressTextView.setVisibility(View.VISIBLE);
            addressTextView.setText(person.getAddress());
        } else {
            addressTextView.setVisibility(View.GONE);
        }

        // All lock, RFID and camera icons are hidden first; only conditions met by this person
        // show them again.
        if (showLockStatus) {
            gateLockBatteryIcon.setVisibility(View.GONE);
            lockBatteryIcon.setVisibility(View.GONE);
            otherLockBatteryIcon.setVisibility(View.GONE);

            rfidIcon.setVisibility(View.GONE);
            cameraIcon.setVisibility(View.GONE);

            // Gate and ordinary lock statuses start at OK and only rise under enum compareTo,
            // which follows declaration order. Each icon therefore ends at the highest-ordered
            // status of its kind, and a kind with no locks keeps its icon hidden.
            LockDto.BatteryStatus gateStatus = LockDto.BatteryStatus.OK;
            LockDto.BatteryStatus lockStatus = gateStatus;

            // Gate and ordinary lock icons are updated with the running maximum on each lock. The
            // other-lock icon takes each lock's own status, so the last such lock decides it.
            for (Iterator<LockInfo> lockIter = person.getLocks().iterator(); lockIter.hasNext(); ) {
                LockInfo lock = lockIter.next();
                LockDto.BatteryStatus batStatus = lock.getBattStatus();

                if (lock.isGateLock()) {
                    if (batStatus.compareTo(gateStatus) > 0) {
                        gateStatus = batStatus;
                    }
                    LockBatteryIcons.setBatteryIcon(gateStatus, gateLockBatteryIcon, 516);

                } else if (lock.getDeviceType() != LockDto.DEVICE_TYPE_CARELOCK_MED && lock.getDeviceType() != LockDto.DEVICE_TYPE_CARELOCK_MED_2) {
                    if (batStatus.compareTo(lockStatus) > 0) {
                        lockStatus = batStatus;
                    }

                    LockBatteryIcons.setBatteryIcon(lockStatus, lockBatteryIcon, 236);
                } else {
                    // device types 8 and 13 have their own battery icon
                    LockBatteryIcons.setBatteryIcon(batStatus, otherLockBatteryIcon, 354);
                }
            }

            // Either of the two RFID fields being non-empty is enough to show the icon.
            if (!TextUtils.isEmpty(person.getRFID()) || !TextUtils.isEmpty(person.getRFIDSecond())) {
                rfidIcon.setVisibility(View.VISIBLE);
            }

            // The camera icon needs both the person's flag and the adapter's showCameraIcon
            // setting.
            if (person.isHasCamera() && showCameraIcon) {
                cameraIcon.setVisibility(View.VISIBLE);
            }
        }

        String id = person.getID();

        SessionManager cache = this.cache;
        List<AlarmInfo> alarmInfos = new ArrayList();

        // Alarms are matched by person ID; a null ID or a null store list leaves the list empty,
        // hiding the badge.
        if (id != null) {

            List<AlarmInfo> rawList = cache.alarmInfoStore.getAlarmInfos();
            if (rawList != null) {
                for (AlarmInfo alarm : rawList) {
                    if (id.equals(alarm.personId)) {
                        alarmInfos.add(alarm);
                    }
                }
            }
        }

        // 8 and 0 are the values of View.GONE and View.VISIBLE, so the badge shows only when at
        // least one alarm matched.
        int visibility = 8;
        if (!alarmInfos.isEmpty()) {
            visibility = 0;
        }

        holder.scheduleBadge.setVisibility(visibility);

        if (clickListener != null) {
            // A new ClickListener is made on every bind so the tap reports the person now bound to
            // this holder.
            clickableRow.setOnClickListener(new ClickListener(this, person, holder, 0));
        } else {
            Timber.w("OnPersonClick not defined");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View v = ViewUtils.inflate(parent, R.layout.item_list_person_expandable, parent, false);
        return new PersonViewHolder(v);
    }

    public abstract int getIconResource();


    /**
     * The filter is stored in query; a null or empty filter shows the full base results again.
     */
    public final void setFilter(String filter) {
        query = filter;
        if (filter == null || filter.isEmpty()) {
            updateData(persons);
            return;
        }

        // Splitting on single spaces means repeated spaces yield empty words; each word is
        // normalized by ServerHandlerChecks.normalize before querying.
        String[] filters = filter.split(" ");
        for (int x = 0; x < filters.length; x++) {
            filters[x] = ServerHandlerChecks.normalize(filters[x]);
        }

        // every word of the filter is looked up in the name, address, SSN and alarm code fields
        RealmQuery<Person> personQuery = persons.l();
        for (String filterWord : filters) {
            personQuery.a();
            // Name, Address and SSN match regardless of letter case, but AlarmCode only matches
            // with exact case.
            personQuery.c("Name", filterWord, Case.INSENSITIVE);
            personQuery.y();
            personQuery.c("Address", filterWord, Case.INSENSITIVE);
            personQuery.y();
            personQuery.c("SSN", filterWord, Case.INSENSITIVE);
            personQuery.y();
            personQuery.c("AlarmCode", filterWord, Case.SENSITIVE);
            personQuery.f();
        }

        updateData(personQuery.k());
    }

    /**
     * Sorting by last name builds the name from last name then first name via ViewUtils.join,
     * which also changes the section letters. A selected person additionally gets " (selected)" in
     * the current locale.
     */
    public final String getDisplayName(Person person) {
        String name;
        if (sortByLastName) {
            name = ViewUtils.join(person.getLastName(), " ", person.getFirstName());
        } else {
            name = person.getName();
        }

        if (selectedPersons != null && selectedPersons.contains(person)) {
            return name + " (" + context.get().getString(R.string.selected) + ")";
        }

        return name;
    }

    /**
     * Not final, so subclasses can replace the default, which shows the image with
     * getIconResource.
     */
    public void bindPersonIcon(Person person, PersonViewHolder holder) {
        holder.personImage.setVisibility(View.VISIBLE);
        holder.personImage.setImageResource(getIconResource());
    }

    /**
     * Looks up every row view once at creation; onBindViewHolder reads these fields instead of
     * searching the hierarchy.
     */
    public static final class PersonViewHolder extends RecyclerView.ViewHolder {

        public final View row;
        public final TextView letterText;
        public final TextView nameText;
        public final TextView addressText;
        public final ImageView personImage;
        public final View rfidIcon;
        public final View cameraIcon;
        public final View scheduleBadge;
        public final ImageView gateLockBattery;
        public final ImageView lockBattery;
        public final ImageView otherLockBattery;

        public PersonViewHolder(View viewRef) {
            super(viewRef);

            this.row = viewRef.findViewById(R.id.item_row);
            this.letterText = viewRef.findViewById(R.id.letterTextView);
            this.nameText = viewRef.findViewById(R.id.nameTextView);
            this.addressText = viewRef.findViewById(R.id.addressTextView);
            this.personImage = viewRef.findViewById(R.id.person_image);
            this.rfidIcon = viewRef.findViewById(R.id.rfid_icon);
            this.cameraIcon = viewRef.findViewById(R.id.camera_icon);
            this.scheduleBadge = viewRef.findViewById(R.id.schedule_badge);
            this.gateLockBattery = viewRef.findViewById(R.id.gate_lock_icon);
            this.lockBattery = viewRef.findViewById(R.id.lock_icon);
            this.otherLockBattery = viewRef.findViewById(R.id.other_lock_status);
        }
    }

    public interface PersonClickListener {

        void onPersonClick(PersonIdentifier personIdentifier, PersonViewHolder personViewHolder);
    }


}
