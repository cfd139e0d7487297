/*
 * Builds the request for one colleague's personnel schedule over a time range. The colleague id
 * and both dates are fixed when the action is made, and createObservable later sends them with the
 * token to the service.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule.PersonnelSchedule
import se.dravavia.tesapp.tesrest.tes.TesService
import java.text.SimpleDateFormat
import java.util.Date

class GetColleagueScheduleAction(
        colleagueId: String,
        from: Date,
        to: Date): BaseAction<PersonnelSchedule>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    private var mColleagueId: String = colleagueId
    /**
     * Both bounds are formatted once, here, to whole seconds with a numeric offset such as +0100,
     * in the JVM's default time zone.
     */
    private var mFrom: String = dateFormat.format(from)
    private var mTo: String = dateFormat.format(to)

    override fun createObservable(token: String?, tesService: TesService?): Observable<PersonnelSchedule>? {
        return tesService?.getColleagueSchedule(token, departmentGuid, mColleagueId, mFrom, mTo)
    }

}
