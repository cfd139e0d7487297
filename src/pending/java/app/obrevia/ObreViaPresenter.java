package app.obrevia;

import app.view.BaseView;
import app.workflow.AlarmSource;

import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Presence;

/**
 * Drives the ongoing-actions list; setActionType must be called before any items are collected.
 */
public interface ObreViaPresenter extends BaseView<ObreViaView> {
    void setActionType(OngoingActionType ongoingActionType);

    void handlePresence(Presence presence, AlarmSource alarmSource);

    void updateAlarmState(AlarmIdentifier alarmIdentifier, boolean z);

    void onTagScanned(String str);

    void requestAssistance(Presence presence);
}
