/*
 * Shows the user's details and sound settings, acting as the view that AlarmSoundPresenter drives.
 * bindViews wires two lists to TagListAdapter instances that are backed by iconItems and
 * toggleItems. Both lists stay hidden until the presenter adds a row through selectSound or
 * setSoundEnabled. showSounds builds a fresh AlarmSoundAdapter and opens a ThemeDialog with it.
 * That adapter is refreshed on resume once it exists.
 */
package alarmsound

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.widget.TextView
import alarms.AlarmSoundView
import ui.BaseStatefulFragment
import app.di.AppServices
import app.navigation.AlarmSoundAdapter
import listitem.IconListItem
import app.ui2.ViewPositioner
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.data.models.AlarmSound
import android.content.Intent

/**
 * Displays the settings of a user.
 */
open class UserSettingsFragment : BaseStatefulFragment<AlarmSoundPresenter, AlarmSoundView>(), AlarmSoundView {

    lateinit var soundIconList: ListView
    lateinit var toggleList: ListView

    lateinit var nameView: TextView
    lateinit var emailView: TextView
    lateinit var phoneView: TextView
    lateinit var roleLabel: TextView
    lateinit var roleView: TextView
    lateinit var versionView: TextView

    lateinit var androidVersionView: TextView
    var soundAdapter: AlarmSoundAdapter? = null

    lateinit var toggleAdapter: TagListAdapter
    lateinit var soundAdapter2: TagListAdapter

    final override fun getScreenName(): String {
        return "User Settings"
    }

    final override fun bindViews(view: View) {

        soundIconList = view.findViewById(R.id.active_sound_icons)
        soundIconList.visibility = View.GONE

        soundAdapter2 = TagListAdapter(hostActivity, iconItems)
        soundIconList.adapter = soundAdapter2
        // Both lists get click dispatchers with type 0, bound to this fragment.
        soundIconList.onItemClickListener = ItemClickDispatcher(0, this)

        toggleList = view.findViewById(R.id.active_sounds)
        toggleList.visibility = View.GONE

        toggleAdapter = TagListAdapter(hostActivity, toggleItems)
        toggleList.adapter = toggleAdapter
        toggleList.onItemClickListener = SpinnerItemClickListener(this, 0)

        emailView = view.findViewById(R.id.user_settings_email)
        nameView = view.findViewById(R.id.user_settings_name)
        phoneView = view.findViewById(R.id.user_settings_phone)
        roleLabel = view.findViewById(R.id.user_settings_role_label)
        roleView = view.findViewById(R.id.user_settings_role)
        versionView = view.findViewById(R.id.version_name)
        androidVersionView = view.findViewById(R.id.android_version)
    }

    final override fun setAdapter2(f: AppServices) {
        val params = f.parent

        // Each field is filled from one provider of f.parent.
        tesManager = params.connectivityProvider.get()
        notifier = params.scannerProvider.get()
        analyticsHelper= params.userProvider.get()
        tracker = params.notifier.get()

        // AppServices types settingsProvider as Provider<ColleagueView>, but it is built from
        // AlarmSoundPresenterProvider and yields the AlarmSoundPresenter.
        viewPresenter = f.settingsProvider.get()
    }

    final override fun getLayoutId(): Int {
        return R.layout.fragment_user_settings
    }

    final override fun showSoundDetails(name: String, email: String, phone: String, role: String) {

        // An empty name is shown as the unknown-name string.
        if (TextUtils.isEmpty(name)) {
            nameView.text = getString(R.string.unknown_name)
        } else {
            nameView.text = name
        }

        emailView.text = email
        phoneView.text = phone

        // The role and its label are only ever made visible here. A later call with an empty role
        // leaves them as they were.
        if (!TextUtils.isEmpty(role)) {
            roleView.text = role
            roleView.visibility = View.VISIBLE
            roleLabel.visibility = View.VISIBLE
        }

        // Shows the Android release string of the device.
        androidVersionView.text = Build.VERSION.RELEASE
    }

    final override fun playSound() {
        // Writes a fixed string into the version view.
        versionView.text = "5.12.0"
    }

    final override fun stopSound() {
        // Opens ChangePasswordActivity from the host activity.
        val packageActivity1 = hostActivity
        packageActivity1.startActivity(Intent(packageActivity1, ChangePasswordActivity::class.java))
    }


    final override fun onResumeTracking() {
        super.onResumeTracking()

        // soundAdapter stays null until showSounds runs, so nothing is refreshed before the first
        // dialog.
        if (null != soundAdapter) {
            soundAdapter!!.notifyDataSetChanged()
        }
    }

    final override fun showSounds(ref: List<AlarmSound>, active: Boolean) {
        // Each call replaces the adapter and opens a new dialog. The active flag is passed as the
        // dialog's silent parameter.
        soundAdapter =  AlarmSoundAdapter(hostActivity, R.layout.alarm_sound_list_item, ref)
        ThemeDialog(hostActivity, soundAdapter!!, active, Callback()).show()
    }

    final override fun setSoundLoop(index: Int, enabled: Boolean) {
        // Only the first item whose label equals index is updated. If none matches, nothing
        // changes but the adapter is still notified.
        for (rule in toggleItems) {
            if (rule.label == index) {
                rule.checked = enabled
                break
            }
        }

        toggleAdapter.notifyDataSetChanged()
    }

    final override fun selectSound(position: Int) {
        soundIconList.visibility = View.VISIBLE
        // Items are appended with no check for duplicates, so repeated calls add repeated rows.
        // The list height is refitted after the notify, so it counts the new row.
        iconItems.add(IconListItem(true, R.drawable.ic_volume_up_24dp, position))
        soundAdapter2.notifyDataSetChanged()
        ViewPositioner.fitListViewHeight(soundIconList)
    }

    final override fun setSoundEnabled(index: Int, enabled: Boolean) {
        toggleList.visibility = View.VISIBLE
        // The vibration row's checked state comes from enabled, and its label is index, which
        // setSoundLoop later matches on.
        toggleItems.add(IconListItem(enabled, R.drawable.ic_vibration_black_24px, index))
        toggleAdapter.notifyDataSetChanged()
        ViewPositioner.fitListViewHeight(toggleList)
    }


    /**
     * Callback handed to the sound dialog.
     */
    inner class Callback {
        /**
         * Lets the holder of the callback reach the fragment that created it.
         */
        @JvmField val outer = this@UserSettingsFragment
    }

    /**
     * These lists are set up when the fragment is constructed. They back toggleAdapter and
     * soundAdapter2 respectively.
     */
    val toggleItems = ArrayList<IconListItem>()
    val iconItems = ArrayList<IconListItem>()
}
