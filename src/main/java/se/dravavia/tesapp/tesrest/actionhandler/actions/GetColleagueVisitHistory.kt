/*
 * Builds the request for one colleague's visit history between two dates. The dates are turned
 * into strings at construction, so changing the Date objects afterwards does not change the
 * request.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData
import se.dravavia.tesapp.tesrest.tes.TesService
import java.text.SimpleDateFormat
import java.util.Date

open class GetColleagueVisitHistory(id: String, from: Date, to: Date): BaseAction<List<VisitReceivedData>>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    private val mColleagueId: String = id
    private val mFrom: String = dateFormat.format(from)
    private val mTo: String = dateFormat.format(to)

    /**
     * With no service this returns null and no request is built; otherwise the stored strings and
     * departmentGuid are passed unchanged.
     */
    override fun createObservable(token: String?, tesService: TesService?):
            Observable<List<VisitReceivedData>>? {
        return tesService?.getColleagueVisitHistory(token, departmentGuid, mColleagueId, mFrom, mTo)
    }
}
