/*
 * Tells whether a schedule update happened for a department and personnel id, and at what time.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated

import java.util.Date

data class ScheduleUpdated(val updated: Boolean,
                           val departmentId: String,
                           val personnelId: String,
                           val updateTime: Date)
