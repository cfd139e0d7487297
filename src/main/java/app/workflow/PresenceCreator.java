/*
 * Runs one of two database jobs inside a Realm given by DataManager.doWithRealm, chosen by the
 * kind number passed at construction. Kind 0 fills a new Presence from the stored person, saves it
 * and reports the start through ActionSender. Any other kind forwards the identifier, date and
 * alarm source to DataManager's alarm presence-time saving. The Presence passed in is changed in
 * place, so the caller can read its new GUID afterwards.
 */
package app.workflow;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

import app.sync.ActionSender;
import app.tasks.DateUtil;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Presence;

public final class PresenceCreator implements DataManager.DoWithRealm {
    /**
     * For 0, owner must be a PresenceService and presence a Presence. Every other value needs a
     * DataManager owner, an AlarmIdentifier, a Date and an AlarmSource, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final DatabaseIdentifier identifier;
    public final Object presence;
    public final Object extra;

    public PresenceCreator(Object owner, DatabaseIdentifier identifier, Object presence, Object extra, int identity) {
        this.kind = identity;
        this.owner = owner;
        this.identifier = identifier;
        this.presence = presence;
        this.extra = extra;
    }

    @Override
    public final void withRealm(Realm realm) {
        switch (this.kind) {
            case 0:
                DataManager dataManager = ((PresenceService) this.owner).dataManager;
                PersonIdentifier personIdentifier = (PersonIdentifier) this.identifier;
                // If no person matches the identifier, the getName call below throws
                // NullPointerException.
                Person person = dataManager.getPerson(realm, personIdentifier);
                Date now = DateUtil.now();
                // A random UUID becomes the presence's GUID and is also sent as the pending action
                // GUID, and later pause and stop messages use the same value.
                String pendingGuid = UUID.randomUUID().toString();
                Presence presence = (Presence) this.presence;
                presence.setGuid(pendingGuid);
                presence.setStartTime(now);
                presence.setPresence(person.getName());
                presence.setTagId((String) this.extra);
                presence.setPersonId(person.getID());
                presence.setAlarmCode(person.getAlarmCode());
                presence.setPersonSsn(person.getSSN());
                presence.setStartVerification("RFID");
                presence.setPresenceState(0);
                // The row is stored before the start is sent, and the values sent are read back
                // from this same object.
                realm.insertOrUpdate(presence);
                ActionSender sender = ((PresenceService) this.owner).actionRepository;
                String personId = presence.getPersonId();
                Date presenceStartTime = presence.getPresenceStartTime();
                String presenceStartVerification = presence.getStartVerification();
                String alarmCode = presence.getAlarmCode();
                String pendingActionGuid = presence.getGuid();
                String presenceName = presence.getPresence();
                sender.startPresence(personId, presenceStartVerification, presenceStartTime, alarmCode, pendingActionGuid, presenceName);
                break;
            default:
                ((DataManager) this.owner)._lambda$saveAlarmPresenceTime$46((AlarmIdentifier) this.identifier, (Date) this.presence, (AlarmSource) this.extra, realm);
        }

    }
}
