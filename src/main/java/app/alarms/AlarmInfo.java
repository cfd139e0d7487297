package app.alarms;

/**
 * One alarm device of a person, as the person list from the server gives it: the device's code
 * and the number it calls back on.
 */
public final class AlarmInfo {
    public final String personId;
    public final String code;
    public final String callbackNumber;

    public AlarmInfo(String personId, String code, String callbackNumber) {
        this.personId = personId;
        this.code = code;
        this.callbackNumber = callbackNumber;
    }
}
