/*
 * Function object used in the map and doOnNext steps of the presenters' timeline streams. Its mode
 * decides both the input type it expects and the presenter it must be given.
 */
package app.visits

import timeline.TimelineEvent
import app.sync.DtoMapper
import se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule.PersonnelSchedule
import java.util.Collections

// Mode 0 turns a colleague's personnel schedule into sorted timeline events;
// any other mode shows the given timeline events in the patient view.
class ScheduleMapper(val presenter: BasePresenter<*>, val i: Int) : (Any) -> Any {
    override fun invoke(list: Any): Any {
        when (i) {
            0 -> {
                val personnelSchedule = list as PersonnelSchedule
                // In mode 0 this throws ClassCastException unless the presenter is a
                // ColleaguePresenter, whose dependencies supply the context and data manager for
                // each visit event.
                val actionDataToTimelineEvents = presenter as ColleaguePresenter
                val timelineEvents2 = ArrayList<TimelineEvent>()
                val visitDependencies = actionDataToTimelineEvents.router
                for (singleVisitDto in personnelSchedule.visits) {
                    timelineEvents2.add(TimelineEvent(
                        DtoMapper.toScheduleVisit(singleVisitDto), visitDependencies.context, visitDependencies.dataManager
                    ))
                }
                // groupVisits may be null or empty, and in either case it is skipped.
                if (personnelSchedule.groupVisits != null && !personnelSchedule.groupVisits.isEmpty()) {
                    for (grouppedVisitDto in personnelSchedule.groupVisits) {
                        timelineEvents2.add(
                            TimelineEvent(
                                DtoMapper.toScheduleVisit(grouppedVisitDto),
                                visitDependencies.context,
                                visitDependencies.dataManager
                            )
                        )
                    }
                }
                for (activityDto in personnelSchedule.activities) {
                    timelineEvents2.add(TimelineEvent(DtoMapper.toPersonnelActivity(activityDto)))
                }
                // Sorts in place by TimelineEvent's natural order, so visits, group visits and
                // activities end up interleaved rather than grouped by kind.
                Collections.sort(timelineEvents2)
                return timelineEvents2
            }
            else -> {
                val timelineEvents = list as List<TimelineEvent>
                // Throws ClassCastException unless the presenter is a PatientPresenter; the
                // returned Unit carries no data.
                val patientPresenter = presenter as PatientPresenter
                patientPresenter.view.showEntries(timelineEvents)
                return Unit
            }
        }
    }
}
