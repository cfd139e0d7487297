package se.dravavia.tesapp.data.realm;

import io.realm.annotations.RealmModule;

import app.mmp.MmpRealmObject;

import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.data.models.CareRecipientPosition;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.models.Relative;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;

/**
 * The schema of a user's session Realm, as its generated mediator lists it; RealmFactory opens
 * every session-*.realm with this module.
 */
@RealmModule(
        classes = {
                Action.class,
                ActionDataImpl.class,
                Activity.class,
                Alarm.class,
                AlarmForward.class,
                AlarmLogEntry.class,
                AlarmSound.class,
                Attachment.class,
                CareRecipientPosition.class,
                ChatMessage.class,
                ChatMessageUnseen.class,
                CoWorkerInfo.class,
                ColleagueInfo.class,
                Department.class,
                DetachedVisit.class,
                FirmwareSignature.class,
                FirmwareVersion.class,
                LockHistory.class,
                LockInfo.class,
                LssPlannedShift.class,
                LssShift.class,
                LssWorkShift.class,
                Message.class,
                MissedAlarmEntry.class,
                MmpRealmObject.class,
                NextPlannedVisitInfo.class,
                Note.class,
                Parameter.class,
                PerformerRelay.class,
                Peripheral.class,
                Person.class,
                PersonnelActivity.class,
                PersonnelInfo.class,
                Presence.class,
                se.dravavia.tesapp.data.models.RealmModule.class,
                RealmRole.class,
                Relative.class,
                ScheduleVisit.class,
                ScheduledService.class,
                Service.class,
                ServiceId.class,
                SessionUser.class,
                StoredFeature.class,
                TBDN.class,
                UnseenEmergencyAlarm.class,
                Visit.class,
                WorkShift.class
        }
)
public class SessionSchemaModule {
}
