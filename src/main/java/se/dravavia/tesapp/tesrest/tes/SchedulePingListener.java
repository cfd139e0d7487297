package se.dravavia.tesapp.tesrest.tes;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto;

/**
 * Gets the alarms that a scheduled ping returned, with the uuid of the DM80 that answered.
 */
public interface SchedulePingListener {
    void gotResponse(List<AlarmDto> alarms, String dm80Uuid);
}
