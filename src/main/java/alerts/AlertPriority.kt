package alerts

import se.dravavia.tesapp.R

/**
 * How urgent an alert is; a lower priority value wins. The sheet header takes the colour of the
 * most urgent alert, and each row its own background.
 */
enum class AlertPriority(val priority: Int, val color: Int, val background: Int) {
    High(0, R.color.banner_alarm, R.color.banner_alarm),
    Normal(1, R.color.banner_default, R.color.banner_default)
}
