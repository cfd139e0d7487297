/*
 * Bundles a connection health result with the current list of alarms in one object.
 */
package se.dravavia.tesapp.tesrest.model.generaldata

import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData

class SchedulePingDto(
        val healthyInfo: CheckConnectionReceivedData,
        val alarmsList: List<AlarmDto>
)
