/*
 * Runs a push-message follow-up chosen by kind. Kind 0 records the identifier as an enabled
 * feature for the current personnel id; any other kind handles a forwarded alarm.
 */
package service.callbacks;

import bluetooth.BluetoothSettings;

import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmForwardIdentifier;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;

public final class GcmNotificationTask implements Runnable {
    public final int kind;
    public final AppGcmListenerService service;
    public final String identifier;

    public GcmNotificationTask(final AppGcmListenerService service, final String identifier, final int kind) {
        this.kind = kind;
        this.service = service;
        this.identifier = identifier;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final AppGcmListenerService service = this.service;
                // The personnel id is read from the session manager under the "PERSONNEL_ID" key.
                service.dataManager.addEnabledFeature(service.sessionManager.getStringOrEmpty("PERSONNEL_ID"), this.identifier);
                break;
            }
            default: {
                final AppGcmListenerService service = this.service;
                final DataManager dataManager = service.dataManager;
                final String identifier = this.identifier;
                // If no forwarded alarm exists for this identifier, nothing happens.
                final AlarmForwardIdentifier forwardAlarm = dataManager.getForwardAlarm(identifier);
                if (forwardAlarm != null) {
                    // The colleague info is read before the alarm is deleted, because deletion
                    // happens whether or not the colleague is known.
                    final ColleagueInfoRecord colleagueInfo = service.dataManager.getColleagueInfo(forwardAlarm.getColleagueId());
                    service.dataManager.deleteForwardedAlarm(new AlarmIdentifier(identifier));
                    // The notification is shown only when colleague info exists, with the
                    // colleague's name formatted into the message string.
                    if (colleagueInfo != null) {
                        final BluetoothSettings connectionRepository = service.connectionRepository;
                        connectionRepository.showNotification(2131231267, 2131100543, connectionRepository.context.getString(2131951687, new Object[] { colleagueInfo.name() }));
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
}
