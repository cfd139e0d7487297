/*
 * Shows one person's details in a ListView header, with their notes, cameras and call options, and
 * passes the user's taps to a presenter that fills the screen back through the ConfigView
 * callbacks. setAdapter2 takes the dependencies from AppServices. bindViews inflates the header,
 * wires each control and subscribes to session state. loadData then asks the presenter for the
 * person named in the fragment arguments. The show and hide callbacks dereference view fields with
 * !!, so they must run only after bindViews. onDestroyView removes every subscription bindViews
 * made.
 */
package app.callbacks

import alarms.ConfigView
import alerts.ui.BaseActivity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.alarms.AlarmInfo
import app.session.SessionManager
import app.view.OverviewView
import java.util.ArrayList
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.models.Note
import ui.BasePersonFragment
import visit.NoteDialog
import visit.NoteHolder
import app.di.AppComponent
import app.di.AppServices
import app.alarm.GroupedExpandableAdapter
import dialog.BaseDialog
import timeline.LockKeyInfo

import io.realm.RealmResults
import androidx.activity.result.contract.ActivityResultContracts
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo
import se.dravavia.tesapp.R
class PersonInfoFragment : BasePersonFragment<OverviewView, ConfigView>(),
    ConfigView {
    /**
     * Set by the alarmInfo observer registered in bindViews and read by updateInfoVisibility; null
     * until the observer first fires.
     */
    var personDetails: AlarmInfo? = null
    override fun getScreenName(): String =
        "Person Info"
    /**
     * The view fields are null until bindViews assigns them, so any callback below that runs
     * earlier throws a NullPointerException.
     */
    var loadingLayout: LinearLayout? = null
    var nameView: TextView? = null
    var idView: TextView? = null
    var phoneView: TextView? = null
    var subtitleView: TextView? = null
    var contentView: View? = null
    var noteButton: TextView? = null
    var callButton: View? = null
    var notesView: View? = null
    var addNoteButton: View? = null
    var infoLayout: ConstraintLayout? = null
    var emptyView: View? = null
    var headerView: TextView? = null
    var retryView: View? = null
    var headerLayout: View? = null
    var adapter: ConfigAdapter? = null
    override fun getLayoutId(): Int {
        return 2131558527
    }

    /**
     * Fills fields inherited from BasePersonFragment from the component graph; the cast throws
     * ClassCastException if visitStore supplies anything other than an OverviewView.
     */
    override fun setAdapter2(appServices: AppServices) {
        val mainComponent: AppComponent = appServices.parent
        tesManager = mainComponent.connectivityProvider.get()
        notifier = mainComponent.scannerProvider.get()
        analyticsHelper = mainComponent.userProvider.get()
        tracker = mainComponent.notifier.get()
        viewPresenter = appServices.visitStore.get() as OverviewView
        permissionChecker = appServices.module.locationCheckerProvider.get()
        dataManager = mainComponent.dataManagerProvider.get()
    }

    override fun bindViews(rootView: View) {
        // The header is inflated with no parent and later attached to the ListView, so every
        // header control is looked up through headerLayout, not rootView.
        headerLayout = View.inflate(requireActivity(), 2131558528, null)
        headerView = headerLayout!!.findViewById(2131362454)
        subtitleView = headerLayout!!.findViewById(2131362685)
        phoneView = headerLayout!!.findViewById(2131361906)
        nameView = headerLayout!!.findViewById(2131361890)
        idView = headerLayout!!.findViewById(2131362893)
        noteButton = headerLayout!!.findViewById(2131361997)
        loadingLayout = headerLayout!!.findViewById(2131362334)
        addNoteButton = headerLayout!!.findViewById(2131362386)
        addNoteButton!!.setOnClickListener(View.OnClickListener { v: View? -> viewPresenter.closeOverview() })
        infoLayout = headerLayout!!.findViewById(2131362464)
        // The same listener classes are reused for several controls, each built with this fragment
        // and a different integer argument.
        headerLayout!!.findViewById<View>(2131362467).setOnClickListener(SelectionClickListener(this, 2))
        callButton = headerLayout!!.findViewById(2131362463)
        callButton!!.setOnClickListener(NavigationClickListener(this, 2))
        // Runs only after infoLayout and callButton are bound, because it dereferences callButton;
        // before the observer fires, personDetails is null and the info block is hidden.
        updateInfoVisibility()
        val listView = rootView.findViewById<ListView>(2131362335)
        // The header and footer are added before the adapter is set below, which older ListView
        // versions require.
        listView.addHeaderView(headerLayout)
        val footerView = View.inflate(requireActivity(), 2131558548, null) as Button
        footerView.setText(2131952521)
        listView.addFooterView(footerView)
        footerView.setOnClickListener(SecondaryClickListener(this, 0))
        noteButton!!.setOnClickListener(SelectionClickListener(this, 1))
        val baseActivity = requireActivity()
        val overviewPresenter = viewPresenter
        val configAdapter = ConfigAdapter(baseActivity, 2131558586)
        // A bound method reference, so a tap on any adapter row goes straight to the presenter's
        // showOverviewItem.
        configAdapter.listener = overviewPresenter::showOverviewItem
        adapter = configAdapter
        listView.setAdapter(configAdapter)
        headerLayout!!.findViewById<View>(2131361996).setOnClickListener(ActionClickListener(this, 1))
        headerLayout!!.findViewById<View>(2131362285).setOnClickListener(ActionClickListener(this, 2))
        headerLayout!!.findViewById<View>(2131362082).setOnClickListener(NavigationClickListener(this, 1))
        headerLayout!!.findViewById<View>(2131362540).setOnClickListener(ActionClickListener(this, 3))
        headerLayout!!.findViewById<View>(R.id.person_health_button).setOnClickListener(ActionClickListener(this, 0))
        emptyView = rootView.findViewById(2131361977)
        contentView = rootView.findViewById(2131362356)
        retryView = rootView.findViewById(2131362598)
        notesView = rootView.findViewById(2131362485)
        // The observer is tied to the fragment itself, not its view lifecycle, so onDestroyView
        // removes it explicitly; otherwise a recreated view would add a second observer.
        SessionManager.instance.alarmInfo.observe(this, Observer { info: AlarmInfo? ->
            personDetails = info
            updateInfoVisibility()
        })
        val sessionManager: SessionManager = SessionManager.instance
        // The listener goes back when the session signals, and it is registered on two distinct
        // SessionManager classes; both registrations are undone in onDestroyView.
        sessionManager.listeners.add(sessionListener)
        app.tracking.SessionManager.instance.listeners.add(mapCallback)
    }

    override fun loadData() = loadPerson()

    fun loadPerson() {
        // Reads the key written by newInstance; a missing argument gives null, which is passed on
        // as a null identifier.
        val personId = requireArguments().getParcelable<PersonIdentifier>("PERSON_ID")
        SessionManager.instance.selectPerson(personId?.identifier)
        viewPresenter.selectOverviewPerson(personId)
    }

    override fun showConfig(personDetails: LockKeyInfo) {
        // When bind reports false, one header view is hidden and another gets a fallback
        // background.
        if (!personDetails.bind(requireActivity(), headerLayout)) {
            headerLayout!!.findViewById<View>(2131362352).setVisibility(View.GONE)
            headerLayout!!.findViewById<View>(2131361891).setBackground(ContextCompat.getDrawable(requireActivity(), 2131231272))
        }
    }

    override fun showConfigItems(items: ArrayList<*>) {
        adapter!!.addAll(items)
    }

    override fun showConfigList(details: RealmResults<*>) {
        val noteHolderList = ArrayList<NoteHolder?>()
        // Each result is cast to Note, so a result of any other type throws ClassCastException; a
        // new dialog is built on every call.
        for (childInfo in details) {
            noteHolderList.add(NoteHolder(childInfo as Note))
        }
        val adapter = GroupedExpandableAdapter(requireActivity() as BaseActivity, noteHolderList)
        val listView = ExpandableListView(requireActivity())
        // Removes the default expand arrow from each group row.
        listView.setGroupIndicator(null)
        listView.setAdapter(adapter)
        val notifyInternal = BaseDialog(requireActivity())
        notifyInternal.setTitle(2131952277)
        notifyInternal.setView(listView)
        notifyInternal.setButton(2131951814, null)
        notifyInternal.show()
    }

    override fun hideConfig() {
        loadingLayout!!.setVisibility(View.VISIBLE)
    }

    override fun showConfigLoading() {
        loadingLayout!!.setVisibility(View.GONE)
    }

    override fun showConfigName(label: String) {
        phoneView!!.setVisibility(View.VISIBLE)
        // The label fills the format argument of the string resource, and the phone view is made
        // visible before its text is set.
        phoneView!!.setText(getString(2131951681, label))
    }

    override fun showConfigPair(name: String, contact: String) {
        // An empty name such as "" falls back to a string resource, while the contact text is
        // shown as given.
        nameView!!.setText(if (TextUtils.isEmpty(name)) getString(2131952255) else name)
        idView!!.setText(contact)
    }

    override fun showConfigNote(note: String) {
        subtitleView!!.setText(note)
    }

    override fun showConfigEmpty() {
        emptyView!!.setVisibility(View.VISIBLE)
        contentView!!.setVisibility(View.VISIBLE)
        // The cast happens when the view is tapped, so a presenter that is not a PersonPresenter
        // fails only at that moment.
        contentView!!.setOnClickListener(View.OnClickListener { view: View? ->
            val presenter = viewPresenter as PersonPresenter
            presenter.personRepository.openRegisterRfid(presenter.personId)
        })
    }

    override fun hideConfigList() {
        emptyView!!.setVisibility(View.VISIBLE)
        retryView!!.setVisibility(View.VISIBLE)
        // Same pattern as the empty view above, but this one opens lock settings for the
        // presenter's person.
        retryView!!.setOnClickListener(View.OnClickListener { v: View? ->
            val presenter = viewPresenter as PersonPresenter
            presenter.personRepository.openLockSettings(presenter.personId)
        })
    }

    override fun resetConfig() {
        emptyView!!.setVisibility(View.VISIBLE)
        notesView!!.setVisibility(View.VISIBLE)
        // Tapping the notes view sends the presenter back from the overview.
        notesView!!.setOnClickListener(View.OnClickListener { v: View? -> viewPresenter.showOverviewBack() })
    }

    override fun setTitle(subtitle: String?) {
        headerView!!.setText(subtitle)
    }

    override fun showConfigFilter(listener: NoteDialog.OnNoteEnteredListener?) {
        NoteDialog(requireActivity() as BaseActivity, listener).show()
    }

    override fun saveConfig() {
        noteButton!!.setVisibility(View.VISIBLE)
    }

    // The call button is only shown when the person has a non-blank phone number.
    fun updateInfoVisibility() {
        if (infoLayout != null) {
            if (personDetails != null) {
                infoLayout!!.setVisibility(View.VISIBLE)
                val phone = personDetails!!.callbackNumber
                // The predicate trims every character up to and including a space, so a number of
                // "  " becomes "" and hides the button; a null number is treated as "".
                val trimmed = phone?.trim { it <= ' ' } ?: ""
                callButton!!.setVisibility(if (trimmed.length > 0) View.VISIBLE else View.GONE)
            } else {
                infoLayout!!.setVisibility(View.GONE)
            }
        }
    }

    // Registered while the fragment is constructed, before it is created. The map app it opens
    // returns nothing that the presenter reads.
    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Cleared in onStop and exposed as a plain Java field.
     */
    @JvmField
    var resumed = false

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    /**
     * Kept as one stable instance so that onDestroyView can remove the same reference bindViews
     * added.
     */
    val sessionListener = Runnable { activity?.onBackPressed() }

    // Opens the tracker position that SelectionClickListener asked for.
    val mapCallback = OpenMapCallback(this)

    /**
     * Undoes each registration from bindViews before the view goes away, so neither session
     * manager nor the LiveData keeps calling into a fragment without views.
     */
    override fun onDestroyView() {
        val sessionManager: SessionManager = SessionManager.instance
        sessionManager.listeners.remove(sessionListener)
        app.tracking.SessionManager.instance.listeners.remove(mapCallback)
        SessionManager.instance.alarmInfo.removeObservers(this)
        super.onDestroyView()
    }

    // The camera control is shown for a person with a camera to a user who may watch it; the
    // presenter then asks for the camera list and the chosen camera's stream.
    override fun startCamera() {
        val cameraButton = headerLayout!!.findViewById<View>(R.id.person_camera_button)
        cameraButton.setVisibility(View.VISIBLE)
        // A null camera name is passed to the presenter, which then chooses through
        // showCameraList.
        cameraButton.setOnClickListener(View.OnClickListener { v: View? -> viewPresenter.showCameraName(null) })
    }

    override fun showCameraList(cameras: CameraInfoList, selected: String?) {
        // The presenter is handed over so the chosen camera is reported back to it.
        alarms.CameraView.chooseCamera(requireActivity(), cameras, selected, viewPresenter, null)
    }

    override fun showStream(info: CameraInfo, model: String?, stream: StreamInfo) {
        // Rereads the same PERSON_ID argument, so the stream is opened for the person this
        // fragment was created for.
        val personId = requireArguments().getParcelable<PersonIdentifier>("PERSON_ID")
        alarms.CameraView.startVideo(requireActivity(), personId?.identifier, model, info, stream)
    }

    override fun stopCamera() {}
    override fun takePhoto() {}
    override fun resetCamera() {}
    override fun showCameras(cameras: MutableList<CameraInfo>?) {}
    override fun saveCameraSettings(cameraId: String?, host: String?, port: String?, username: String?, password: String?, name: String?) {}
    override fun onCameraError() {}
    override fun showCameraStream(id: String?, host: String?, port: String?, username: String?, password: String?, url: String?, position: Int, placeholder: Boolean) {}
    override fun hideCameraPreview() {}

    companion object {
        @JvmStatic
        fun newInstance(fetcher: PersonIdentifier?): PersonInfoFragment {
            val fragment = PersonInfoFragment()
            val args = Bundle()
            args.putParcelable("PERSON_ID", fetcher)
            fragment.setArguments(args)
            return fragment
        }
    }
}
