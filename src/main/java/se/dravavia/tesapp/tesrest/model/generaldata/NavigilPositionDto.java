/*
 * Position report; the time and coordinates stay strings for callers to parse, while the accuracy,
 * battery and signal readings are ints.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

public class NavigilPositionDto {
    public String mqttMessageId;
    public String deviceSerialNumber;
    public String timestampUtc;
    public String latitude;
    public String longitude;
    public int accuracy;
    public int batteryVoltage;
    public int batteryLevel;
    public int gsmSignalLevel;
}
