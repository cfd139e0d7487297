/*
 * Converts a server response, which must be a list of PatientScheduleDto, into timeline events and
 * returns them as a new list in TimelineEvent's natural order. An empty list gives an empty
 * result.
 */
package app.visits

import timeline.TimelineEvent
import se.dravavia.tesapp.tesrest.model.generaldata.PatientScheduleDto

class PatientScheduleSorter : (Any) -> Any {

    override fun invoke(list: Any): Any {
        val patientScheduleEntries = list as List<PatientScheduleDto>
        val timelineEvents = ArrayList<TimelineEvent>(patientScheduleEntries.size)
        for (patientScheduleDto in patientScheduleEntries) {
            timelineEvents.add(TimelineEvent(patientScheduleDto))
        }
        return timelineEvents.sorted()
    }
}
