/*
 * Builds the request for a patient's schedule between two dates. The dates are fixed as strings
 * when the action is made; the call itself is made later through createObservable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.generaldata.PatientScheduleDto
import se.dravavia.tesapp.tesrest.tes.TesService
import java.text.SimpleDateFormat
import java.util.Date

class GetPatientScheduleAction(personId: String, from: Date, to: Date): BaseAction<List<PatientScheduleDto>>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    private var mPersonId: String = personId
    /**
     * Formatted to whole seconds with a numeric zone offset, in the JVM's default time zone.
     */
    private var mFrom: String = dateFormat.format(from)
    private var mTo: String = dateFormat.format(to)

    /**
     * A null service gives a null result instead of a request.
     */
    override fun createObservable(token: String?, tesService: TesService?): Observable<List<PatientScheduleDto>>? {
        return tesService?.getPatientSchedule(token, departmentGuid, mPersonId, mFrom, mTo)
    }

}
