/*
 * Handles drawer-related clicks, choosing one of two paths by the mode fixed at construction. Mode
 * 0 checks visit approval; when the data manager is usable and a visit or activity is ongoing, it
 * first asks for confirmation through a dialog. Any other mode closes the drawer, builds a
 * department loader and records an open-dialog event. It then runs the loader at once, or only
 * after confirmation when the activity is an LssActivity with an ongoing LSS work shift.
 */
package app.drawer;

import android.view.View;

import java.util.ArrayList;

import alerts.ui.BaseActivity;
import alerts.ui.DepartmentLoader;
import alerts.ui.MainActivity2;
import alerts.ui.RunnableDialogListener;
import alerts.ui.VisitApprovalListener;

import se.dravavia.tesapp.activities.LssActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final DrawerHost host;
    public final int mode;

    public ActionClickListener(DrawerHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity2 activity = host.context;
                if (activity.dataManager.isUsable()
                        && (activity.dataManager.hasOngoingVisit() || activity.dataManager.hasOngoingActivity())) {
                    activity.transactionTags.showConfirmDialog(2131952486, 2131952487, false, new VisitApprovalListener(activity));
                } else {
                    activity.checkVisitApproval();
                }
                return;
            }

            default: {
                DrawerHost host = this.host;
                host.drawerLayout.closeDrawer(host.listView);
                BaseActivity activity = host.activity;
                ArrayList selectedItems = new ArrayList();
                ArrayList checkedItems = new ArrayList();
                // Copies the data manager's departments into a new list, so the loader works on
                // its own list rather than the original.
                ArrayList departments = new ArrayList(activity.dataManager.getDepartments());
                // The loader starts with empty checked and selected lists.
                DepartmentLoader loader = new DepartmentLoader(activity, checkedItems, departments, selectedItems, 0);
                // The department-change event is sent before any confirmation dialog, so it is
                // counted even if the user cancels.
                activity.connectionManager.trackDepartmentChange("Open Dialog");
                if (activity instanceof LssActivity && activity.dataManager.hasOngoingLssWorkShift()) {
                    // The loader is handed to the dialog listener instead of being run here.
                    activity.transactionTags.showConfirmDialog(2131951840, 2131951793, false, new RunnableDialogListener(loader));
                } else {
                    loader.run();
                }
                return;
            }
        }
    }
}
