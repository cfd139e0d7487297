package app.callbacks;

import app.alarmlog.AlarmLogFragment;
import alerts.ui.MainActivity2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.tracking.DevicePosition;
import alarm.ui.PresenceHandler;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.NavigilPositionDto;
import app.wiring.SessionManager;
import app.view.ProgressView;
import app.workflow.FirmwareController;
import app.workflow.WorkShiftStarter;
import app.workshift.WorkShiftPresenter;
import io.realm.Realm;
import io.realm.RealmResults;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import alarm.ui.AlarmListFragment;
import io.reactivex.CompletableEmitter;

/**
 * One class backs several callback interfaces. kind picks the branch, and target must have the type
 * that branch casts to. The branches that nothing in the program creates, and the library callbacks
 * (CameraX, Media3, Firebase), are set aside in DispatchingCallbackCopies.java.
 */
public final class DispatchingCallback implements Consumer, Action, DataManager.ReadValueFromRealm,
        PresenceHandler.Refresher, SwipeRefreshLayout.OnRefreshListener {
    /**
     * A kind value only matters to the method whose switch tests it.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1:
                NavigilPositionDto navigilPositionDto = (NavigilPositionDto) obj;
                PersonPresenter personPresenter = (PersonPresenter) target;
                personPresenter.getClass();
                try {
                    // Latitude and longitude arrive as strings. If either cannot be parsed, the
                    // address is shown instead of updating the position.
                    DevicePosition position = new DevicePosition(navigilPositionDto.deviceSerialNumber, Double.parseDouble(navigilPositionDto.latitude), Double.parseDouble(navigilPositionDto.longitude), navigilPositionDto.accuracy, navigilPositionDto.batteryVoltage, navigilPositionDto.batteryLevel, navigilPositionDto.gsmSignalLevel, navigilPositionDto.timestampUtc, navigilPositionDto.mqttMessageId);
                    app.tracking.SessionManager.getInstance().onPosition(position);
                } catch (NumberFormatException e) {
                    personPresenter.showAddress();
                } finally {
                    // Progress is hidden on both success and failure.
                    personPresenter.view.showConfigLoading();
                }
                return;
            case 7:
                ((WorkShiftPresenter) target).view.showSlotResults((RealmResults) obj);
                return;
            case 9:
                // Stored messages at logout: the offline sync dialog offers to send them first.
                ((MainActivity2) target).transactionTags.showConfirmDialog((Integer) obj, false, true);
                return;
            case 13:
                LoginReceivedData loginReceivedData = (LoginReceivedData) obj;
                SessionManager sessionManager = (SessionManager) target;
                sessionManager.executeSession();
                sessionManager.updateSession(loginReceivedData);
                return;
            case 15:
                ((FirmwareController) target).pendingFirmwareRequest = null;
                return;
        }
    }

    public void onCancel() {
        ((ProgressView) target).onCanceled();
    }

    /**
     * Kind 26 is the alarm log's pull to refresh; kind 19 the presence handler's refresher on the
     * alarm list, which drops the NFC tag the presence was started with.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 26:
                ((AlarmLogFragment) target).viewPresenter.setToggled(true);
                return;
            default:
                ((AlarmListFragment) target).requireActivity().getIntent().removeExtra("android.nfc.extra.TAG");
        }
    }

    @Override
    public void run() {
        // Kind 27: both LockInfoTask transactions are done, so its emitter completes.
        ((CompletableEmitter) target).onComplete();
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return ((WorkShiftStarter) target).dataManager.getWorkShiftsWithRealm(realm);
    }
}
