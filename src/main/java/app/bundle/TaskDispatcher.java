/*
 * Each kind expects its own pair of object types and casts target and argument to them at the
 * start of its branch, so a mismatched pair throws ClassCastException there. Any kind without a
 * branch makes run return without doing anything. The branches cover: reporting a lock task's
 * error, loading chat messages, reading a lock's settings over one Bluetooth connection, raising a
 * permission alert, deleting a Realm record, showing lock info, listing a lock's persons, and
 * merging registration results. Since all three fields are final, run may be called again with the
 * same effect.
 */
package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import alerts.Alert;
import alerts.AlertPriority;
import alerts.AlertType;
import alerts.ui.BaseActivity;
import app.sync.AlarmConnectionWatcher;

import app.ui2.DialogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;

import app.lock.list.LockListPresenter;

import lockcommand.ReadExtendedSettingsCommand;
import lockcommand.ReadSettingsCommand;
import lockcommand.ReadStatusBytesCommand;
import lockcommand.ResponseHeader;

import app.ixletia.BtSetCommunicator;

import channel.LockConnection;
import channel.LockConnectionFactory;

import lock.protocol.FirmwareVersion2;
import lock.protocol.LockConfig;
import lock.protocol.LockInfo2;

import app.permission.LockController;

import app.lockcontrol.NullLockAdapter;

import app.lock.LockRegistrationPresenter;

import alarms.LockRecordView;

import app.mmp.MmpRealmObject;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;

import io.realm.Realm;
import io.realm.RealmObject;
import timber.log.Timber;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on the given target and argument.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run; only 9, 10, 11, 16, 18, 19, 20 and 21 have one.
     */
    public final int kind;
    /**
     * Cast inside the chosen branch to the type that branch needs, for example a
     * LockRegistrationPresenter for kinds 20 and 21.
     */
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                ErrorCode status = (ErrorCode) this.argument;
                LockController.LockTaskBase handler = (LockController.LockTaskBase) this.target;
                try {
                    // Dismissing the progress first means it is gone whichever message branch
                    // below runs, including the default.
                    handler.progress.dismiss();
                    // Ordinals 2, 3, 4 and every unlisted ordinal show the handler's own failure
                    // message. Ordinals 7 to 10 open an alert dialog with fixed resource ids.
                    // Ordinal 11 shows one fixed message in place of the handler's.
                    switch (status.ordinal()) {
                        case 2:
                            handler.activity.navigator.showMessage(handler.getFailureResId());
                            return;
                        case 3:
                            handler.activity.navigator.showMessage(handler.getFailureResId());
                            return;
                        case 4:
                            handler.activity.navigator.showMessage(handler.getFailureResId());
                            return;
                        case 7:
                            DialogUtils.showAlertDialog(handler.activity, 2131952007, 2131951748, null);
                            return;
                        case 8:
                            DialogUtils.showAlertDialog(handler.activity, 2131952524, 2131952407, null);
                            return;
                        case 9:
                            DialogUtils.showAlertDialog(handler.activity, 2131952524, 2131951863, null);
                            return;
                        case 10:
                            DialogUtils.showAlertDialog(handler.activity, 2131952524, 2131951989, null);
                            return;
                        case 11:
                            handler.activity.navigator.showMessage(2131952459);
                            return;
                        default:
                            handler.activity.navigator.showMessage(handler.getFailureResId());
                            return;
                    }
                } catch (IllegalArgumentException unused) {
                    return;
                }
            }
            case 10: {
                AppGcmListenerService appGcmListenerService = (AppGcmListenerService) this.target;
                String reference = (String) this.argument;
                // The personnel id is read twice from the session. The first read, together with
                // reference, asks the data manager for a sequence number, which becomes the first
                // argument of loadChatMessages.
                TESApp.appComponent.engineProvider.get().loadChatMessages(appGcmListenerService.dataManager.getSeqNumberBetween(appGcmListenerService.sessionManager.getStringOrEmpty("PERSONNEL_ID"), reference), appGcmListenerService.sessionManager.getStringOrEmpty("PERSONNEL_ID"), reference, false);
                return;
            }
            case 11: {
                LockCallback lockDevice = (LockCallback) this.argument;
                BtSetCommunicator reader = (BtSetCommunicator) this.target;
                // Stays null if connect throws, so the finally block closes only a connection that
                // was opened.
                LockConnection connection = null;
                try {
                    String address = lockDevice.device.getAddress();
                    Timber.d("%s Getting configuration from %s", reader, address);
                    ReadSettingsCommand statusCommand = new ReadSettingsCommand();
                    ReadExtendedSettingsCommand settingsCommand = new ReadExtendedSettingsCommand();
                    settingsCommand.extendedSettings = null;
                    ReadStatusBytesCommand versionCommand = new ReadStatusBytesCommand();
                    versionCommand.statusBytes = null;
                    // All three commands share this connection. Each one is sent and its response
                    // read before the next is sent, in the order settings, extended settings,
                    // status bytes.
                    connection = LockConnectionFactory.connect(address);
                    connection.send(statusCommand);
                    statusCommand.readResponse(null, connection);
                    connection.send(settingsCommand);
                    settingsCommand.readResponse(null, connection);
                    connection.send(versionCommand);
                    versionCommand.readResponse(null, connection);
                    LockInfo2 statusData = statusCommand.settings;
                    LockConfig settingsData = settingsCommand.extendedSettings;
                    FirmwareVersion2 versionData = versionCommand.statusBytes;
                    NullLockAdapter configuration = new NullLockAdapter();
                    configuration.flags = statusData;
                    configuration.settings = settingsData;
                    HashMap<String, Object> hashMap = reader.deviceInfo;
                    hashMap.put("firmware version", versionData.toVersionString());
                    ResponseHeader battery = statusCommand.header;
                    // A missing response header is recorded as level -1 rather than skipping the
                    // key.
                    hashMap.put("batt level", Integer.valueOf(battery != null ? battery.batteryLevel : -1));
                    hashMap.put("batt status", BtSetCommunicator.getBatteryStatus(statusCommand));
                    hashMap.put("serial number", new String(statusCommand.settings.serialNumber));
                    hashMap.put("device name", BtSetCommunicator.lockModelName(statusCommand.settings.lockType));
                    // The device map is published before onLockFound receives the assembled
                    // configuration.
                    reader.sessionInfo.updateDevices(reader.deviceInfo);
                    Timber.i("%s lock config received.", reader);
                    reader.sessionInfo.onLockFound(configuration);
                    // Pending timeout callbacks are removed only on this success path; after any
                    // failure below they stay posted.
                    reader.timeoutHandler.removeCallbacksAndMessages(null);
                } catch (LockException e) {
                    Timber.e(e, "BT got LockException when requesting operation.");
                    reader.handleLockException(e);
                } catch (IOException e) {
                    Timber.e(e, "BT got IOException when requesting configuration.");
                    reader.reportResult((short) 1, ErrorCode.CONNECTION_FAILED);
                } catch (Exception e) {
                    Timber.e(e, "BT got Exception when requesting configuration.");
                    reader.reportResult((short) 1, ErrorCode.UNKNOWN);
                } finally {
                    if (connection != null) {
                        connection.close();
                    }
                }
                return;
            }
            case 16: {
                // ServerConnectionReceiver: a permission the app lacks goes onto the alert sheet
                // of the screen the watcher knows; with no screen it is dropped.
                BaseActivity notifier = ((AlarmConnectionWatcher) this.target).alarmHandler;
                Bundle bundle = new Bundle();
                bundle.putString("extra_permission", (String) this.argument);
                AlertPriority priority = AlertPriority.High;
                AlertType type = AlertType.PermissionRequired;
                Alert alert = new Alert(priority, type, null, bundle);
                // A watcher that has a screen but no view model also drops the alert, after it has
                // been built.
                if (notifier != null && notifier.viewModel != null) {
                    notifier.viewModel.getAlertRepository().add(alert);
                }
                return;
            }
            case 18: {
                RealmObject record = (MmpRealmObject) this.target;
                // Validity is read before the transaction, because deleting from a record that is
                // no longer valid would fail.
                boolean valid = record.isValid();
                Realm realm = (Realm) this.argument;
                if (valid) {
                    realm.k0(transactionRealm -> record.deleteFromRealm());
                }
                // The realm passed as argument is closed whether or not a delete happened, so this
                // task owns it from the moment it is created.
                realm.close();
                return;
            }
            case 19: {
                LockListPresenter task = (LockListPresenter) this.target;
                task.personRepository.showLockInfo(task.dataManager, (LockIdentifier) this.argument);
                return;
            }
            case 20: {
                LockRegistrationPresenter presenter = (LockRegistrationPresenter) this.target;
                LockRecordView view = presenter.view;
                DataManager dataManager = presenter.dataManager;
                LockIdentifier lock = (LockIdentifier) this.argument;
                view.loadRecords(dataManager, lock);
                // Names are joined with ", " only between entries, so persons A, B and C give "A,
                // B, C". An empty list gives an empty string.
                List<PersonIdentifier> lockPersons = dataManager.getLockPersons(lock);
                StringBuilder builder = new StringBuilder();
                boolean hasOtherPerson = false;
                Iterator<PersonIdentifier> iterator = lockPersons.iterator();
                while (iterator.hasNext()) {
                    PersonIdentifier identifier = iterator.next();
                    builder.append(identifier.getName());
                    if (iterator.hasNext()) {
                        builder.append(", ");
                    }
                    // The note is shown only when at least one person differs from the presenter's
                    // own person. It then lists every name, including that person's. A lock whose
                    // only person is the presenter's own gets no note.
                    if (!TextUtils.equals(identifier.getIdentifier(), presenter.person.personIdentifier().getIdentifier())) {
                        hasOtherPerson = true;
                    }
                }
                if (hasOtherPerson) {
                    presenter.view.showRecordNote(builder.toString());
                }
                return;
            }
            case 21: {
                LockRegistrationPresenter presenter = (LockRegistrationPresenter) this.target;
                // Colons are stripped so the lookup key matches the stored form, for example
                // "AA:BB:CC" becomes "AABBCC".
                String replace = presenter.pendingRecord.deviceAddress().replace(":", "");
                LockIdentifier lock = presenter.dataManager.getLock(replace);
                HashMap values = (HashMap) this.argument;
                // When the lock already exists, registration ends. The pending record is cleared
                // and the values go to applyResults.
                if (lock != null) {
                    presenter.lockIdentifier = lock;
                    presenter.pendingRecord = null;
                    presenter.registering = false;
                    presenter.applyResults(values);
                    return;
                }
                // The with call returns the record that replaces pendingRecord, so each entry
                // builds on the record produced by the previous one.
                values.forEach((key, value) -> presenter.pendingRecord = presenter.pendingRecord.with((String) key, value));
                // The posted lambda reads pendingRecord when it runs, not when it is posted.
                presenter.handler.post(() -> presenter.view.showRecord(presenter.pendingRecord));
                return;
            }
        }
    }
}
