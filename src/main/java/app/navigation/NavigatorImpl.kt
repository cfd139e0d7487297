/*
 * Turns navigation requests into Android actions on the current BaseActivity: adding fragments
 * with Bundle arguments, showing dialog fragments, building BaseDialog popups, or starting other
 * activities by Intent. The activity and mainNavigator fields are lateinit, so they must be
 * assigned before any method runs, or Kotlin throws UninitializedPropertyAccessException. Several
 * methods branch on the activity's concrete type. Inside LockActivity or AlarmActivity they add a
 * fragment to it; elsewhere they start that activity with matching extras. The only state kept
 * between calls is alarmReasonDialog, which the alarm-reason showReasonDialog sets and
 * onReasonDialogClosed clears.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import alarmsound.TagReaderFragment
import alarms2.AlarmMessageDialog
import alerts.ui.BaseActivity
import alerts.ui.MainActivity2
import androidx.fragment.app.Fragment
import app.alarm.ServiceSelectionFragment
import alarmdetail.AlarmFragment
import app.alarm3.MapPresenter
import app.callbacks.CallbackAdapter2
import app.callbacks.DialogClickListener
import app.callbacks.DismissClickListener
import app.callbacks.PersonInfoFragment
import app.callbacks.RfidRegistrationFragment
import app.callbacks.TextSubmitClickListener
import app.chat.ChatFragment
import dialog.BaseDialog
import app.lock.LockSettingsFragment
import app.login.LoginFragment
import app.login.LoginSettingsFragment
import timber.log.Timber
import app.obrevia.OngoingActionType
import app.obrevia.ObreViaFragment
import app.permission.NavigationHelper
import app.person.list.ParameterAdapter
import app.player.MessageDialogFragment
import app.player.MessageListFragment
import app.session.SessionManager
import app.shift.WorkShiftFragment
import app.ui2.ConfirmDialog
import app.ui2.DialogUtils
import app.visits.ApprovalFragmentInjector
import app.visits.ColleagueFragment
import app.visits.DradaTixFragmentInjector
import app.visits.PatientFragment
import garlelor.GarleLorFragment
import locks.KeyChainDialog
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.AlarmActivity
import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.activities.LockActivity
import se.dravavia.tesapp.activities.LssActivity
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.identifier.VisitIdentifier
import se.dravavia.tesapp.data.models.Parameter
import ui.PersonView
import ui.selection.PersonSelectionFragment
import visit.ActionClickListener2
import visit.ActionProxy
import visit.EditorActionHandler
import visit.ItemSelectListener
import visit.LockListenerHolder
import visit.RelayPlaybackFragment
import visit.TextInputPresenter
import visit.VisitDetailFragment
import visit.VoiceRecordFragment
import java.util.LinkedList

class NavigatorImpl : AlarmInteractor {
    /**
     * Keeps showReasonDialog to one dialog at a time; only onReasonDialogClosed clears
     * it.
     */
    var alarmReasonDialog: AlarmMessageDialog? = null
    /**
     * Every method reads this at call time, so each call acts on whichever activity was assigned
     * most recently.
     */
    lateinit var activity: BaseActivity
    /**
     * Only continueToMain uses it, handing it the current activity.
     */
    lateinit var mainNavigator: NavigationHelper

    override fun openLockActivity(personIdentifier: PersonIdentifier?) {
        Timber.i(
            "Navigate to Lock Activity %s",
            personIdentifier
        )
        val baseActivity = activity
        val intent = Intent(baseActivity, LockActivity::class.java)
        // Suppresses the transition animation when LockActivity opens.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        // The key "person_id" is the same one GarleLorFragment receives in openLockSettings.
        intent.putExtra("person_id", personIdentifier)
        baseActivity.startActivity(intent)
    }

    override fun openMap(placeOfVisit: String?, postalCode: String?, city: String?) {
        Timber.i("Navigate to show map in google maps")
        // TextUtils.isEmpty treats both null and "" as empty, so a missing place shows a message
        // and no map query is sent.
        if (TextUtils.isEmpty(placeOfVisit)) {
            activity.navigator!!.showMessage(R.string.place_of_visit_is_empty)
            return
        }
        try {
            // The place, postal code and city are joined into one geo query. For example, "Main St
            // 1", "12345" and "Town" give geo:0,0?q=Main St 1, 12345 Town&z=17, where 0,0 leaves
            // the position to the query and z=17 sets the zoom.
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("geo:0,0?q=" + placeOfVisit + ", " + postalCode + " " + city + "&z=17")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // startActivity throws ActivityNotFoundException when no installed app handles geo:
            // URIs. The exception is logged and the install_google_maps resource goes to the
            // activity's navigateTo instead of propagating.
            Timber.w("No activity to handle map intent")
            activity.navigateTo(R.string.install_google_maps)
        }
    }

    override fun openLink(link: String) {
        Timber.i("Open link %s", link)
        // A link that no app can open is only logged; the user gets no feedback.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (anfe: ActivityNotFoundException) {
            Timber.w("No activity to handle link %s", link)
        }
    }

    override fun openLockSettings(personIdentifier: PersonIdentifier?) {
        val baseActivity = activity
        // Inside LockActivity the settings screen is pushed as a GarleLorFragment. Anywhere else,
        // the else branch starts LockActivity exactly as openLockActivity does, with the same flag
        // and person_id extra.
        if (baseActivity is LockActivity) {
            Timber.i(
                "Navigate to Lock Settings by Fragment %s",
                personIdentifier
            )
            baseActivity.addFragment(GarleLorFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("person_id", personIdentifier)
                }
            })
        } else {
            Timber.i(
                "Navigate to Lock Settings by Activity %s",
                personIdentifier
            )
            val intent = Intent(baseActivity, LockActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("person_id", personIdentifier)
            baseActivity.startActivity(intent)
        }
    }

    override fun showVisitInfo(visitId: VisitIdentifier?) {
        // VisitDetailFragment, PersonSelectionFragment and ServiceSelectionFragment all read the
        // visit under the same "visit_id" key. A null visitId is stored as a null entry, not
        // omitted.
        activity.addFragment(VisitDetailFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("visit_id", visitId)
            }
        })
    }

    override fun openPersonSelection(visitId: VisitIdentifier?) {
        Timber.i("Navigate to Person Selection %s", visitId)
        activity.addFragment(PersonSelectionFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("visit_id", visitId)
            }
        })
    }

    override fun openServiceSelection(visitId: VisitIdentifier?) {
        Timber.i("Navigate to service selection %s", visitId)
        activity.addFragment(ServiceSelectionFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("visit_id", visitId)
            }
        })
    }

    override fun openKeyChainDialog(personIdentifier: PersonIdentifier?, listenerHolder: LockListenerHolder?, mode: KeyChainDialog.Mode?) {
        Timber.i("Navigate to KeyChain Dialog %s", personIdentifier)
        // listenerHolder and mode are set on this dialog instance only; person_id is the one value
        // placed in its arguments Bundle.
        activity.showDialogFragment(KeyChainDialog().also {
            it.listenerHolder = listenerHolder
            it.mode = mode
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("person_id", personIdentifier)
            }
        })
    }

    override fun openKeyChainBoth(personIdentifier: PersonIdentifier?) {
        // Passes a null listener holder and fixes the mode to BOTH.
        openKeyChainDialog(personIdentifier, null, KeyChainDialog.Mode.BOTH)
    }

    override fun openRegisterRfid(personIdentifier: PersonIdentifier?) {
        Timber.i(
            "Navigate to Register RFID dialog %s",
            personIdentifier
        )
        activity.showDialogFragment(RfidRegistrationFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("person_id", personIdentifier)
            }
        })
    }

    override fun openRelayRecord(tesClientId: String?, proxy: ActionProxy?) {
        Timber.i("Navigate to Relay record %s", tesClientId)
        val fragment = VoiceRecordFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("person_id", tesClientId)
            }
        }
        // The proxy is set on VoiceRecordFragment through its class name, not on the instance. It
        // is therefore shared by every instance, and each call replaces the previous proxy.
        VoiceRecordFragment.actionProxy = proxy
        activity.showDialogFragment(fragment)
    }

    override fun showRelays(personIdentifier: PersonIdentifier?) {
        Timber.i(
            "Navigate to Relay playback %s",
            personIdentifier
        )
        activity.showDialogFragment(RelayPlaybackFragment<PersonView>().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("person_id", personIdentifier)
            }
        })
    }

    override fun showReasonDialog(
        alarmReasons: LinkedList<*>,
        alarmMessageListener: AlarmMessageDialog.MessageListener
    ) {
        Timber.i("Navigate to Alarm Reason")
        // While a reason dialog is recorded, repeat calls do nothing, so two alarm triggers cannot
        // stack two reason dialogs.
        if (alarmReasonDialog == null) {
            val baseActivity = activity
            val dialog = AlarmMessageDialog(baseActivity)
            // ArrayAdapter with only a layout id renders each reason's toString into
            // alarm_reason_item, which must be a TextView.
            val reasonAdapter = ArrayAdapter(baseActivity, R.layout.alarm_reason_item, alarmReasons)
            dialog.listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            // Checked position -1 means no reason starts selected, and the positive button is
            // disabled just below. SingleChoiceListener receives the dialog, the reasons and the
            // adapter, so re-enabling sending rests with that listener.
            dialog.setSingleChoiceItems(reasonAdapter, -1, SingleChoiceListener(dialog, alarmReasons, reasonAdapter, 2))
            dialog.setPositiveButton(R.string.btn_send_alarm, ActionClickListener2(12, dialog, alarmMessageListener))
            dialog.positiveButton.isEnabled = false
            // Cancel only reports onDismissed to the listener.
            dialog.setNegativeButton(R.string.btn_cancel) { alarmMessageListener.onDismissed() }
            dialog.setTitle(R.string.title_alarm_reason)
            // Stored before show(). If onReasonDialogClosed is never called after the dialog
            // closes, later calls show nothing.
            alarmReasonDialog = dialog
            dialog.show()
        }
    }

    override fun onReasonDialogClosed() {
        alarmReasonDialog = null
    }

    override fun openAlarm(alarmId: String?, simulatedEventCode: String?, endActivity: Boolean) {
        // The alarm counts as simulated only when a non-empty event code equals the code of some
        // stored alarm info. For example, code "X" against infos coded "A" and "X" gives true. A
        // null alarmInfos list yields null, and "== true" turns that into false.
        val simulatedAlarmDialog =
            !simulatedEventCode.isNullOrEmpty() && SessionManager.instance.alarmInfoStore.alarmInfos?.any { simulatedEventCode == it.code } == true
        Timber.i("Navigate to Alarm %s", alarmId)
        val baseActivity = activity
        // Inside AlarmActivity the alarm opens as a fragment: MapPresenter for a simulated alarm,
        // AlarmFragment otherwise. Both get the same alarm_id and end_activity arguments.
        if (baseActivity is AlarmActivity) {
            val fragment: Fragment = if (simulatedAlarmDialog) {
                MapPresenter().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString("alarm_id", alarmId)
                        bundle.putBoolean("end_activity", endActivity)
                    }
                }
            } else {
                AlarmFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString("alarm_id", alarmId)
                        bundle.putBoolean("end_activity", endActivity)
                    }
                }
            }
            baseActivity.addFragment(fragment)
        } else {
            // Elsewhere AlarmActivity is started with keys that differ from the fragment branch.
            // The single id is wrapped in a one-element array under alarm_ids, the simulated flag
            // travels as is_navigil_alarm, and endActivity travels as finish_activity.
            Intent(baseActivity, AlarmActivity::class.java)
                .also {
                    it.putExtra("disable_drawer", true)
                    it.putExtra("alarm_ids", arrayOf(alarmId))
                    it.putExtra("is_navigil_alarm", simulatedAlarmDialog)
                    it.putExtra("finish_activity", endActivity)
                }.run { baseActivity.startActivity(this) }
        }
    }

    override fun openChatList(colleagueId: String?) {
        Timber.i("Navigate to Chat List for %s", colleagueId)
        // The key is the uppercase COLLEAGUE_ID, unlike the ARG_COLLEAGUE_ID that openColleague
        // passes.
        val bundle = Bundle().also {
            it.putString("COLLEAGUE_ID", colleagueId)
        }
        activity.addFragment(ChatFragment().also {
            it.arguments = bundle
        })
    }

    override fun continueToMain() {
        Timber.i("Navigate to Main Activity")
        mainNavigator.navigateTo(activity)
    }

    override fun showPasswordExpiry(remainingDays: Int, federatedAuth: Boolean, changeAllowed: Boolean) {
        Timber.i("Navigate to Password Expiry, %d days left", remainingDays)
        val baseActivity = activity
        val dialog = BaseDialog(baseActivity)
        dialog.setTitle(R.string.title_password_expiry)
        // remainingDays fills the format argument of message_password_expiry; 5 yields that text
        // with 5 in place of the argument.
        dialog.setMessage(baseActivity.getString(R.string.message_password_expiry, remainingDays))
        // Either way the start screen follows; the password screen opens on top of it. A federated
        // password is changed at its identity provider, not here.
        if (changeAllowed && !federatedAuth) {
            dialog.setPositiveButton(R.string.password_edit_item) {
                continueToMain()
                baseActivity.startActivity(Intent(baseActivity, ChangePasswordActivity::class.java))
            }
        }
        // This button also calls continueToMain, so whichever button is shown, pressing it leads
        // to the start screen.
        dialog.setNegativeButton(R.string.btn_ok) { continueToMain() }
        dialog.show()
    }

    override fun openRfidRegistration() {
        Timber.i("Navigate to Tag Reader")
        activity.showDialogFragment(TagReaderFragment())
    }

    override fun openMessages() {
        Timber.i("Navigating to Messages")
        val baseActivity = activity
        val fragment = MessageListFragment()
        baseActivity.addFragment(fragment)
    }

    override fun showReasonDialog(
        title: Int,
        parameters: MutableList<Parameter>,
        parameterListener: DialogUtils.ParameterCallback
    ) {
        // Unlike the alarm-reason overload, this one neither checks nor sets alarmReasonDialog and
        // hands everything to DialogUtils.showParameterDialog.
        DialogUtils.showParameterDialog(activity, title, parameters, parameterListener)
    }

    override fun openPersonnelActivity(patientId: String) {
        Timber.i(
            "Navigate to Personnel Activity %s",
            patientId
        )
        // Adds the same PatientFragment as openPatientFragment, but without an approve_mode entry.
        activity.addFragment(PatientFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("ARG_PATIENT_ID", patientId)
            }
        })
    }

    override fun openColleague(colleagueId: String?) {
        val baseActivity = activity
        baseActivity.addFragment(ColleagueFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean("approve_mode", false)
                bundle.putString("ARG_COLLEAGUE_ID", colleagueId)
            }
        })
    }

    override fun endVisitSeparately() {
        val baseActivity = activity
        // endVisitSeparately and endVisit differ only in the screen they add:
        // DradaTixFragmentInjector here, ApprovalFragmentInjector in endVisit.
        baseActivity.addFragment(DradaTixFragmentInjector().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean("approve_mode", true)
            }
        })
    }

    override fun endVisit() {
        val baseActivity = activity
        baseActivity.addFragment(ApprovalFragmentInjector().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean("approve_mode", true)
            }
        })
    }

    override fun openPatientFragment(patientId: String?) {
        activity.addFragment(PatientFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("ARG_PATIENT_ID", patientId)
                bundle.putBoolean("approve_mode", false)
            }
        })
    }

    override fun callNumber(phoneNumber: String?) {
        Timber.i(
            "Navigate to call activity %s",
            phoneNumber
        )
        activity.startActivity(Intent(
            "android.intent.action.CALL",
            Uri.parse("tel:" + phoneNumber!!.replace("[^+0-9]".toRegex(), ""))
        ).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

    override fun openPerson(personIdentifier: PersonIdentifier?) {
        Timber.i("Navigate to Person %s", personIdentifier)
        // PersonInfoFragment builds its own arguments through newInstance instead of an inline
        // Bundle.
        activity.addFragment(PersonInfoFragment.newInstance(personIdentifier))
    }

    override fun openMessage(messageId: String?) {
        Timber.i("Navigating to Message with ID %s", messageId)
        activity.showDialogFragment(MessageDialogFragment().also {
            it.arguments = Bundle().also {bundle ->
                bundle.putString("message_id", messageId)
            }
        })
    }

    override fun showSettings() {
        Timber.i("Navigate to Login Settings")
        val fragment = LoginSettingsFragment()
        val baseActivity = activity
        baseActivity.addFragment(fragment)
        (baseActivity as? MainActivity2)?.drawerController?.enable()
    }

    override fun saveLockDescription(macAddress: String?, deviceName: String?, receivedToken: String?) {
        Timber.i(
            "Navigate to LockSettings for personid %s",
            receivedToken
        )
        // Only opens LockSettingsFragment. The MAC address, device name and token travel as
        // bt_addr, bt_descr and bt_personid, and the log labels the token as the person id.
        activity.addFragment(LockSettingsFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("bt_addr", macAddress)
                bundle.putString("bt_descr", deviceName)
                bundle.putString("bt_personid", receivedToken)
            }
        })
    }

    override fun navigateBack() {
        Timber.i("Navigate up, goBack()")
        // Routing through the dispatcher lets registered OnBackPressedCallbacks run before the
        // activity's default back handling.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun openLssActivity() {
        Timber.i("Navigate to lss activity")
        val baseActivity = activity
        val intent = Intent(baseActivity, LssActivity::class.java)
        // Same disable_drawer extra that openAlarm passes to AlarmActivity.
        intent.putExtra("disable_drawer", true)
        baseActivity.startActivity(intent)
    }

    override fun openOngoingActionList(ongoingActionType: OngoingActionType?, fromAlarmFragment: Boolean) {
        val baseActivity = activity
        // Reads the fragment in main_content before anything changes, so the check below sees the
        // screen as it was when the call came in.
        val findFragmentById = baseActivity.supportFragmentManager.findFragmentById(R.id.main_content)
        val bundle = Bundle()
        bundle.putSerializable("arg_ongoing_action_list_enum", ongoingActionType)
        bundle.putBoolean("arg_from_alarm_list", fromAlarmFragment)
        val obreViaFragment = ObreViaFragment()
        obreViaFragment.arguments = bundle
        // Drops the NfcAdapter.EXTRA_TAG entry from the activity's intent, so code reading that
        // intent later no longer finds a tag there.
        baseActivity.intent.removeExtra("android.nfc.extra.TAG")
        // If an ObreViaFragment is already on screen, the top back stack entry is popped
        // synchronously first so the new list takes its place. popBackStackImmediate finishes
        // before addFragment runs.
        if (findFragmentById is ObreViaFragment) {
            baseActivity.supportFragmentManager.popBackStackImmediate()
        }
        baseActivity.addFragment(obreViaFragment)
    }

    override fun openLssWorkShift(clientId: String?, isOngoing: Boolean) {
        Timber.i("Navigate to ongoing lss %s", clientId)
        // Unlike the other screens, this goes through addFragmentToBackStack with the tag
        // LssWorkShiftFragment. shift_id holds clientId, and auto_start_stop holds isOngoing.
        activity.addFragmentToBackStack(
            WorkShiftFragment()
                .also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString("shift_id", clientId)
                        bundle.putBoolean("auto_start_stop", isOngoing)
                    }
                },
            "LssWorkShiftFragment"
        )
    }

    override fun showCallInfo(title: String?, numbers: ArrayList<String>?) {
        Timber.i(
            "Navigating to CallInfo title=%s numbers=%s",
            title,
            numbers
        )
        val baseActivity = activity
        // numbers must be non-null, or !! throws. An empty list shows the phone_numbers_is_empty
        // message instead of a dialog.
        if (numbers!!.size > 0) {
            val simpleAlertDialog = BaseDialog(baseActivity)
            val arrayAdapter = ArrayAdapter(baseActivity, R.layout.dialog_singlechoice_text, R.id.text1, numbers)
            simpleAlertDialog.setTitle(title)
            // The same SingleChoiceListener class as the alarm-reason dialog, but it gets this
            // navigator and the numbers. Position -1 leaves no number checked at first.
            simpleAlertDialog.setSingleChoiceItems(arrayAdapter, -1, SingleChoiceListener(this, numbers, simpleAlertDialog, 0))
            simpleAlertDialog.setCancelable(true)
            simpleAlertDialog.setNegativeButton(R.string.btn_close, null)
            simpleAlertDialog.show()
            return
        }
        baseActivity.navigator!!.showMessage(R.string.phone_numbers_is_empty)
    }

    override fun navigateToLogin() {
        Timber.i("Navigate to Login")
        val baseActivity = activity
        // Pops the top back stack entry synchronously, resets the drawer on MainActivity2, and
        // only then swaps in LoginFragment.
        baseActivity.supportFragmentManager.popBackStackImmediate()
        (baseActivity as? MainActivity2)?.drawerController?.reset()
        baseActivity.replaceFragment(LoginFragment())
    }

    override fun showLockInfo(dataManager: DataManager?, lockIdentifier: LockIdentifier?) {
        // Both arguments must be non-null, or the !! operators throw NullPointerException.
        dataManager!!.upgradeLockAddress(lockIdentifier!!)
        Timber.i(
            "Navigate to Lock Upgrade %s %s",
            lockIdentifier.deviceName,
            lockIdentifier.deviceAddress
        )
        val upgradeAddress = dataManager.upgradeLockAddress(lockIdentifier)
        // A null address from upgradeLockAddress means no dialog appears. Otherwise OK hands the
        // activity and that address to ActionClickListener2.
        if (upgradeAddress != null) {
            val baseActivity = activity
            val builder = BaseDialog(baseActivity)
            builder.setTitle(R.string.title_warning)
            builder.setMessage(R.string.device_upgrade_info)
            builder.setNegativeButton(R.string.btn_cancel, null)
            builder.setPositiveButton(R.string.okay, ActionClickListener2(2, baseActivity, upgradeAddress))
            builder.show()
        }
    }

    override fun showAlertDialog(messageResId: Int) {
        Timber.i("Navigate to Alert Dialog")
        val baseActivity: Activity = activity
        // Showing a window on a finishing or destroyed activity can fail, so in that state the
        // alert is skipped without notice.
        if (!(baseActivity).isFinishing && !baseActivity.isDestroyed) {
            DialogUtils.showAlertDialog(baseActivity, R.string.title_warning, messageResId, null)
        }
    }

    override fun showConfirmDialog(code: Int, forceSync: Boolean, isSuccess: Boolean) {
        val alertDialog = BaseDialog(activity)
        alertDialog.setTitle(R.string.title_offline_sync)
        // A positive code fills message_offline_sync's format, so 3 yields that message with 3 in
        // it. Zero or a negative code shows message_offline_sync_error instead.
        if (code > 0) {
            alertDialog.setMessage(alertDialog.context.getString(R.string.message_offline_sync, code))
        } else {
            alertDialog.setMessage(R.string.message_offline_sync_error)
        }
        alertDialog.setNegativeButton(R.string.btn_cancel, DialogClickListener(21, this))
        // The sync button appears only when forceSync is false and isSuccess is true; otherwise
        // Cancel is the only button.
        if (!forceSync && isSuccess) {
            alertDialog.setPositiveButton(R.string.dialog_sync, CallbackAdapter2(16, this))
        }
        alertDialog.show()
    }

    override fun showConfirmDialog(title: Int, message: Int, isReset: Boolean, yesNoListener: DialogUtils.ConfirmCallback): BaseDialog {
        Timber.i(
            "Show Yes No Dialog with Title: %s",
            activity.getString(title)
        )
        // The dialog is returned after show(), so the caller keeps a handle to it. The neutral
        // button uses dialog_cancel, and isReset adds a second cancel button with no listener.
        val simpleAlertDialog = BaseDialog(activity)
        simpleAlertDialog.setTitle(title)
        simpleAlertDialog.setMessage(message)
        simpleAlertDialog.setNeutralButton(R.string.dialog_cancel, CallbackAdapter2(19, yesNoListener))
        simpleAlertDialog.setPositiveButton(R.string.yes, DismissClickListener(13, yesNoListener))
        if (isReset) {
            simpleAlertDialog.setNegativeButton(R.string.btn_cancel, null)
        }
        simpleAlertDialog.show()
        return simpleAlertDialog
    }

    override fun showAlert(titleResId: Int, messageResId: Int, message: String?) {
        Timber.i("Navigate to Alert")
        val baseActivity = activity
        // A non-empty message text is shown as a dialog under titleResId. A null or empty one
        // falls back to messageResId through the activity's navigator.
        if (!TextUtils.isEmpty(message)) {
            val simpleAlertDialog = BaseDialog(baseActivity)
            simpleAlertDialog.setTitle(titleResId)
            simpleAlertDialog.setMessage(message)
            simpleAlertDialog.setNegativeButton(R.string.btn_ok, null)
            simpleAlertDialog.show()
        } else {
            baseActivity.navigator!!.showMessage(messageResId)
        }
    }

    override fun showVisitNameDialog(
        visitName: String?,
        patientParameters: MutableList<Parameter>,
        textSubmitListener: TextInputPresenter.TextSubmitListener
    ) {
        Timber.i("Navigate to visit name dialog")
        val baseActivity = activity
        val visitNameDialog = TextInputPresenter(baseActivity)
        val view = View.inflate(baseActivity, R.layout.visit_name_dialog, null)
        val visitNameInput = view.findViewById<EditText>(R.id.visit_name_input)
        visitNameInput.run {
            // The keyboard shows a Done action, which EditorActionHandler receives. That handler
            // and the OK button's TextSubmitClickListener both get visitNameInput and
            // textSubmitListener, giving two ways to submit the name.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setText(visitName)
        }
        val parameterAdapter = ParameterAdapter(baseActivity, patientParameters)
        view.findViewById<ListView>(R.id.persontypes).also {
            // Tapping a parameter row goes to ItemSelectListener, which holds both the input field
            // and the adapter.
            it.onItemClickListener = ItemSelectListener(visitNameInput, parameterAdapter, 0)
            it.adapter = parameterAdapter
        }
        visitNameInput.setOnEditorActionListener(EditorActionHandler(visitNameDialog, textSubmitListener, visitNameInput))
        visitNameDialog.setTitle(R.string.hint_visit_name)
        // The built-in message area is hidden, so the inflated layout supplies all of the dialog's
        // content.
        visitNameDialog.messageView.visibility = View.GONE
        visitNameDialog.setView(view)
        visitNameDialog.setPositiveButton(R.string.btn_ok, TextSubmitClickListener(2, textSubmitListener, visitNameInput))
        visitNameDialog.setNegativeButton(R.string.btn_cancel, null)
        visitNameDialog.show()
    }
}
