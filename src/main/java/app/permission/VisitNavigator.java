/*
 * Decides which screen a person's visit flow opens, then starts VisitActivity or delegates to
 * AlarmInteractor. An ongoing visit is opened directly. Upcoming visits are offered in a list
 * dialog whose click and register listeners call back into startVisit. With neither, the ActionReg
 * and Lock modules and the Performer role choose between creating a visit, opening the lock screen
 * and opening the person. All fields must be set before use, as VisitNavigatorProvider does.
 */
package app.permission;

import alerts.ui.BaseActivity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;
import dialog.BaseDialog;
import app.navigation.AlarmInteractor;
import app.person.list.ScheduleVisitAdapter;
import app.workflow.PermissionChecker;

import java.util.List;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.activities.VisitActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;

/**
 * The type Visit navigator that navigates to correct Visit activity
 */
public final class VisitNavigator {
    /**
     * Null until the first list dialog is shown; afterwards it holds the latest one, so a repeated
     * navigateToVisit call dismisses it and VisitItemClickListener closes it on a tap.
     */
    public BaseDialog dialog;
    public DataManager dataManager;
    public BaseActivity activity;
    public AlarmInteractor dialogController;
    public PermissionChecker permissions;

    public void startVisit(final VisitIdentifier visitIdentifier,
                           final boolean autoStart,
                           final String lockAddress) {
        final Intent startVisitIntent = new Intent(activity, VisitActivity.class);

        startVisitIntent.putExtra("visit_id", visitIdentifier);
        startVisitIntent.putExtra("auto_start_stop", autoStart);
        startVisitIntent.putExtra("lock_address", lockAddress);
        // True only when lockAddress is neither null nor empty; for example "" or null gives
        // false, and any address gives true.
        startVisitIntent.putExtra("lock_action_perf", !TextUtils.isEmpty(lockAddress));
        // setFlags replaces any flags already on the intent, leaving only SINGLE_TOP.
        startVisitIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(startVisitIntent);
    }

    /**
     * Navigates to correct Visit activity depending on upcoming visits
     *
     * @param personIdentifier     the personIdentifier
     * @param navigateToClientInfo the navigateToClientInfo flag
     * @param autoStart            the autoStart flag
     * @param lockAddress          the lockAddress
     */
    public void navigateToVisit(final PersonIdentifier personIdentifier,
                                final boolean navigateToClientInfo,
                                final boolean autoStart,
                                final String lockAddress) {

        // An ongoing visit takes precedence, so upcoming visits are not even read when one exists.
        final VisitIdentifier activeVisit = dataManager.getOngoingVisit(personIdentifier);
        if (activeVisit != null) {
            startVisit(activeVisit, autoStart, lockAddress);
        } else {
            final List<ScheduleVisitIdentifier> scheduleVisitIds =
                    dataManager.getUpcomingVisits(personIdentifier);

            if (!scheduleVisitIds.isEmpty()) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                final List<ScheduleVisitRecord> scheduleVisitRecords =
                        dataManager.getScheduleVisitRecords(scheduleVisitIds);

                final ScheduleVisitAdapter adapter = new ScheduleVisitAdapter(activity,
                        2131558598,
                        scheduleVisitRecords);

                dialog = new BaseDialog(activity);
                // navigateToClientInfo picks the title and is also passed as the autoStart flag of
                // both listeners.
                dialog.setTitle((navigateToClientInfo ? 2131952441
                                    : 2131952293));

                dialog.useListMode();
                dialog.setAdapter(adapter,
                                   ListView.INVALID_POSITION,
                                   new VisitItemClickListener(this,
                                                              adapter,
                                                              navigateToClientInfo,
                                                              lockAddress));

                // The register button, which leads to VisitRegisterClickListener, is added only
                // when the ActionReg module is present.
                if (permissions.hasModule(Module.ActionReg)) {
                    dialog.setPositiveButton((navigateToClientInfo ? 2131952440
                                                 : 2131952249), new VisitRegisterClickListener(
                            this,
                            personIdentifier,
                            navigateToClientInfo,
                            lockAddress));
                }

                dialog.show();
            } else {
                // With no upcoming visits: ActionReg with the Performer role creates and starts a
                // visit; ActionReg without it opens the person; Lock without ActionReg opens the
                // lock activity; with neither module the person is opened.
                if (permissions.hasModule(Module.ActionReg)) {
                    if (permissions.hasRole(RoleType.Performer)) {
                        startVisit(dataManager.createVisit(personIdentifier),
                                   navigateToClientInfo,
                                   lockAddress);
                    } else {
                        dialogController.openPerson(personIdentifier);
                    }
                } else if (permissions.hasModule(Module.Lock)) {
                    dialogController.openLockActivity(personIdentifier);
                } else {
                    dialogController.openPerson(personIdentifier);
                }
            }
        }
    }
}
