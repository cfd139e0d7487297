package alerts

import android.content.Context
import android.os.Bundle

/** One row of the alert sheet: a count of alarms or presences, or a missing permission. */
class Alert(val style: AlertPriority, val type: AlertType, val count: Int?, val extras: Bundle?) {

    /** The row title: the permission's name for a permission alert, none otherwise. */
    fun describe(context: Context): String? =
        if (type == AlertType.PermissionRequired) extras?.getString("extra_permission")?.substringAfterLast('.') else null
}
