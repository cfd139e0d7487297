/*
 * Stores the position of a tapped group in the view's pendingState and returns false, so
 * ExpandableListView still performs its own expand or collapse.
 */
package serviceselection;

import android.view.View;
import android.widget.ExpandableListView;

import se.dravavia.tesapp.views.ServiceSelectionView;

public final class ServiceSelectionGroupListener implements ExpandableListView.OnGroupClickListener {
    public final ServiceSelectionView tesService;

    public ServiceSelectionGroupListener(ServiceSelectionView serviceInputView) {
        tesService = serviceInputView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        tesService.pendingState = i;
        return false;
    }
}
