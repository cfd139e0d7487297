package alerts

import se.dravavia.tesapp.R

/** What an alert in the bottom sheet is about, with the icon its row shows. */
enum class AlertType(val showIcon: Boolean, val iconRes: Int) {
    Alarm(true, R.drawable.ic_banner_alarm),
    Presence(true, R.drawable.presence_indicator_green),
    PermissionRequired(true, R.drawable.ic_alert_sign),
    Other(false, R.drawable.ic_banner_warning)
}
