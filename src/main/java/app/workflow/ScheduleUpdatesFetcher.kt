/*
 * Asks the server whether the schedule changed since the last stored update time, sending the
 * department GUID read from preferences. singleOrError makes the Single fail unless the server
 * emits exactly one item. On success, a callback wraps ScheduleUpdateForwarder to hand the result
 * on. When reading from cache with no stored time (0), the returned Single never emits, so
 * subscribers wait indefinitely.
 */
package app.workflow

import app.callbacks.DispatchingCallback2
import app.wiring.AppPreferences
import presentation.ScheduleUpdatesPresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetScheduleHasUpdatesAction
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated
import java.util.Date

class ScheduleUpdatesFetcher(
    val session: AppPreferences,
    val serverHandler: ServerHandler,
    val presentationHandler: ScheduleUpdatesPresenter,
) {

    fun fetchScheduleUpdates(fromCache: Boolean): Single<ScheduleUpdated?> =
        if (fromCache && session.getLastScheduleUpdateTime() == 0L) {
            Single.never<ScheduleUpdated?>()
        } else {
            serverHandler.addAction(
                GetScheduleHasUpdatesAction(Date(session.getLastScheduleUpdateTime())),
                session.getStringOrEmpty("DEPARTMENT_GUID"),
                false
            )
                .singleOrError()
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(
                    DispatchingCallback2(
                        13,
                        ScheduleUpdateForwarder(this, fromCache)
                    )
                )
        }
}
