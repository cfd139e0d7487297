/*
 * An expandable list of service groups from which the user ticks services, keeping the ticked
 * Service objects in selectedServices and telling an optional listener after each change.
 * loadSelection has to run before taps are handled, because it sets groups, which the child click
 * handler indexes into, and it hands both groups and the selection list to the adapter. Child
 * clicks and loadSelection both end in updateSelection, which shows the note button only when a
 * selected service is auto-journaled and then reports the list. The adapter holds the same
 * selectedServices instance that clicks change, so both always read one list.
 */
package se.dravavia.tesapp.views;

import alarmsound.ActionClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alarm.GroupedExpandableAdapter;
import app.ui2.Preconditions2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Service;

import services.ServiceGroup;

import serviceselection.ServiceSelectionGroupListener;

public class ServiceSelectionView extends LinearLayout {

    public final ExpandableListView expandableList;
    public final TextView journalButton;
    /**
     * Null until loadSelection sets it; onChildClick reads services from it by the list's group
     * and child positions.
     */
    public ArrayList<ServiceGroup> groups;
    /**
     * Final and changed only in place, so the adapter, the listener and callers of getSelection
     * all hold this same instance and see later changes.
     */
    public final ArrayList<Service> selectedServices = new ArrayList<>();
    public GroupedExpandableAdapter adapter;
    /**
     * Set by loadSelection to the same list as groups, so the two fields refer to one object.
     */
    public ArrayList<ServiceGroup> allGroups = new ArrayList<>();
    public SelectionChangedListener selectionListener;
    public int pendingState;
    public static final int DEFAULT_STATE = 0;

    /**
     * The adapter starts with no groups; rows appear once loadSelection assigns adapter.groups and
     * notifies it.
     */
    public ServiceSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = inflate(getContext(), R.layout.view_service_selection, this);

        expandableList = layout.findViewById(R.id.serviceslist);

        adapter = new GroupedExpandableAdapter(getContext());
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupClickListener(new ServiceSelectionGroupListener(this));
        expandableList.setOnChildClickListener(new ChildClickListener());

        journalButton = layout.findViewById(R.id.add_note_button);
        journalButton.setOnClickListener(new ActionClickListener(8, this));
    }

    public final void updateSelection() {
        // The note button is only shown when a selected service is auto-journaled
        boolean showNoteButton = false;
        for (Service journal : selectedServices) {
            if (journal.isAutoJournal()) {
                showNoteButton = true;
                break;
            }
        }
        // GONE takes the button out of the layout, so its space is freed when nothing selected is
        // auto-journaled.
        journalButton.setVisibility(showNoteButton ? VISIBLE : GONE);

        // The listener is optional; with none set, only the button visibility changes.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedServices);
        }
    }

    public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            parent.deferNotifyDataSetChanged();
            final Service service = groups.get(groupPosition)
                    .services.get(childPosition);
            final CheckedTextView textView = v.findViewById(
                    R.id.serviceChildTextView);
            // The row's checked state decides the toggle: a checked row is unticked and its
            // service removed, an unchecked row is ticked and its service appended. Removal goes
            // by equals and takes out the first equal element.
            if (textView.isChecked()) {
                selectedServices.remove(service);
                textView.setChecked(false);
            } else {
                selectedServices.add(service);
                textView.setChecked(true);
            }
            updateSelection();
            // Returning false reports the click as not consumed.
            return false;
        }
    }

    public final void loadSelection(
            ArrayList<ServiceGroup> groups,
            AbstractList<Action> selectedActions,
            boolean expandFirst) {
        allGroups = groups;
        this.groups = allGroups;
        Preconditions2.checkNotNull(selectedActions, "pre selected");
        // Cleared first so services picked for a previous load do not carry over into the new one.
        selectedServices.clear();
        // Select the first service matching each pre-selected action
        outer:
        for (Action action : selectedActions) {
            // Because of continue outer, each action adds at most one service, the first match
            // across all groups. An action whose id matches nothing adds nothing. Two actions with
            // the same service id add that service only once.
            for (ServiceGroup serviceGroup : this.groups) {
                for (Service service : serviceGroup.services) {
                    if (service.getId().equals(action.getServiceID())) {
                        if (!selectedServices.contains(service)) {
                            selectedServices.add(service);
                        }
                        continue outer;
                    }
                }
            }
        }
        // The listener is told about the new selection before the adapter is given the new groups
        // and refreshed.
        updateSelection();
        // The adapter gets the same list objects rather than copies, so later clicks are reflected
        // in what it reads.
        adapter.groups = this.groups;
        adapter.selection = selectedServices;
        adapter.notifyDataSetChanged();
        if (expandFirst) {
            expandableList.expandGroup(0);
        }
    }


    /**
     * Returns the live list, not a snapshot; it changes as the user ticks rows.
     */
    public List<Service> getSelection() {
        return selectedServices;
    }

    public void setSelectionChangedListener(SelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Receives the view's own selectedServices list on each change, not a copy.
     */
    public interface SelectionChangedListener {
        void onSelectionChanged(ArrayList<Service> selectedServices);
    }
}
