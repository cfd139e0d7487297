/*
 * Describes one scheduled visit: its planned and actual start and duration, the performer,
 * approval, status and exception details.
 */
package se.dravavia.tesapp.tesrest.model.generaldata

import java.util.Date

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType

class PatientScheduleDto {
    val id: String? = null
    val plannedDuration: Int? = null
    val plannedStart: Date? = null
    val name: String? = null
    val performer: PlannedPerformerDto? = null
    /**
     * Approval is the only field that is never null; it defaults to false.
     */
    val approved: Boolean = false
    val actualStart: Date? = null
    val actualDuration: Int? = null
    val status: VisitStatusType? = null
    val exceptionComment: String? = null
    val exceptionId: String? = null
}
