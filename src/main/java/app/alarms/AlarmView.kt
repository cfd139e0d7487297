/*
 * Methods an alarm screen implements to show loading, errors, an empty state, messages and alarms.
 */
package alarms

import se.dravavia.tesapp.data.models.Alarm

interface AlarmView : BaseView {

    fun showLoading2()

    fun hideLoading2()

    fun showError()

    fun hideRefresh()

    fun showEmpty2()

    fun showMessage(message: String)

    fun showAlarms(alarms: List<Alarm>)

    fun close()

}
