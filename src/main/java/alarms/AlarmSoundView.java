/*
 * Contract for a screen listing AlarmSound entries, with calls to select, enable or loop one by an
 * int argument, show its details, and start or stop playback.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.models.AlarmSound;

public interface AlarmSoundView extends BaseView {
    void selectSound(int year);

    void setSoundEnabled(int year, boolean checked);

    void showSoundDetails(String title, String description, String mediaFilter, String soundId);

    void playSound();

    void stopSound();

    void showSounds(List<AlarmSound> alarmSounds, boolean looping);

    void setSoundLoop(int year, boolean checked);
}
