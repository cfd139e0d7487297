/*
 * Binds one alert row view from an Alert. The icon, background and tint come from the alert's type
 * and style. The title appears only when describe returns text, and the body text is chosen per
 * type.
 */
package alerts.ui

import alerts.Alert
import alerts.AlertType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.dravavia.tesapp.R

class AlertRowBinder : (View, Alert) -> Unit {
    override fun invoke(view: View, alert: Alert) {
        val container = view.findViewById<ConstraintLayout>(R.id.alertContainer)!!;
        val alertIcon = view.findViewById<ImageView>(R.id.alertIcon)!!;
        val alertTypeIcon = view.findViewById<ImageView>(R.id.alertType)!!;
        val title = view.findViewById<TextView>(R.id.alertTitle)!!;
        val body = view.findViewById<TextView>(R.id.alertText)!!;
        val type = alert.type;
        // The small type icon is shown or removed (GONE) according to the type's showIcon flag.
        alertTypeIcon.visibility = if (type.showIcon) View.VISIBLE else View.GONE
        alertIcon.setImageDrawable(ContextCompat.getDrawable(view.context, type.iconRes));
        val style = alert.style;
        container.setBackgroundResource(style.background);
        alertIcon.setColorFilter(ContextCompat.getColor(view.context, style.color));
        // When describe returns null, the title is hidden and its text below is set to null.
        title.visibility = if (alert.describe(view.context) != null) View.VISIBLE else View.GONE
        title.text = (alert.describe(view.context));
        body.text = (
                when (type) {
                    // A null count is treated as 0. The count both picks the plural form and fills
                    // the format. For example, count 3 selects the alarm or presence plural for 3.
                    AlertType.Alarm, AlertType.Presence -> view.context.resources.getQuantityString(
                            if (type == AlertType.Presence) R.plurals.presence_count else R.plurals.alarm_count,
                            alert.count ?: 0, alert.count ?: 0
                        );
                    // The when has no else branch, so these four cases must cover every AlertType.
                    AlertType.Other -> view.context.getString(R.string.no_show_text);
                    AlertType.PermissionRequired -> view.context.getString(R.string.go_to_settings);
                }
                );
    }
}
