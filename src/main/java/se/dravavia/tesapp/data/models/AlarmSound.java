/*
 * Realm-persisted sound settings: a priority and sound selector, on/off flags for sound and
 * vibration, a sound URI, name and volume, and a silent-hours window bounded by two dates with its
 * own enable flag. Accessors store and return values unchanged, and toString dumps all ten
 * persisted fields for logging.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class AlarmSound extends RealmObject {
    private int priority;

    private String whichSound;
    /**
     * Neither date is checked against the other, and both are kept even while silentHoursEnabled
     * is false.
     */
    private Date startOff;
    private Date endOff;
    /**
     * Sound and vibration are two independent flags, so all four on/off combinations can be
     * stored; the TYPE_ constants below are not read by this class.
     */
    private boolean sound;
    private boolean vibration;
    private String uri;
    private String soundName;
    private int volume;
    private boolean silentHoursEnabled;

    /**
     * Static fields are ignored by Realm, so these three constants are not stored with each
     * object.
     */
    public static final int TYPE_SOUND_VIBRATON = 0;
    public static final int TYPE_SOUND_ONLY = 1;
    public static final int TYPE_VIBRATION_ONLY = 2;

    public boolean isVibration() {
        return vibration;
    }

    public boolean isSound() {
        return sound;
    }

    public int getVolume() {
        return volume;
    }

    public String getWhichSound() {
        return whichSound;
    }

    public Date getStartOff() {
        return startOff;
    }

    public Date getEndOff() {
        return endOff;
    }

    public boolean isSilentHoursEnabled() {
        return silentHoursEnabled;
    }

    public String getUri() {
        return uri;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setWhichSound(String whichSound) {
        this.whichSound = whichSound;
    }

    public void setStartOff(Date startOff) {
        this.startOff = startOff;
    }

    public void setEndOff(Date endOff) {
        this.endOff = endOff;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSilentHoursEnabled(boolean silentHoursEnabled) {
        this.silentHoursEnabled = silentHoursEnabled;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so an unset uri prints as uri='null'; the two dates
        // print through Date.toString.
        return "AlarmSound{" +
                "priority=" + priority +
                ", whichSound='" + whichSound + '\'' +
                ", startOff=" + startOff +
                ", endOff=" + endOff +
                ", sound=" + sound +
                ", vibration=" + vibration +
                ", uri='" + uri + '\'' +
                ", soundName='" + soundName + '\'' +
                ", volume=" + volume +
                ", silentHoursEnabled=" + silentHoursEnabled +
                '}';
    }
}
