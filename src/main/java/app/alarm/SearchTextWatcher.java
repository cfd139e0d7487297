/*
 * Forwards typing in a text field to the fragment that owns it, with behavior chosen by mode. Mode
 * 0 rebuilds the service picker's filtered groups and adapter. Mode 1 hands the text to the person
 * list adapter's filter. Any other mode unchecks the lock settings confirm box once text is
 * entered. The owner must be the fragment type that its mode expects, because each branch casts
 * it.
 */
package app.alarm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ExpandableListView;

import app.lock.LockSettingsFragment;

import services.ServiceGroup;

import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.views.ServiceSelectionView;

import ui.BaseStatefulFragment;

import ui.selection.PersonSelectionFragment;

import java.util.ArrayList;
import timber.log.Timber;

public final class SearchTextWatcher implements TextWatcher {
    public final BaseStatefulFragment owner;
    public final int mode;
    /**
     *  ServiceSelectionFragment = 0
     *  PersonSelectionFragment  = 1
     *  LockSettingsFragment     = 2
     */
    public SearchTextWatcher(int mode, BaseStatefulFragment owner)
    {
        this.mode = mode;
        this.owner = owner;
    }

    private void  onTextChangedAt(int position,   int removed, int added, CharSequence after) {}
    private void  onTextCommitted(int start, int before, int count, CharSequence string) {}
    private void  onTextDeleted(int pos, int removed, int added, CharSequence after) {}
    private void  onTextReset(int position, int removed, int added, CharSequence after) {}
    private void  onEditableUpdated(Editable editable) {}
    private void  onEditableCleared(Editable editable) {}

    public final void afterTextChanged(Editable editable) {
        switch (this.mode)
        {
            case 1:
                break;
            case  0:
                break;
            default:
                // Only non-empty text clears the check; deleting back to empty leaves the box as
                // it is.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ((LockSettingsFragment)this.owner).confirmCheckBox.setChecked(false);
                }
                break;
        }
    }


    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.mode)
        {
            case 2:
                return;
            case 1:
                return;
            case  0:
                return;
        }
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode)
        {
            case 2:
                return;
            case 1:
                // Filtering is left entirely to the person adapter, which receives the raw text.
                Timber.d("onTextChanged: " + text.toString());
                ((PersonSelectionFragment)this.owner).adapter.setFilter(text.toString());
                return;

            case  0:
                // Runs on every keystroke and rebuilds the filtered groups from allGroups each
                // time, so one filter never compounds on the previous one.
                ServiceSelectionFragment serviceSelectionFragment = (ServiceSelectionFragment)this.owner;
                ServiceSelectionView serviceSelectionView = serviceSelectionFragment.serviceList;
                String query = text.toString();
                serviceSelectionView.getClass();
                serviceSelectionView.adapter = new GroupedExpandableAdapter(serviceSelectionView.getContext());

                // An empty query reuses the allGroups list itself, not a copy.
                if (TextUtils.isEmpty(query)) {
                    serviceSelectionView.groups = serviceSelectionView.allGroups;
                } else {
                    serviceSelectionView.groups = new ArrayList<>();

                    // keep only the services whose text matches, and only groups that still have any
                    for (ServiceGroup group : (ArrayList<ServiceGroup>) (serviceSelectionView.allGroups)) {
                        // Matches go into a new group with the same title, so the groups in
                        // allGroups are never modified.
                        ServiceGroup newGroup = new ServiceGroup(group.title);

                        for (Object item : group.services) {
                            Service service = (Service) item;
                            // This is a case-insensitive substring match: the query "ab" keeps
                            // "Cabin" and "ABC" but drops "Door".
                            if (service.getText().toLowerCase().contains(query.toLowerCase())) {
                                newGroup.services.add(service);
                            }
                        }

                        if (!newGroup.services.isEmpty()) {
                            serviceSelectionView.groups.add(newGroup);
                        }
                    }
                }

                // The adapter shares the view's groups and selectedServices lists, so the check
                // marks follow the view's current selection.
                GroupedExpandableAdapter adapter0 = serviceSelectionView.adapter;
                adapter0.groups = serviceSelectionView.groups;
                adapter0.selection = serviceSelectionView.selectedServices;
                adapter0.notifyDataSetChanged();

                // A new adapter starts with no group expanded, which is why one group is expanded
                // below.
                serviceSelectionView.expandableList.setAdapter(serviceSelectionView.adapter);
                serviceSelectionView.adapter.notifyDataSetChanged();

                if (!serviceSelectionView.groups.isEmpty()) {
                    ExpandableListView expandableList = serviceSelectionView.expandableList;
                    int size = serviceSelectionView.groups.size();
                    int state = serviceSelectionView.pendingState;
                    // Falls back to group 0 when the filter leaves too few groups: with 2 groups
                    // and pendingState 3, group 0 is expanded. With no groups the step is skipped,
                    // since there is nothing to expand.
                    if (size <= state) {
                        state = 0;
                    }
                    expandableList.expandGroup(state);
                }
                return;

            default:
                return;

        }

    }
}
