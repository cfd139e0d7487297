/*
 * Asks the server whether schedules have changed since a given moment. That moment is formatted
 * once at construction and sent with the token and departmentGuid.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated
import se.dravavia.tesapp.tesrest.tes.TesService
import java.text.SimpleDateFormat
import java.util.Date

class GetScheduleHasUpdatesAction (latestCheckDate: Date): BaseAction<ScheduleUpdated>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    /**
     * Whole seconds with a numeric offset such as +0100, in the default time zone.
     */
    private val latestCheck: String = dateFormat.format(latestCheckDate)

    override fun createObservable(token: String?, tesService: TesService?): Observable<ScheduleUpdated>? {
        return tesService?.getScheduleHasUpdates(token, departmentGuid, latestCheck)
    }

}
