package alarms2;

import java.util.Objects;

/**
 * What the emergency alarm dialog shows of one alarm. Equal data counts as one pending alarm.
 */
public final class AlarmData {
    public final String alarmId;
    public final String unseenEmergencyAlarmId;
    public final String alarmType;
    public final String indoorPositionName;
    public final String personNameOrCode;
    public final String ssnValue;
    public final String geoCoordinates;
    public final boolean showIndoorPosition;
    public final boolean showMapButton;

    public AlarmData(String alarmId, String unseenEmergencyAlarmId, String alarmType, String indoorPositionName,
                     String personNameOrCode, String ssnValue, String geoCoordinates, boolean showIndoorPosition,
                     boolean showMapButton) {
        this.alarmId = alarmId;
        this.unseenEmergencyAlarmId = unseenEmergencyAlarmId;
        this.alarmType = alarmType;
        this.indoorPositionName = indoorPositionName;
        this.personNameOrCode = personNameOrCode;
        this.ssnValue = ssnValue;
        this.geoCoordinates = geoCoordinates;
        this.showIndoorPosition = showIndoorPosition;
        this.showMapButton = showMapButton;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AlarmData)) {
            return false;
        }
        AlarmData that = (AlarmData) other;
        return Objects.equals(alarmId, that.alarmId) && Objects.equals(unseenEmergencyAlarmId, that.unseenEmergencyAlarmId)
                && Objects.equals(alarmType, that.alarmType) && Objects.equals(indoorPositionName, that.indoorPositionName)
                && Objects.equals(personNameOrCode, that.personNameOrCode) && Objects.equals(ssnValue, that.ssnValue)
                && Objects.equals(geoCoordinates, that.geoCoordinates) && showIndoorPosition == that.showIndoorPosition
                && showMapButton == that.showMapButton;
    }

    @Override
    public int hashCode() {
        return Objects.hash(alarmId, unseenEmergencyAlarmId, alarmType, indoorPositionName, personNameOrCode, ssnValue,
                geoCoordinates, showIndoorPosition, showMapButton);
    }
}
