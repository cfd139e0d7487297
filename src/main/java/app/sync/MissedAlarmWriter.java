/*
 * Realm transaction that writes one MissedAlarmEntry per MissedAlarmDto in the list. It copies id,
 * code, type description and timestamp, and derives a display name and SSN from the optional
 * person info. The c0 call on MissedAlarmEntry runs once per execute, before any entry is written.
 */
package app.sync;

import io.realm.Realm;

import java.util.List;

import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.tesrest.model.MissedAlarmDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

public final class MissedAlarmWriter implements Realm.Transaction {
    public final List<MissedAlarmDto> alarms;

    public MissedAlarmWriter(List<MissedAlarmDto> alarms) {
        this.alarms = alarms;
    }

    @Override
    public void execute(Realm realm) {
        realm.c0(MissedAlarmEntry.class);
        for (MissedAlarmDto missedAlarmDto : alarms) {
            MissedAlarmEntry missedAlarmEntry = new MissedAlarmEntry();
            missedAlarmEntry.setID(missedAlarmDto.alarmId);
            missedAlarmEntry.setCode(missedAlarmDto.alarmCode);
            missedAlarmEntry.setTypeDescription(missedAlarmDto.alarmTypeDescription);
            StringBuilder personName = new StringBuilder();

            if (missedAlarmDto.personInfo != null) {
                if (missedAlarmDto.personInfo.lastName != null) {
                    personName.append(missedAlarmDto.personInfo.lastName);
                }

                // The first name goes in front of any last name, separated by a space. For
                // example, first "F" with last "L" gives "F L", and either part alone stands by
                // itself.
                if (missedAlarmDto.personInfo.firstName != null) {
                    if (personName.length() > 0) {
                        personName.insert(0, " ");
                    }
                    personName.insert(0, missedAlarmDto.personInfo.firstName);
                }
            }
            // When neither name part is present, the alarm code is stored as the person name.
            missedAlarmEntry.setPersonName(personName.length() > 0 ? personName.toString() : missedAlarmDto.alarmCode);
            // Without person info the SSN is stored as an empty string. With person info the ssn
            // is copied even if it is null.
            missedAlarmEntry.setPersonSSN(missedAlarmDto.personInfo != null ? missedAlarmDto.personInfo.ssn : "");
            missedAlarmEntry.setTime(missedAlarmDto.timestamp);
            realm.Y(missedAlarmEntry);
        }
    }
}
