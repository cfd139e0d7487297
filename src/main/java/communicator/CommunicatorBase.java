package communicator;

import android.os.Handler;
import android.os.Looper;

import app.sync.ActionSender;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.tesrest.actionhandler.actions.LockEventAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.LockEventSentData;
import timber.log.Timber;

/**
 * Locks or unlocks one lock for one person. A subclass talks the lock's protocol; the outcome is
 * reported here, to the server and to the task that shows it.
 */
public abstract class CommunicatorBase {
    public final DataManager dataManager;
    public final ActionSender actionSender;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PersonIdentifier personIdentifier;
    public LockCallback lockCallback;
    public LockIdentifier lockIdentifier;
    public LockScanListener statusListener;

    public CommunicatorBase(DataManager dataManager, ActionSender actionSender) {
        this.dataManager = dataManager;
        this.actionSender = actionSender;
    }

    public void startOperation(PersonIdentifier personIdentifier, LockCallback lockCallback,
                               LockOperationRequest.LockOperationType type, LockScanListener statusListener,
                               LockIdentifier lockIdentifier) {
        this.personIdentifier = personIdentifier;
        this.lockCallback = lockCallback;
        this.statusListener = statusListener;
        this.lockIdentifier = lockIdentifier;
    }

    public abstract void cancel();

    public abstract void onDone();

    public abstract void notifyFailed(ErrorCode errorCode);

    /**
     * Sends the lock event to the server and hands the result to the task, which shows it on the
     * main thread: status 0 is success, any error is shown before it. It is handed over at once,
     * not posted on handler, because the worker's cancel() clears handler as it ends.
     */
    public void report(String deviceAddress, short event, short status, ErrorCode error, int retries,
                       String detail, Short battery, String firmware, String serial) {
        Timber.i("%s lock event %d status %d error %s battery %s", this, event, status, error, battery);
        LockEventSentData data = new LockEventSentData();
        data.deviceAddress = deviceAddress;
        data.event = event;
        data.status = status;
        data.error = error;
        data.retries = retries;
        data.detail = detail;
        data.battery = battery;
        data.firmware = firmware;
        data.serial = serial;
        LockEventAction action = new LockEventAction();
        action.setLockEventSentData(data);
        actionSender.actionHandler.addAction(action, actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"))
                .subscribe(response -> { }, e -> Timber.e(e, "Lock event not sent"));
        LockScanListener listener = statusListener;
        if (listener != null) {
            if (error != null) {
                listener.setNotifier(error);
            }
            listener.onSignalChanged(status);
        }
    }
}
