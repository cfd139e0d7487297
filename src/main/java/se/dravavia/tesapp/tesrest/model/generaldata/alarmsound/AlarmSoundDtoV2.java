/*
 * Adds a percentage volume alongside the inherited tenths-scale volume; setVolume fills both from
 * one device value, and getVolume prefers the percentage when it is set.
 */
package se.dravavia.tesapp.tesrest.model.generaldata.alarmsound;

public class AlarmSoundDtoV2 extends AlarmSoundDto {
    private Integer volumeInPercentage;

    public Integer getVolume(int maxVolume) {
        // Fall back to the device volume when no percentage is set.
        if(volumeInPercentage == null || volumeInPercentage == -1) {
            return getDeviceVolume(maxVolume);
        }
        // For example, 40 percent with maxVolume 15 gives 6.
        return (int) Math.round(volumeInPercentage * maxVolume / 100.0);
    }

    public void setVolume(Integer deviceVolume, int maxVolume) {
        super.setDeviceVolume(deviceVolume, maxVolume);
        // deviceVolume is unboxed by the calls here, so a null value throws NullPointerException.
        this.volumeInPercentage = (int) Math.round(deviceVolume * 100.0 / maxVolume);
    }
}
