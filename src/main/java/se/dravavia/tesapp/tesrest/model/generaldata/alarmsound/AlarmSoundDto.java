/*
 * Holds alarm sound preferences, storing the volume in tenths of the device maximum and converting
 * it to and from a device scale whose maximum the caller passes in.
 */
package se.dravavia.tesapp.tesrest.model.generaldata.alarmsound;

public class AlarmSoundDto {
    public Boolean vibration;
    public Boolean sound;
    private Integer volume;
    public String soundFile;
    public Boolean quietHours;
    public String quietFrom;
    public String quietTo;

    public Integer getDeviceVolume(int maxVolume) {
       if (volume == null) return null;
       // For example, volume 5 with maxVolume 15 gives 7.5, which rounds to 8.
       return (int) Math.round(volume * maxVolume / 10.0);
    }

    public void setDeviceVolume(int volume, int maxVolume) {
        this.volume = (int) Math.round(volume * 10.0 / maxVolume);
    }
}
