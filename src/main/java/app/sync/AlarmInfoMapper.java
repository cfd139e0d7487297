/*
 * Maps one alarm-info DTO of a fixed person to an AlarmInfo, pairing that person's id with the
 * DTO's serial number and callback number.
 */
package app.sync;

import java.util.function.Function;

import app.alarms.AlarmInfo;

import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

public final class AlarmInfoMapper implements Function<PersonDto.AlarmInfoDto, AlarmInfo> {
    public final PersonDto person;

    public AlarmInfoMapper(PersonDto person) {
        this.person=person;
    }

    @Override
    final public AlarmInfo apply(PersonDto.AlarmInfoDto alarmInfoDto) {
        return new AlarmInfo(person.id, alarmInfoDto.getSerialNumber(), alarmInfoDto.getCallbackNumber());
    }
}
