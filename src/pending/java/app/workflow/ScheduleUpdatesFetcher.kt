package app.workflow

import app.callbacks.DispatchingCallback2
import app.scheduler.MainThreadSchedulers
import app.wiring.AppPreferences
import operations.LoginRequest2
import presentation.ScheduleUpdatesPresenter
import rxImpl.DoOnSuccessSingle
import rxImpl.NeverObservable
import rxInterop.AsyncCall
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetScheduleHasUpdatesAction
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated
import java.util.Date

class ScheduleUpdatesFetcher(
    val session: AppPreferences,
    val serverHandler: ServerHandler,
    val presentationHandler: ScheduleUpdatesPresenter,
) {

    /**
     * With fromCache set and no stored last-update time (0L), this returns a source that never
     * emits, so no request is sent and nothing is presented.
     */
    fun fetchScheduleUpdates(fromCache: Boolean): LoginRequest2<ScheduleUpdated?> =
        if (fromCache && session.getLastScheduleUpdateTime() == 0L) {
            NeverObservable.INSTANCE as LoginRequest2<ScheduleUpdated?>
        } else {
            // Otherwise the server is asked for changes since the stored time, in the stored
            // department, and the result is presented with the same fromCache flag.
            DoOnSuccessSingle(
                AsyncCall(
                    serverHandler.addAction(
                        GetScheduleHasUpdatesAction(Date(session.getLastScheduleUpdateTime())),
                        session.getStringOrEmpty("DEPARTMENT_GUID"),
                        false
                    )
                )
                    .subscribeOn(MainThreadSchedulers.getScheduler()),
                DispatchingCallback2(
                    13,
                    ScheduleUpdateForwarder(this, fromCache)
                )
            )
        }
}
