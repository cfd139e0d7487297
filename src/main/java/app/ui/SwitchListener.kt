package app.ui

import android.widget.CompoundButton
import app.login.DepartmentAdapter
import app.tasks.TaskRunnable
import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.managers.remoteconfig.FlagSource

/**
 * Checked-change listener shared by two kinds of switches:
 *   0      toggles a local flag override in [ConfigOverrideActivity]
 *   other  adds or removes a department from the adapter's selection
 */
internal class SwitchListener(
    private val kind: Int,
    private val item: Any,
    private val owner: Any,
) : CompoundButton.OnCheckedChangeListener {

    /**
     * kind 0 expects a FlagOverride item and the activity as owner; any other kind expects the
     * adapter and a department.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                // Toggle a local flag override
                val flagOverride = item as ConfigOverrideActivity.Override
                val activity = owner as ConfigOverrideActivity
                val flagValue = flagOverride.value
                // Switches for flags not from LOCAL_OVERRIDE change nothing, so their checked
                // state is never stored.
                if (flagValue.source == FlagSource.LOCAL_OVERRIDE) {
                    activity.remoteConfig?.setOverride(flagValue.flag, checked)
                    // Posted on the view, so task 3 runs after this checked-change callback
                    // returns.
                    activity.emptyView.value.post(TaskRunnable(3, activity))
                }
            }
            else -> {
                // Mark or unmark a department as selected
                val adapter = item as DepartmentAdapter
                val dept = owner as DepartmentIdentifier
                if (checked) {
                    adapter.selected.add(dept)
                } else {
                    adapter.selected.remove(dept)
                }
            }
        }
    }
}
