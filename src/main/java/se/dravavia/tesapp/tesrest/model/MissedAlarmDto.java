/*
 * Plain public-field record of one missed alarm: its id, time, code, type description and the
 * affected person.
 */
package se.dravavia.tesapp.tesrest.model;

import java.util.Date;

import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

@SuppressWarnings("unused")
public class MissedAlarmDto {

    public String alarmId;
    public Date timestamp;
    public String alarmCode;
    public String alarmTypeDescription;
    public PersonDto personInfo;


}
