/*
 * Starts, pauses and stops a person's presence, each time updating the local database through
 * DataManager and then informing the server through ActionSender. Starting is delegated to
 * PresenceCreator inside a Realm, and the GUID it assigns identifies the presence in later pause
 * and stop messages. canStartPresence limits how many presences and alarms with presences may be
 * active together.
 */
package app.workflow;

import java.util.Date;

import app.sync.ActionSender;
import app.tasks.DateUtil;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PausePresenceAction;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.PausePresenceSentData;

public final class PresenceService {
    public final DataManager dataManager;
    public final ActionSender actionRepository;

    public PresenceService(DataManager dataManager, ActionSender actionRepository) {
        this.dataManager = dataManager;
        this.actionRepository = actionRepository;
    }

    /**
     * Counts 1 for a presence found by getActivePresence, 1 for one found by getPresence(0), and
     * adds the count of alarms with a presence. Starting is allowed only while that sum is below
     * 2. For example, no active presence, nothing from getPresence(0) and one alarm give 1, so the
     * result is true. The same with an active presence gives 2, so the result is false.
     */
    public final boolean canStartPresence() {
        Presence activePresence = this.getActivePresence();
        byte active = (byte) (activePresence != null ? 1 : 0);

        DataManager dataManager = this.dataManager;
        Presence activeAlarm = dataManager.getPresence(0);
        if (activeAlarm != null) {
            ++active;
        }

        return (int) (dataManager.alarmWithPresenceCount() + (long) active) < 2;
    }

    public final void stopPresence(Presence presence, String stopReason, String stopActor) {
        // The stop state is saved first because the stop time, verification and reason sent below
        // are read back from the updated presence.
        this.dataManager.setPresenceStopState(presence, DateUtil.now(), stopActor, stopReason);
        ActionSender actionSender = this.actionRepository;
        String personId = presence.getPersonId();
        Date presenceStartTime = presence.getPresenceStartTime();
        String startVerification = presence.getStartVerification();
        String alarmCode = presence.getAlarmCode();
        String guid = presence.getGuid();
        Date presenceStopTime = presence.getPresenceStopTime();
        String stopVerification = presence.getStopVerfication();
        String reason = presence.getReason();
        String presenceName = presence.getPresence();
        actionSender.stopPresence(personId, presenceStartTime, startVerification, alarmCode, guid, presenceStopTime, stopVerification, reason, presenceName);
    }

    public final Presence getActivePresence() {
        return this.dataManager.getPresence(3);
    }

    public final void pausePresence(Presence presence, int state) {
        DataManager dataManager = this.dataManager;
        dataManager.updatePresenceState(presence, state);

        ActionSender actionSender = this.actionRepository;
        actionSender.getClass();
        PausePresenceAction action = new PausePresenceAction();
        // isPause is read after updatePresenceState, so the message carries the state just set.
        PausePresenceSentData pausePresenceSentData = new PausePresenceSentData(presence.getGuid(), presence.isPause());
        action.setPausePresenceSentData(pausePresenceSentData);
        String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionSender.actionHandler.addAction(action, departmentGuid);
    }

    public final String startPresence(PersonIdentifier personIdentifier, String tagId) {
        Presence presence = new Presence();
        PresenceCreator creator = new PresenceCreator(this, personIdentifier, presence, tagId, 0);
        // The GUID is read once doWithRealm returns, which relies on the creator having set it by
        // then.
        dataManager.doWithRealm(creator);

        String guid = presence.getGuid();

        return guid;
    }
}
