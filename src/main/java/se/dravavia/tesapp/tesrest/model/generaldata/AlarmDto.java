/*
 * Alarm record with public fields plus numeric constants for alarm types, protocols and priority.
 * isNavigilAlarm is static and takes protocol and type as arguments, so it classifies values
 * without needing an AlarmDto instance.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

public class AlarmDto {

    public static final int NAVIGIL_SOS_REQUEST_ALARM_TYPE = 10;
    public static final int NAVIGIL_MAN_DOWN_ALARM_TYPE = 46;
    public static final int ASSISTANCE_ALARM_TYPE = 34;
    public static final int NAVIGIL_NO_MOVEMENT_ALARM_TYPE = 70;
    public static final int NAVIGIL_BATTERY_CRITICAL_ALARM_TYPE = 76;
    public static final int NAVIGIL_GEOFENCE_ALARM_TYPE = 98;
    public static final int NAVIGIL_HOME_BEACON_ALARM_TYPE = 101;
    public static final int NAVIGIL_TECHNICAL_ALARM_TYPE = 105;
    public static final int IPACS_PROTOCOL = 4;
    public static final int REST_PROTOCOL = 14;
    public static final int EMERGENCY_PRIORITY = 0;

    public String alarmId;
    public Date timestamp;
    public String alarmCode;
    public String alarmType;
    public String alarmTypeDescription;
    public Integer protocol;
    public Integer revokeTimeout;
    public Integer priority;
    public Boolean ipacs;
    public String responsePerson;
    public String alarmText;
    public PersonDto personInfo;
    public String videoURL;
    public String color;
    public Boolean requiresPresence;
    public Boolean requiresAction;
    public Boolean requiresReason;
    public int currentStep;
    public String geoCoordinates;
    public String geoAccuracy;
    public Boolean voiceAlarm;
    public String wlrPositionName;

    /**
     * protocol is an int, so passing a null Integer, such as an unset protocol field, throws on
     * unboxing before this method runs.
     */
    public static boolean isNavigilAlarm(int protocol, String alarmType) {
        boolean isNavigilAlarm = false;

        // Only protocol 14 with a non-null type is inspected; every other protocol, including 4,
        // returns false.
        if(REST_PROTOCOL == protocol && alarmType != null) {
            try {
                // The type arrives as text and must parse as a plain integer: "46" matches, while
                // " 46" or "abc" throws, is caught below and gives false.
                int alarmTypeInt = Integer.parseInt(alarmType);
                // Seven type codes count; ASSISTANCE_ALARM_TYPE (34) is not among them, so (14,
                // "34") returns false.
                switch (alarmTypeInt) {
                    case NAVIGIL_SOS_REQUEST_ALARM_TYPE:
                    case NAVIGIL_NO_MOVEMENT_ALARM_TYPE:
                    case NAVIGIL_BATTERY_CRITICAL_ALARM_TYPE:
                    case NAVIGIL_MAN_DOWN_ALARM_TYPE:
                    case NAVIGIL_GEOFENCE_ALARM_TYPE:
                    case NAVIGIL_HOME_BEACON_ALARM_TYPE:
                    case NAVIGIL_TECHNICAL_ALARM_TYPE:
                        isNavigilAlarm = true;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // Nothing to do here
            }
        }
        return isNavigilAlarm;
    }

}
