package se.dravavia.tesapp.tesrest.model.generaldata.alarmsound;

import java.util.Map;

/**
 * The user's alarm sound settings kept on the server: the alarm signal and a sound per priority.
 */
public class AlarmSoundSettingsDto {
    public boolean alarmSignal;
    public Map<PriorityType, AlarmSoundDtoV2> alarmSounds;

    public AlarmSoundDtoV2 getAlarmSound(int priority) {
        return alarmSounds.get(PriorityType.valueOf("priority" + priority));
    }
}
