package se.dravavia.tesapp.data.models;

/**
 * Who took an alarm, as a push message or the broker tells the other devices; read from JSON or
 * made from a bare alarm id.
 */
public class AlarmTakenBy {
    private String alarmId;
    private String takenBy;

    public AlarmTakenBy(String alarmId, String takenBy) {
        this.alarmId = alarmId;
        this.takenBy = takenBy;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getTakenBy() {
        return takenBy;
    }
}
