/*
 * The widest alarm screen contract. It extends CameraView, so through StatusView and BaseView an
 * implementer must also supply the camera and status calls next to the alarm list, history,
 * details, sound, contact and handling-step calls declared here. The camera-list and stream
 * defaults from CameraView need no implementation. Most methods come as show/hide or set/clear
 * pairs, so the caller decides which parts of the screen are visible and must issue the matching
 * hide or clear to undo each show.
 */
package alarms;

import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public interface AlarmView2 extends CameraView {
    void showAlarmDetails();
    /**
     * The raw ArrayList parameters here and in showAlarmHistory and showActiveAlarms carry no
     * element type, so an implementer must cast the items itself.
     */
    void showAlarmList(ArrayList mAlarms);
    void hideAlarmList();
    void showAlarmCount(int listSize);
    void showAlarmHistory(ArrayList mAlarmRecords);
    void hideAlarmHistory();
    void showActiveAlarms(ArrayList activeAlarms);
    void hideActiveAlarms();
    void onAlarmAcknowledged();
    void setAlarmEnabled(boolean checked);
    void showAlarmTitle(String alarmName);
    void clearAlarmTitle();
    void showAlarmEmpty();
    void showAlarmMessage(String alarmDescription);
    void hideAlarmMessage();
    void onAlarmDismissed();
    void showAlarmTimer();
    void hideAlarmTimer();
    void onAlarmSnoozed();
    void showAlarmSnooze();
    void setAlarmVibrate(boolean checked);
    void showAlarmSound(String alarm);
    void hideAlarmSound();
    void setAlarmSilent(boolean checked);
    void showAlarmLoading();
    void onAlarmStart();

    void showAlarmDialog();

    void setAlarmVolume(int parseInt);

    void showAlarmRecipient(String name);

    void hideAlarmRecipient();
    /**
     * Hands out the screen's Android ProgressDialog so a caller can work the dialog directly, next
     * to the boolean toggle setAlarmProgress.
     */
    ProgressDialog getProgressDialog();

    void setAlarmProgress(boolean active);

    void hideAlarmDialog();

    void showAlarmRecord(AlarmRecord alarmRecord);

    void onAlarmCleared();

    void selectAlarmRecord(AlarmRecord alarmRecord);

    void showAlarmError(String string);

    void removeAlarmRecord(AlarmRecord alarmRecord);

    void showAlarmNote(String alarmNote);

    void showAlarmLocation(String alarmLocation);

    /**
     * Contact details arrive as two plain strings; phones is one String, not a list.
     */
    void showAlarmContact(String name, String phones);
    void hideAlarmContact();

    /**
     * Takes the stored ExternalAppConfiguration list, so the alarm screen can offer those external
     * apps.
     */
    void showAlarmApps(List<ExternalAppConfiguration> storedAppConfigurations);

    void showAlarmTarget(String personId, String socSecNum);

    void setAlarmRepeat(boolean checked);

    /**
     * State display is set here and reset with clearAlarmState, the same pairing used by
     * showAlarmTitle and clearAlarmTitle.
     */
    void showAlarmState(AlarmState alarmState);

    void clearAlarmState();

    // Steps of the alarm handling that AlarmPresenter reports to the screen.
    void showActionPicker();

    void showReasonMissing();

    void onPresenceRegistered();

    void showAlarmAccepted();

    void showCallbackDialog();

    void setForwarded(boolean forwarded);

    void showRevokedBy(String responsePerson);

    void showAcknowledged(String alarmId);

    void showAcknowledgeProgress();
}
