package app.navigation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import alarms2.AlarmMessageDialog;
import dialog.BaseDialog;
import app.obrevia.OngoingActionType;
import app.ui2.ConfirmDialog;
import app.ui2.DialogUtils;
import locks.KeyChainDialog;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Parameter;
import visit.ActionProxy;
import visit.LockListenerHolder;
import visit.TextInputPresenter;

/**
 * Opens the app's screens and dialogs for presenters, which never touch an activity themselves.
 * NavigatorImpl implements it on the current activity.
 */
public interface AlarmInteractor {
    void openLockActivity(PersonIdentifier personIdentifier);

    void openMap(String placeOfVisit, String postalCode, String city);

    /** Opens a web link (e.g. a visit's link) in the app that handles it. */
    void openLink(String link);

    void openLockSettings(PersonIdentifier personIdentifier);

    void showVisitInfo(VisitIdentifier visitId);

    void openPersonSelection(VisitIdentifier visitId);

    void openServiceSelection(VisitIdentifier visitId);

    void openKeyChainDialog(PersonIdentifier personIdentifier, LockListenerHolder listenerHolder, KeyChainDialog.Mode mode);

    void openKeyChainBoth(PersonIdentifier personIdentifier);

    void openRegisterRfid(PersonIdentifier personIdentifier);

    void openRelayRecord(String tesClientId, ActionProxy proxy);

    void showRelays(PersonIdentifier personIdentifier);

    void showReasonDialog(LinkedList<?> alarmReasons, AlarmMessageDialog.MessageListener listener);

    void onReasonDialogClosed();

    void openAlarm(String alarmId, String simulatedEventCode, boolean endActivity);

    /** An alarm opened from a list: no simulated event, the current activity stays. */
    default void openAlarm(String alarmId) {
        openAlarm(alarmId, null, false);
    }

    void openChatList(String colleagueId);

    /** After login and department selection: the start screen the user's permissions allow. */
    void continueToMain();

    /** Before the start screen: tells how many days the password has left. */
    void showPasswordExpiry(int remainingDays, boolean federatedAuth, boolean changeAllowed);

    void openRfidRegistration();

    void openMessages();

    void showReasonDialog(int title, List<Parameter> parameters, DialogUtils.ParameterCallback listener);

    void openPersonnelActivity(String patientId);

    void openColleague(String colleagueId);

    /** Approval of the visits ended one by one (SeparateDoneVisit). */
    void endVisitSeparately();

    /** Approval of the ended visits, asked for before logging out. */
    void endVisit();

    void openPatientFragment(String patientId);

    void callNumber(String phoneNumber);

    void openPerson(PersonIdentifier personIdentifier);

    default void showPerson(PersonIdentifier personIdentifier) {
        openPerson(personIdentifier);
    }

    /** The person's lock installer, from the lock list (LockInstall). */
    default void openPersonScreen(PersonIdentifier personIdentifier) {
        openLockSettings(personIdentifier);
    }

    void openMessage(String messageId);

    /** The connection settings (server address, port, phone). */
    void showSettings();

    void saveLockDescription(String macAddress, String deviceName, String personId);

    void navigateBack();

    void openLssActivity();

    void openOngoingActionList(OngoingActionType ongoingActionType, boolean fromAlarmFragment);

    default void openObreVia(OngoingActionType ongoingActionType, boolean fromAlarmFragment) {
        openOngoingActionList(ongoingActionType, fromAlarmFragment);
    }

    void openLssWorkShift(String clientId, boolean isOngoing);

    default void navigateToLssWorkShift(String clientId, boolean isOngoing) {
        openLssWorkShift(clientId, isOngoing);
    }

    void showCallInfo(String title, ArrayList<String> numbers);

    void navigateToLogin();

    void showLockInfo(DataManager dataManager, LockIdentifier lockIdentifier);

    void showAlertDialog(int messageResId);

    void showConfirmDialog(int code, boolean forceSync, boolean isSuccess);

    BaseDialog showConfirmDialog(int title, int message, boolean isReset, DialogUtils.ConfirmCallback listener);

    default void showConfirmation(int title, int message, boolean isReset, ConfirmDialog.Listener listener) {
        showConfirmDialog(title, message, isReset, listener);
    }

    void showAlert(int titleResId, int messageResId, String message);

    void showVisitNameDialog(String visitName, List<Parameter> parameters, TextInputPresenter.TextSubmitListener listener);
}
