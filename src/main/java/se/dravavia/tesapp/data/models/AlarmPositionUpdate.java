package se.dravavia.tesapp.data.models;

/**
 * A new position of an alarm, read from the JSON of a push or broker message: "lat,lon" outdoors,
 * or the name of an indoor position.
 */
public class AlarmPositionUpdate {
    private String alarmId;
    private String alarmPosition;
    private String geoAccuracy;
    private boolean isIndoor;

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmPosition() {
        return alarmPosition;
    }

    public String getGeoAccuracy() {
        return geoAccuracy;
    }

    public boolean isIndoor() {
        return isIndoor;
    }
}
