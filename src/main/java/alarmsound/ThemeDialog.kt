/*
 * Shows a dialog for choosing an alarm sound, with a switch on top. When silent is true, the
 * switch starts unchecked and the sound list is hidden. Clicks on list items go to
 * AlarmSoundItemClickListener, and toggles of the switch go to SwitchCheckListener.
 */
package alarmsound

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import alerts.ui.BaseActivity
import dialog.BaseDialog
import app.lock.SwitchCheckListener
import app.navigation.AlarmSoundAdapter
import se.dravavia.tesapp.R

class ThemeDialog(context: BaseActivity, adapter: AlarmSoundAdapter, silent: Boolean, val listener: UserSettingsFragment.Callback) : BaseDialog(context) {

    val isNightMode: Boolean

    val hintView: TextView

    val soundListView: ListView

    init {

        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // True only when the current UI mode type is television.
        isNightMode = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_sound, contentContainer, false)

        val nightModeView = view.findViewById<Switch>(R.id.night_mode)
        hintView = view.findViewById(R.id.disabled_night_mode_hint)
        soundListView = view.findViewById(R.id.sound_list)
        soundListView.adapter = adapter
        // The item listener gets the dialog, the context and the same adapter the list shows.
        soundListView.onItemClickListener = AlarmSoundItemClickListener(this, context, adapter)

        // With silent true and isNightMode false, the switch is unchecked, the hint is shown and
        // the list is hidden. With silent false, the switch is checked and the list is shown, with
        // no hint.
        nightModeView.isChecked = !silent
        hintView.visibility = if (silent && !isNightMode) View.VISIBLE else View.GONE
        soundListView.visibility = if (silent) View.GONE else View.VISIBLE

        // Type 2 selects this dialog's handling inside SwitchCheckListener.
        nightModeView.setOnCheckedChangeListener(SwitchCheckListener(2, this))

        setTitle(R.string.user_settings_theme)
        // The OK button has no listener of its own.
        setPositiveButton(R.string.ok, null)
        setView(view)
    }
}
