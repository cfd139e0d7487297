/*
 * Displays one visit as a single scrolling list that a ConcatAdapter assembles from a person
 * section, an action section and a visit-info section, alongside a title bar, several icons and a
 * main button. The AlarmsMainView methods here mostly set fields on one adapter and request a
 * refresh, toggle view visibility, or open a dialog. Small click-listener classes send taps back
 * into viewPresenter methods, choosing the method by an integer kind. bindViews creates the
 * adapters and looks up the views, so any callback that touches these lateinit fields needs
 * bindViews to have run first. onViewCreated passes the launch arguments written by toArguments to
 * the presenter, then observes the ViewModel's leave events.
 */
package visit

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmResults
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.function.Consumer
import java.util.function.Predicate
import alarms.MainView as AlarmsMainView
import alerts.ui.BaseActivity
import app.alarm.GroupedExpandableAdapter
import app.callbacks.DelayedAction
import app.callbacks.DispatchingCallback2
import app.di.AppServices
import app.permission.PermissionHelper
import app.ui2.MessageUtils
import app.util3.ExternalAppIntentBuilder
import app.view.MainView
import dialog.BaseDialog
import timber.log.Timber
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.identifier.VisitIdentifier
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Note
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import se.dravavia.tesapp.views.TitleBar
import ui.AttachmentListener
import ui.BasePersonFragment
import ui.selection.ActionJournalItemView
import ui.selection.TimeEntryView

class VisitFragment : BasePersonFragment<MainView, AlarmsMainView>(),
    AlarmsMainView,
    AttachmentListener {
    lateinit var viewModel: VisitFragmentViewModel
    lateinit var visitInfoAdapter: VisitInfoAdapter
    lateinit var personAdapter: PersonListAdapter
    lateinit var actionAdapter: ActionListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var actionIcon: ImageView
    lateinit var stopIcon: ImageView
    lateinit var menuIcon: ImageView
    lateinit var titleBar: TitleBar
    lateinit var contentView: View
    lateinit var confirmButton: Button
    lateinit var closeIcon: ImageView
    lateinit var mainButton: Button
    lateinit var rootView: View
    /**
     * Shared by showActions, showEmptyState and showNoActions: each show method replaces it with a
     * new dialog, and showNoActions dismisses whichever dialog it currently holds.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Reads the four values that toArguments wrote and hands them to the presenter. When the view
     * is created again, the removed keys read back as false and null, so only the visit id carries
     * over.
     */
    fun restoreArguments(bundle: Bundle) {
        val visitId = bundle.getParcelable<VisitIdentifier>(VISIT_ID)
        val autoStartStop = bundle.getBoolean(AUTO_START_STOP)
        val lockAddress = bundle.getString(LOCK_ADDRESS)
        val lockActionPerformed = bundle.getBoolean(LOCK_ACTION_PERFORMED)
        viewPresenter.showVisitDetails(
            visitId,
            autoStartStop,
            lockAddress,
            lockActionPerformed
        )
        // The one-shot flags are consumed here; only the visit id stays in the arguments.
        bundle.remove(AUTO_START_STOP)
        bundle.remove(LOCK_ADDRESS)
        bundle.remove(LOCK_ACTION_PERFORMED)
    }

    /**
     * Kind 0 opens the progress dialog and then asks for logout; kind 1 goes home; any other kind
     * opens the drawer. bindViews uses 1 for the filter button and 2 for the close icon, and
     * showBadge uses 0 for its negative button.
     */
    private inner class ButtonClickListener constructor(val kind: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    showActions()
                    viewPresenter.showLogout()
                }
                1 -> viewPresenter.showHome()
                else -> viewPresenter.showDrawer()
            }
        }

    }

    /**
     * Kind 0 is the yes button in showRetry, kind 1 the stop icon set in showMainLoading, and any
     * other kind (2, the menu icon) opens the menu.
     */
    private inner class NavigationClickListener constructor(val kind: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> viewPresenter.showWarning()
                1 -> viewPresenter.showBack()
                else -> viewPresenter.showMenu()
            }
        }

    }

    /**
     * Kind 0 is installed by showTutorial and kind 1 by onRefresh on the same main button; any
     * other kind ignores the click.
     */
    private inner class SecondaryClickListener constructor(val kind: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> viewPresenter.showSettings()
                1 -> viewPresenter.showLogin()
            }
        }
    }

    /**
     * Kind 0 is the no button in showRetry, kind 1 the action icon from showSync, and the fallback
     * (2) is the title bar's listener from bindViews.
     */
    private inner class FooterClickListener constructor(val kind: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> viewPresenter.hideNavigation()
                1 -> viewPresenter.showSync()
                // the arguments keep the visit id once the one-shot flags are consumed
                else -> viewPresenter.showVisitDetails(requireArguments().getParcelable(VISIT_ID), false, null, false)
            }
        }
    }

    /**
     * Matches only entries of kind 1 whose value equals the given action by equals.
     */
    private inner class ActionPersonFilter : Predicate<KindValuePair> {
        private val action: Action

        override fun test(kindValuePair: KindValuePair): Boolean {
            return kindValuePair.kind == 1 && kindValuePair.value == action
        }


        constructor(action: Action) {
            this.action = action


        }
    }

    override fun setAutoSync(enabled: Boolean) {
        actionAdapter.showAddButton = enabled
        actionAdapter.notifyDataSetChanged()
    }

    /**
     * The two-argument Map.remove drops the cached name for this action's planned state only if it
     * still maps to this action's name, for example an entry true to "Ann" survives when a planned
     * action named "Bob" is marked done.
     */
    override fun markActionDone(action: Action) {
        actionAdapter.firstNameByPlanned
            .remove(action.isPlanned(), action.getName())
        actionAdapter.plannedFirstName = ""
        actionAdapter.unplannedFirstName = ""
        // findAny ends the stream before ifPresent runs, so the removal in SwitchConsumer never
        // changes the list while it is being iterated. At most one item holding this action is
        // removed.
        actionAdapter.items.stream().filter(
            ActionPersonFilter(
                action
            )
        ).findAny().ifPresent(
            SwitchConsumer(
                0, actionAdapter
            )
        )
        actionAdapter.notifyDataSetChanged()
    }

    override fun showFormFilter(action: DelayedAction) {
        PermissionHelper.requestBluetoothOrLocation(requireActivity(), action)
    }

    override fun clearFilter() {
        actionAdapter.hideIcon = true
    }

    override fun resumeMainView() {
        actionAdapter.hideStatusIcon = true
    }

    /**
     * rebuildItems runs before the refresh so the adapter's rows reflect the new flag; setSyncing,
     * setMenuVisible and setLoading follow the same set, rebuild and notify order.
     */
    override fun setDarkMode(m: Boolean) {
        visitInfoAdapter.showExtra = m
        visitInfoAdapter.rebuildItems()
        visitInfoAdapter.notifyDataSetChanged()
    }

    /**
     * Both answers go to the presenter: no calls hideNavigation through FooterClickListener(0),
     * and yes calls showWarning through NavigationClickListener(0).
     */
    override fun showRetry() {
        val baseDialog = BaseDialog(
            requireActivity()
        )
        baseDialog.setTitle(R.string.unpermitted_update_title)
        baseDialog.setMessage(R.string.unpermitted_update_message)
        baseDialog.disallowCancel()
        baseDialog.setNegativeButton(R.string.no, FooterClickListener(0))
        baseDialog.setPositiveButton(R.string.yes, NavigationClickListener(0))
        baseDialog.show()
    }

    override fun refreshActions() {
        actionAdapter.notifyDataSetChanged()
    }

    /**
     * Storing the dialog in progressDialog lets showNoActions close it later; ButtonClickListener
     * kind 0 also opens it right before asking for logout.
     */
    override fun showActions() {
        val baseDialog = ProgressDialog(
            requireActivity()
        )
        baseDialog.setMessage(requireActivity().getString(R.string.refresh_location_progress_message))
        baseDialog.setCancelable(false)
        progressDialog = baseDialog
        baseDialog.show()
    }

    override fun showEmptyState() {
        progressDialog = ProgressDialog(requireActivity())
        // The local copy lets Kotlin smart-cast the mutable property to non-null for the calls
        // below.
        val progressDialog = progressDialog
        if (progressDialog != null) {
            progressDialog.setMessage(requireActivity().getString(2131951964))
            progressDialog.setCancelable(false)
            // Unlike showActions, this dialog has a negative button, whose click is handled by
            // DialogClickListener with kind 0 and this fragment.
            progressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                requireActivity().getString(2131951781),
                DialogClickListener(0, this)
            )
            progressDialog.show()

        }

    }

    override fun stopMainView() {
        contentView.visibility = View.GONE
        mainButton.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callbacks.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the removal in onDestroyView, which keeps registrations balanced.
        callbacks.addListener(this)
    }

    /**
     * tabIndex is formatted into the message string, and the title is logged at error level before
     * the dialog is shown. The only button is a neutral OK with no click listener.
     */
    override fun showTabIndex(tabIndex: Int) {
        val context: Context = this.context!!
        val message: String = getString(2131952163, tabIndex)
        Timber.e(
            "Show Alert Dialog with Title: %s",
            context.getString(2131952425)
        )
        val baseDialog = BaseDialog(context)
        baseDialog.setTitle(2131952425)
        baseDialog.setMessage(message)
        baseDialog.setNeutralButton(R.string.ok, null)
        baseDialog.show()
    }

    /**
     * Each result is cast to Note, so results of any other type throw ClassCastException. The
     * holders back a GroupedExpandableAdapter in an ExpandableListView that is shown inside a
     * dialog.
     */
    override fun showRealmList(notes: RealmResults<*>) {
        val holders = ArrayList<NoteHolder>()
        val iter = notes.iterator()
        while (iter.hasNext()) {
            holders.add(NoteHolder(iter.next() as Note))
        }
        val adapter = GroupedExpandableAdapter(requireActivity() as BaseActivity, holders)
        val eListView = ExpandableListView(requireActivity())
        // Passing null removes the list view's default group indicator.
        eListView.setGroupIndicator(null)
        eListView.setAdapter(adapter)
        val dialog = BaseDialog(
            requireActivity()
        )
        dialog.setTitle(2131952277)
        dialog.setView(eListView as View)
        dialog.setNeutralButton(2131951814, null)
        dialog.show()
    }

    override fun hideEmptyState() {
        contentView.visibility = View.VISIBLE
        closeIcon.visibility = View.VISIBLE
    }

    /**
     * The arguments reach the presenter before the ViewModel is looked up. Because the observer is
     * bound to viewLifecycleOwner, it stops when the view is destroyed and is attached anew each
     * time a view is created, and LiveData hands a new observer the latest value it holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreArguments(requireArguments())
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[VisitFragmentViewModel::class.java]
        val lifecycleOwner = viewLifecycleOwner
        viewModel.stateLiveData.observe(
            lifecycleOwner,
            FragmentDataObserver(this)
        )
    }

    /**
     * Emits a leave event through the ViewModel, which reaches FragmentDataObserver only while
     * stateLiveData is collecting the flow.
     */
    override fun onStart2() {
        viewModel.leaveView()
    }

    override fun onAttachmentError(attachmentId: String) {
        viewPresenter.showTitle(attachmentId)
    }

    override fun onAttachmentLoaded(attachmentId: String) {

    }

    override fun hideRetry() {
        showMessageId(2131951785)
    }

    override fun onPause2() {
        showMessageDelayed(2131952167)
    }

    /**
     * Turns the main button into the end control with its own background, text and a listener that
     * calls showLogin; showTutorial sets up the same button as the start control, whose listener
     * calls showSettings.
     */
    override fun onRefresh() {
        contentView.visibility = View.VISIBLE
        mainButton.visibility = View.VISIBLE
        mainButton.setBackgroundResource(2131231298)
        mainButton.setText(R.string.end)
        mainButton.setOnClickListener(SecondaryClickListener(1))
    }

    /**
     * The person items are rebuilt from scratch as a kind 0 item, then one kind 1 item per person
     * in order, then a kind 2 item, replacing the 2 and 0 pair that bindViews starts with. For
     * example, two persons give four items with kinds 0, 1, 1, 2. dateSelected is true only when
     * at least one person was passed.
     */
    override fun showPersonLinks(persons: MutableList<PersonIdentifier>, hideNavView: Boolean) {
        val persons2 = ArrayList(persons)
        personAdapter.highlighted = hideNavView
        personAdapter.dateSelected = !persons2.isEmpty()
        val items = personAdapter.items
        items.clear()
        items.add(ListItem(0))
        persons2.forEach(
            Consumer {
                items.add(ListItem(1).apply { person = it })
            })
        items.add(ListItem(2))
        personAdapter.notifyDataSetChanged()
        // This clears the title-bar listener that bindViews installed, so taps on the title bar no
        // longer reload the visit.
        titleBar.setOnClickListener(null)
    }

    override fun showFilterSheet(listener: NoteDialog.OnNoteEnteredListener) {
        NoteDialog(requireActivity() as BaseActivity, listener).show()
    }

    /**
     * Does nothing when no dialog was ever stored; after dismissal the field still holds the
     * dialog.
     */
    override fun showNoActions() {
        val progressDialog = progressDialog
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
        }
    }

    override fun showExternalApps(apps: List<ExternalAppConfiguration>) {
        visitInfoAdapter.apps = apps
        visitInfoAdapter.notifyDataSetChanged()
    }

    /**
     * The ConcatAdapter lists rows in the order person, action, visit info, and all three adapters
     * share viewPresenter as their presenter or permissions object.
     */
    override fun bindViews(view: View) {
        rootView = view
        confirmButton = view.findViewById(R.id.btnFilter)
        confirmButton.setOnClickListener(ButtonClickListener(1))
        val presenter = viewPresenter
        personAdapter = PersonListAdapter()
        personAdapter.presenter = presenter
        val items = ArrayList<ListItem>()
        personAdapter.items = items
        items.add(ListItem(2))
        items.add(ListItem(0))
        actionAdapter = ActionListAdapter()
        actionAdapter.noteText = ""
        actionAdapter.detailText = ""
        actionAdapter.extraText = ""
        actionAdapter.headerText = ""
        actionAdapter.plannedFirstName = ""
        actionAdapter.unplannedFirstName = ""
        actionAdapter.permissions = presenter
        actionAdapter.items = ArrayList()
        actionAdapter.firstNameByPlanned = HashMap()
        actionAdapter.setActions(Collections.emptyList())
        visitInfoAdapter =
            VisitInfoAdapter()
        val locale = Locale.US
        visitInfoAdapter.dateFormat = SimpleDateFormat("d/M", locale)
        visitInfoAdapter.timeFormat = SimpleDateFormat("HH:mm", locale)
        visitInfoAdapter.configsAdded = false
        // The listener is null while rebuildItems first runs and is attached only afterwards.
        visitInfoAdapter.listener = null
        visitInfoAdapter.presenter = presenter
        visitInfoAdapter.items = ArrayList<Any?>()
        visitInfoAdapter.rebuildItems()
        visitInfoAdapter.listener = DispatchingCallback2(4, this)
        val adapterArray = arrayOf<RecyclerView.Adapter<*>>(
            personAdapter,
            actionAdapter,
            visitInfoAdapter
        )
        recyclerView = view.findViewById(2131362596)
        recyclerView.setAdapter(
            ConcatAdapter(
                *adapterArray
            )
        )
        recyclerView.setLayoutManager(
            LinearLayoutManager(context)
        )
        titleBar = view.findViewById(2131362799)
        titleBar.setOnClickListener(FooterClickListener(2))
        actionIcon = view.findViewById(2131362601)
        stopIcon = view.findViewById(2131362484)
        menuIcon = view.findViewById(2131362832)
        menuIcon.setOnClickListener(NavigationClickListener(2))
        closeIcon = view.findViewById(2131362077)
        closeIcon.setOnClickListener(ButtonClickListener(2))
        contentView = view.findViewById(2131361989)
        mainButton = view.findViewById(2131362718)
    }

    override fun showMainLoading() {
        contentView.visibility = View.VISIBLE
        stopIcon.visibility = View.VISIBLE
        stopIcon.setOnClickListener(NavigationClickListener(1))
    }

    override fun hideMainLoading() {
        confirmButton.visibility = View.GONE
    }

    /**
     * Five dependencies come from the parent services' providers, while the presenter and
     * permission checker come from this services object and its module. The presenter is cast to
     * MainView, so any other type throws ClassCastException.
     */
    override fun setAdapter2(services: AppServices) {
        val appServices = services.parent
        tesManager = appServices.connectivityProvider.get()
        notifier = appServices.scannerProvider.get()
        analyticsHelper = appServices.userProvider.get()
        tracker = appServices.notifier.get()
        viewPresenter = services.sessionCoordinatorProvider.get() as MainView
        permissionChecker = services.module.locationCheckerProvider.get()
        dataManager = appServices.dataManagerProvider.get()
    }

    override fun showMainTitle(title: String) {
        actionAdapter.extraText = title
        actionAdapter.notifyDataSetChanged()
    }

    override fun showUserName(text: String) {
        actionAdapter.noteText = text
        actionAdapter.notifyDataSetChanged()
    }

    override fun openActionDetails(
        action: Action,
        callback: ActionJournalItemView.ActionCallback,
        firstOption: Boolean,
        secondOption: Boolean
    ) {
        ActionJournalItemView(
            requireActivity() as BaseActivity, action, callback, firstOption, secondOption
        )
            .show()
    }

    override fun openAction(
        action: Action,
        callback: TimeEntryView.TimeCallback
    ) {
        TimeEntryView(
            requireActivity() as BaseActivity, action, callback
        )
            .show()
    }

    /**
     * The time is captured when the dialog is built and passed to DateConfirmListener, so the
     * listener gets the moment the dialog was shown rather than the moment of the click. The
     * negative button opens the progress dialog and asks for logout through
     * ButtonClickListener(0).
     */
    override fun showBadge(messageId: Int) {
        val date = Date()
        val baseDialog =
            BaseDialog(requireActivity())
        baseDialog.setTitle(2131952513)
        baseDialog.setMessage(messageId)
        baseDialog.setPositiveButton(2131952538, DateConfirmListener(1, this, date))
        baseDialog.setNegativeButton(2131952252, ButtonClickListener(0))
        baseDialog.show()
    }

    override fun hideBadge() {
        showMessageId(2131952236)
    }

    /**
     * A null date is stored as it is.
     */
    override fun setStartDate(d: Date?) {
        personAdapter.fromDate = d
        personAdapter.notifyDataSetChanged()
    }

    override fun setEndDate(d: Date) {
        personAdapter.toDate = d
        personAdapter.notifyDataSetChanged()
    }

    override fun showLogout() {
        MessageUtils.vibrate2(requireActivity(), 100L)
        showMessageDelayed(2131952522)
    }

    override fun setSyncing(syncing: Boolean) {
        visitInfoAdapter.showHeader = syncing
        visitInfoAdapter.rebuildItems()
        visitInfoAdapter.notifyDataSetChanged()
    }

    override fun hideSync() {
        actionIcon.visibility = View.GONE
    }

    /**
     * A visibility of 0 is View.VISIBLE, the same as in showTutorial.
     */
    override fun showSync() {
        contentView.visibility = 0
        actionIcon.visibility = 0
        actionIcon.setOnClickListener(FooterClickListener(1))
    }

    override fun showMainOffline() {
        MessageUtils.vibratePattern(
        requireActivity(),
        MessageUtils.ERROR)
        showErrorText(2131952515)
    }

    override fun showBanner(text: String, isPendingNotifications: Boolean) {
        visitInfoAdapter.extraText = text
        visitInfoAdapter.extraIconAlt = isPendingNotifications
        visitInfoAdapter.notifyDataSetChanged()
    }

    /**
     * headerCount is set from the size of the list that was passed in, before setActions runs.
     */
    override fun showActionList(actions: MutableList<Action>, headerVisible: Boolean) {
        actionAdapter.showFirstNames = headerVisible
        actionAdapter.headerCount = actions.size
        actionAdapter.setActions(actions)
        actionAdapter.notifyDataSetChanged()
    }

    override fun showFooter() {
        // May be called before the views are bound.
        if (::actionAdapter.isInitialized) {
            val adapter = actionAdapter
            adapter.hideIcon = true
            // With no items, only hideIcon changes and no refresh is requested.
            if (adapter.items.size > 0) {
                adapter.showButton = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun showMainMenu() {
        menuIcon.visibility = View.VISIBLE
    }

    override fun openSettings() {
        actionAdapter.showPlannedIcons = true
    }

    override fun openNotifications() {
        titleBar.setOngoing(true)
    }

    /**
     * hasIssues picks one of two color resources, and the ongoing state that openNotifications
     * turned on is switched off.
     */
    override fun setNotificationsEnabled(hasIssues: Boolean) {
        titleBar.setDefaultColor(if (hasIssues) 2131099712 else 2131100490)
        titleBar.setOngoing(false)
    }

    override fun setTitleVisible(title: String, showProgress: Boolean) {
        actionAdapter.showHeader = true
        actionAdapter.headerText = title
        actionAdapter.showHeaderIcon = showProgress
        actionAdapter.notifyDataSetChanged()
    }

    /**
     * Resets the three header fields that setTitleVisible sets.
     */
    override fun hideBanner() {
        actionAdapter.showHeader = false
        actionAdapter.headerText = ""
        actionAdapter.showHeaderIcon = false
        actionAdapter.notifyDataSetChanged()
    }

    override fun showHome() {
        showMessageId(2131952253)
    }

    /**
     * Shows a message and stops when the builder yields no intent. If resolveIntent yields a
     * value, EventConsumer receives this fragment, the builder and the configuration; if it yields
     * nothing, no message is shown.
     */
    override fun openExternalApp(app: String, external: ExternalAppConfiguration) {
        val builder = ExternalAppIntentBuilder(external)
        val intentOpt = builder.createIntent()
        if (intentOpt.isPresent()) {
            val intent = intentOpt.get()
            val userName = tesManager.getStringOrEmpty("USERNAME")
            val nationalId = tesManager.getStringOrEmpty("NATIONAL_ID")
            val intentExtrasOpt = builder.resolveIntent(intent)
            intentExtrasOpt.ifPresent(EventConsumer(this, builder, external))
            return
        }
        showMessageId(2131951950)
    }

    override fun getScreenName(): String {
        return "Visit"
    }

    override fun getLayoutId(): Int {
        return 2131558538
    }

    override fun setMenuVisible(visible: Boolean) {
        visitInfoAdapter.showPrimary = visible
        visitInfoAdapter.rebuildItems()
        visitInfoAdapter.notifyDataSetChanged()
    }

    override fun showTutorial() {
        contentView.visibility = 0
        mainButton.visibility = 0
        mainButton.setBackgroundResource(2131231296)
        mainButton.setText(R.string.start)
        mainButton.setOnClickListener(SecondaryClickListener(0))
    }

    override fun refreshMenu() {
        confirmButton.visibility = View.VISIBLE
    }

    override fun setLoading(loading: Boolean) {
        visitInfoAdapter.showSecondary = loading
        visitInfoAdapter.rebuildItems()
        visitInfoAdapter.notifyDataSetChanged()
    }

    override fun showMainEmpty() {
        showMessageId(2131952381)
    }

    override fun hideMessage() {
        closeIcon.visibility = View.INVISIBLE
    }

    override fun showMessage(text: String) {
        actionAdapter.detailText = text
        actionAdapter.notifyDataSetChanged()
    }

    override fun showSchedule(address: String, name: String, date: Date) {
        visitInfoAdapter.firstLine = name
        visitInfoAdapter.secondLine = address
        visitInfoAdapter.date = date
        visitInfoAdapter.notifyDataSetChanged()
    }

    override fun setOfflineMode(offline: Boolean) {
        personAdapter.showDates = offline
        personAdapter.notifyDataSetChanged()
    }

    /**
     * Calls both setters, so the person adapter is notified twice.
     */
    override fun showDateRange(start: Date, end: Date) {
        setStartDate(start)
        setEndDate(end)
    }

    override fun setTitle(title: String) {
        titleBar.setTitle(title)
    }

    companion object {
        private const val VISIT_ID = "visit_id"
        private const val AUTO_START_STOP = "auto_start_stop"
        private const val LOCK_ADDRESS = "lock_address"
        private const val LOCK_ACTION_PERFORMED = "lock_action_perf"

        /**
         * Copies the four extras into a new Bundle in the layout that restoreArguments reads.
         * Missing booleans become false, and a missing visit id or lock address is stored as null.
         */
        @JvmStatic
        fun toArguments(intent: Intent): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(VISIT_ID,
                intent.getParcelableExtra<Parcelable>(
                    VISIT_ID
                )
            )
            bundle.putBoolean(AUTO_START_STOP, intent.getBooleanExtra(AUTO_START_STOP, false))
            bundle.putString(LOCK_ADDRESS, intent.getStringExtra(LOCK_ADDRESS))
            bundle.putBoolean(
                LOCK_ACTION_PERFORMED,
                intent.getBooleanExtra(LOCK_ACTION_PERFORMED, false)
            )
            return bundle
        }
    }

}
