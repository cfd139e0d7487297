package app.ui

import android.widget.CompoundButton
import app.tasks.TaskRunnable
import se.dravavia.tesapp.activities.ConfigOverrideActivity

/**
 * Sets or removes the override of a flag when its switch is toggled.
 *
 * Semantics:
 *   onCheckedChanged(button, checked):
 *     if checked  → remoteConfig.setOverride(flag, checked)
 *     else        → remoteConfig.removeOverride(flag)
 *     then posts task 3 on the activity's handler
 */
internal class OverrideToggleListener(
    private val activity: ConfigOverrideActivity,
    private val item: ConfigOverrideActivity.Override,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val activity = activity
        // Unchecking removes the override rather than storing false; setOverride is only reached
        // with true.
        if (checked) {
            activity.remoteConfig?.setOverride(item.value.flag, checked)
        } else {
            activity.remoteConfig?.removeOverride(item.value.flag)
        }
        // Posted in both branches, even when remoteConfig is null and nothing changed.
        activity.emptyView.value.post(TaskRunnable(3, activity))
    }
}
