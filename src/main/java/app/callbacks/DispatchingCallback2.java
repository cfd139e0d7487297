/*
 * One object stands in for several callback shapes: it is a RxJava Consumer, a Play services
 * success listener and a pull-to-refresh listener, with `target` cast to whatever class the
 * callback in use expects. `accept` switches on `selector` to choose a branch: loading a relay's
 * attachment, clearing a pending firmware request, forwarding a schedule update, or reacting to an
 * alarm's new status. `onRefresh` and `onSuccess` ignore `selector` and act on `target` directly.
 * The creator must pair each selector and callback with a matching target type, or the casts fail.
 */
package app.callbacks;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.alarm3.AlarmPresenter;
import app.alarmlog.AlarmLogFragment;
import app.workflow.FirmwareController;
import app.workflow.LocationSettingsChecker;
import app.workflow.ScheduleUpdateForwarder;
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.models.PerformerRelay;
import io.reactivex.functions.Consumer;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.OnSuccessListener;
import se.dravavia.android.network.dtos.AlarmStatus;
import alarms.AlarmView2;
import ui.AttachmentPresenter;

// Consolidated adapter tearing off callback/consumer method refs. selector discriminates. The
// branches that nothing in the program creates, and the library callbacks (CameraX, Media3, Firebase),
// are set aside in DispatchingCallback2Copies.java.
public final class DispatchingCallback2 implements Consumer, OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Picks the branch in `accept`; a value with no case makes `accept` do nothing.
     */
    public final int selector;
    /**
     * Cast on every call, so a target of the wrong class for the chosen selector or callback
     * throws ClassCastException.
     */
    public final Object target;

    public DispatchingCallback2(int selector, Object target) { this.selector = selector; this.target = target; }

    /**
     * Pull-to-refresh only sets the fragment presenter's toggled state to true; `target` must be
     * an AlarmLogFragment.
     */
    @Override
    public void onRefresh() {
        ((AlarmLogFragment) target).viewPresenter.setToggled(true);
    }

    @Override
    public void onSuccess(Object locationSettingsResponse) {
        LocationSettingsChecker c = (LocationSettingsChecker) target;
        // The result is cast to LocationSettingsResponse, and its states tell which location
        // providers are usable right now.
        LocationSettingsStates states = ((LocationSettingsResponse) locationSettingsResponse).getLocationSettingsStates();
        // onResolutionResult runs only when GPS or network location is usable; otherwise this
        // success has no effect.
        if (states.isGpsUsable() || states.isNetworkLocationUsable()) {
            c.onResolutionResult(199, true);
        }
    }

    @Override
    public void accept(Object t) {
        switch (selector) {
            case 3: {
                PerformerRelay relay = (PerformerRelay) t;
                AttachmentPresenter ap = (AttachmentPresenter) target;
                // The attachment id is turned into a String with String.valueOf, because
                // loadAttachment takes a String.
                ap.loadAttachment(String.valueOf(relay.getAttachmentId()));
                break;
            }
            // The emitted value is ignored; only the pending request on the controller is dropped.
            case 12: ((FirmwareController) target).pendingFirmwareRequest = null; break;
            case 13: ((ScheduleUpdateForwarder) target).invoke((ScheduleUpdated) t); break;
            case 15: {
                Alarm alarm = (Alarm) t;
                AlarmPresenter p = (AlarmPresenter) target;
                // With no view attached, the alarm update is ignored and the subscription stays
                // live.
                if (p.view != null) {
                    AlarmStatus status = alarm.getStatus();
                    AlarmStatus assigned = AlarmStatus.Assigned;
                    // Reference comparison is enough here because the statuses are enum constants.
                    boolean equalStatus = status == assigned;
                    Handler h = p.getHandler();
                    if (equalStatus) {
                        // A null token removes every pending callback and message on the
                        // presenter's handler, so no delayed task runs after the alarm has changed
                        // state.
                        h.removeCallbacksAndMessages(null);
                        p.startAlarmHandling();
                        AlarmIdentifier alarmIdentifier = new AlarmIdentifier(alarm.getID());
                        // The ACCEPT state is saved before updateAlarmState and the view refresh
                        // run.
                        p.getAlarmInteractor().dataManager.saveAlarmState(alarmIdentifier, AlarmState.ACCEPT);
                        p.updateAlarmState();
                        p.updateFeatureButtons(false);
                        ((AlarmView2) p.view).onAlarmAcknowledged();
                        // Assigned, Revoked and Completed each end the first subscription;
                        // Completed does only that and leaves the handler and the view as they
                        // are, while any other status changes nothing.
                        p.getFirstSubscription().dispose();
                    } else if (status == AlarmStatus.Revoked) {
                        h.removeCallbacksAndMessages(null);
                        ((AlarmView2) p.view).onAlarmDismissed();
                        ((AlarmView2) p.view).onAlarmCleared();
                        p.getFirstSubscription().dispose();
                    } else if (status == AlarmStatus.Completed) {
                        p.getFirstSubscription().dispose();
                    }
                }
                break;
            }
        }
    }

}
