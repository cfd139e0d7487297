/*
 * Adapts a schedule update to a callback function that passes it, with the stored fromCache flag,
 * to the fetcher's presenter.
 */
package app.workflow

import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated

class ScheduleUpdateForwarder(
    val fetcher: ScheduleUpdatesFetcher,
    val fromCache: Boolean,
) : (ScheduleUpdated?) -> Unit {
    override operator fun invoke(updated: ScheduleUpdated?) {
        fetcher.presentationHandler.present(updated!!, fromCache)
    }
}
