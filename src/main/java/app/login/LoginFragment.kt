/*
 * Runs the login screen as the view half of a presenter. Under federated auth it binds a sign-on
 * web view; otherwise it binds a username and password form. User actions on the menu, buttons,
 * text fields, dialogs and department choices go to viewPresenter. Results come back through the
 * LoginView methods, which show messages on the form, alert dialogs or progress through callbacks.
 * setAdapter2 supplies viewPresenter, dataManager and remoteConfig, and they are force-unwrapped,
 * so it must run before any method that uses them.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import alerts.ui.BaseActivity
import app.di.AppServices
import dialog.BaseDialog
import app.listener.LoginDialogClick
import app.listener.ViewClickAction
import app.signon.HtmlViewerBridge
import app.signon.SignOnResultHandler
import app.signon.SignOnSession
import app.signon.SignOnWebViewClient
import app.navigation.AlarmInteractor
import app.tasks.TaskRunnable
import app.wiring.AppPreferences
import ui.AttachmentListener
import ui.BaseViewFragment
import visit.ClickDispatcher2
import app.lock.ValueTextWatcher
import app.ui2.DialogUtils
import se.dravavia.tesapp.R
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.ApplicationSettings
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import io.reactivex.Observable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import androidx.appcompat.app.ActionBar
import timber.log.Timber
open class LoginFragment : BaseViewFragment<LoginPresenter, LoginView>(), LoginView, AttachmentListener {

    @JvmField
    var progressView: View? = null

    /**
     * The shared line for login errors and two-factor prompts. It is assigned only in the form
     * branch of bindViews.
     */
    @JvmField
    var messageView: TextView? = null

    @JvmField
    var rootView: View? = null

    @JvmField
    var auxiliaryView: View? = null

    @JvmField
    var dialogView: View? = null

    @JvmField
    var usernameField: AutoCompleteTextView? = null

    @JvmField
    var passwordField: EditText? = null

    @JvmField
    var errorIcon: ImageView? = null

    /**
     * Made visible together with each error message on the form.
     */
    @JvmField
    var logoView: ImageView? = null

    @JvmField
    var versionView: TextView? = null

    @JvmField
    var toolbarController: ActionBar? = null

    /**
     * Comes from setAdapter2 and is handed to DepartmentDialog.
     */
    @JvmField
    var dataManager: DataManager? = null

    /**
     * Comes from setAdapter2 and is needed by the federated branch of bindViews.
     */
    @JvmField
    var remoteConfig: RemoteConfig? = null

    // The department dialog on screen, dismissed by hideDepartments.
    var departmentDialog: BaseDialog? = null

    /**
     * Only this one menu id is consumed. Any other item returns false so other handlers still get
     * it.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            2131362660 -> {
                viewPresenter!!.onMenuAction()
                true
            }
            else -> false
        }
    }

    /**
     * Chooses between the sign-on layout and the form layout. bindViews branches on the same flag,
     * so the two stay in step.
     */
    final override fun getLayoutId(): Int =
        if (isFederatedAuth) {
            2131558509
        } else {
            2131558515
        }

    final override fun getScreenName(): String {
        return "Login"
    }

    /**
     * Pairs with unregister in onDestroyView; keep both symmetric so callbacks stops referencing this
     * fragment.
     */
    final override fun onResume() {
        super.onResume()
        callbacks!!.addListener(this)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        callbacks!!.removeListener(this)
    }

    /**
     * In the form branch, one ValueTextWatcher is shared by both text fields, and the password
     * keyboard action is routed to the login button. In the federated branch no views are looked
     * up; it only asks remoteConfig about the primary address.
     */
    final override fun bindViews(view: View) {
        rootView = view
        toolbarController = (requireActivity() as BaseActivity).supportActionBar
        if (!isFederatedAuth) {
            toolbarController?.hide()
            val layout: KeyboardToggleLayout = view as KeyboardToggleLayout
            layout.setKeyboardToggleListener(LoginViewVisibilityListener(this))
            progressView = view.findViewById(2131362680)
            messageView = view.findViewById(2131362828)
            usernameField = view.findViewById(2131362854)
            passwordField = view.findViewById(2131362524)
            errorIcon = view.findViewById(2131362369)
            view.findViewById<ImageView>(2131362660).setOnClickListener(ViewClickAction(19, this))
            val loginButton = view.findViewById<Button>(2131362368)
            loginButton.setOnClickListener(LoginButtonClickListener(this, 1))
            logoView = view.findViewById<ImageView>(2131362603).also { it.setOnClickListener(ClickDispatcher2(15, this)) }
            dialogView = view.findViewById(2131362037)
            // The version label is the same literal that setupSignOnWebView sends to the sign-on
            // service.
            versionView = view.findViewById<TextView>(2131362862).also { it.text = "5.12.0" }
            view.findViewById<TextView>(2131361985).visibility = INVISIBLE
            passwordField!!.setOnEditorActionListener(EditorDoneListener(loginButton))
            val textWatcher: ValueTextWatcher = ValueTextWatcher(this, 1)
            usernameField!!.addTextChangedListener(textWatcher)
            passwordField!!.addTextChangedListener(textWatcher)
        } else {
            // Unless an MDM policy blocks login, the sign-on page is shown.
            val t = java.util.function.Consumer<Boolean> { blocked -> if (blocked) showMessageId(2131952160) else viewPresenter!!.onFederatedAuthAvailable() }
            val address = TESApp.Companion.applicationSettings().primaryAddress
            // The consumer shows a message when the answer is true. When it is false, it hands
            // control to the presenter.
            remoteConfig!!.checkLoginBlocked(requireContext(), address, t)
        }
    }

    /**
     * Builds a fresh sign-on session and wipes cache, history, form data and cookies first, so no
     * earlier sign-on carries over. The department dialog's cancel path calls it again to restart
     * sign-on.
     */
    fun setupSignOnWebView(signOnWebView: WebView) {

        val activity = requireActivity()

        // Sign-on state shared by the web view client and the JavaScript bridge
        val signOnSession = SignOnSession()
        signOnSession.context = activity
        signOnSession.webViewClient = lazy { SignOnWebViewClient(signOnSession) }
        // The last sign-on page hands over the login answer, which logs in.
        signOnSession.listener = SignOnSession.Listener { data -> viewPresenter!!.loginWithFederatedCredentials(data) }

        signOnWebView.settings.javaScriptEnabled = true
        signOnWebView.settings.useWideViewPort = false
        // Reading the lazy value here makes the web view and the session share one client
        // instance.
        signOnWebView.webViewClient = (signOnSession.webViewClient as Lazy<*>).value as SignOnWebViewClient

        signOnWebView.clearCache(true)
        signOnWebView.clearHistory()
        signOnWebView.clearFormData()

        // Removal runs without a completion callback; flush then writes the cookie store out.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        val settings: ApplicationSettings = TESApp.Companion.applicationSettings()

        // The pattern needs at least three dot-separated number groups. For example, "5.12.0"
        // matches in full, so version becomes "5.12.0", while "5.12" would not match and would
        // throw.
        val matcher = Pattern.compile("\\d+(\\.\\d+){2,}").matcher("5.12.0")
        if (!matcher.find()) {
            throw RuntimeException("5.12.0 is an incorrect app version!")
        }
        val version = matcher.group()

        // The query is appended directly, so signOnServiceLocation must not already carry one.
        signOnWebView.loadUrl(
            settings.signOnServiceLocation +
                    "?app=TESApp&version=$version"
        )

        val resultHandler = SignOnResultHandler(0, signOnSession)
        // The bridge is exposed to page scripts under the name "HtmlViewer" and passes results
        // through the handler into the session listener.
        signOnWebView.addJavascriptInterface(HtmlViewerBridge(resultHandler), "HtmlViewer")
    }

    fun postToUiThread() {
        // requireActivity throws if the fragment is detached at the time of the call.
        requireActivity().runOnUiThread(TaskRunnable(28, this))
    }

    // The host hands a scanned RFID tag over as an attachment error.
    final override fun onAttachmentError(message: String) {
        viewPresenter!!.onRfidScanned(message)
    }

    final override fun onAttachmentLoaded(key: String) {
        viewPresenter!!.onYubikeyScanned(key)
    }

    /**
     * Hides progress only; each caller shows its own message or dialog after it.
     */
    final override fun hideLoading() {
        // Does exactly what hideProgress does.
        callbacks!!.hideProgress()
    }

    final override fun showLoading() {
        callbacks!!.showDialog(R.string.loading, true, null)
    }

    final override fun hideProgress() {
        callbacks!!.hideProgress()
    }

    /**
     * Safe to call with no dialog open, and safe to call twice.
     */
    final override fun hideDepartments() {
        departmentDialog?.dismiss()
        departmentDialog = null
    }

    final override fun showNoNetworkConnection() {
        showConnectionError()
    }

    final override fun showUnknownHostError() {
        showInvalidServerAddress()
    }

    final override fun showIncompatibleServerVersion() {
        showWrongAppVersion()
    }

    // The federated layout signs on in its web view.
    final override fun showFederatedButton() {
        postToUiThread()
    }

    // The scanned code goes with the next login; the form stays as it is.
    final override fun showRfidPrompt() {
        // Only hides the message line; the fields stay as typed.
        messageView!!.visibility = INVISIBLE
    }

    final override fun showYubikeyPrompt() {
        messageView!!.visibility = INVISIBLE
    }

    /**
     * Unlike showErrorCode, this leaves any progress indicator as it is.
     */
    final override fun showPasswordError() {
        messageView!!.setText(2131952093)
        messageView!!.visibility = VISIBLE
        logoView!!.visibility = VISIBLE
    }

    // The message goes on the form, which stays usable for the next try.
    fun showErrorCode(resId: Int) {
        callbacks!!.hideProgress()
        messageView!!.setText(resId)
        messageView!!.visibility = VISIBLE
        logoView!!.visibility = VISIBLE
    }

    final override fun showUsernameError() {
        messageView!!.setText(2131952104)
        messageView!!.visibility = VISIBLE
        logoView!!.visibility = VISIBLE
    }

    /**
     * The dialog is stored so hideDepartments can dismiss it. On cancel, the login is cancelled,
     * and under federated auth the web view is rebuilt so the user can sign on again.
     */
    final override fun showDepartmentList(departments: List<DepartmentIdentifier>) {
        departmentDialog = DepartmentPickerDialog(requireActivity(), departments, object : DepartmentPickerDialog.DepartmentPickerListener {
            override fun onDepartmentSelected(identifier: DepartmentIdentifier) {
                viewPresenter!!.confirmDepartment(identifier)
            }

            override fun onCancel() {
                viewPresenter!!.cancelLogin()
                if (isFederatedAuth) {
                    setupSignOnWebView(rootView!!.findViewById(2131362881))
                }
            }
        }).also { it.show() }
    }

    final override fun showLoginFailed() {
        callbacks!!.hideProgress()
        // showErrorCode hides progress again, so the first call only repeats it.
        showErrorCode(2131952086)
    }

    final override fun showTimeoutError() {
        // Goes through callbacks as a dialog rather than onto the form line.
        callbacks!!.showDialog(2131952088, true, null)
    }

    final override fun showInvalidServerAddress() {
        callbacks!!.hideProgress()
        DialogUtils.showAlertDialog(requireActivity(), 2131952524, 2131952263, null)
    }

    final override fun showDepartmentPicker(
        currentDepartmentIdentifier: DepartmentIdentifier,
        availableDepartments: List<DepartmentIdentifier>,
        navigator: AlarmInteractor,
        preferences: AppPreferences
    ) {
        // The list the user picks is sent to the presenter's saveUsers.
        departmentDialog = DepartmentDialog(
            requireActivity(), currentDepartmentIdentifier, availableDepartments,
            navigator, preferences, true, DepartmentDialog.SelectionListener { viewPresenter!!.saveUsers(it) },
            isFederatedAuth, dataManager!!
        ).also { it.show() }
    }

    final override fun clearTwoFactor() {
        viewPresenter!!.clearTwoFactor()
        // Fills one format string with a second string. showRfidTwoFactor uses the same format
        // with a different argument.
        messageView!!.text = getString(2131952481, getString(2131952539))
        messageView!!.visibility = VISIBLE
        logoView!!.visibility = VISIBLE
    }

    final override fun showWrongAppVersion() {
        val builder = BaseDialog(requireActivity())
        builder.setMessage(2131951734)
        builder.setPositiveButton(2131951781, LoginDialogCallback(this))
        builder.setNegativeButton(2131952288, LoginButtonClickListener(this, 0))
        builder.show()
    }

    /**
     * Tries the store app's market scheme first. If no app can handle it, it falls back to the
     * store's web page for the same package name.
     */
    fun openPlayStore() {
        val appPackageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    final override fun showAppUpdateRequired() {
        val builder = BaseDialog(requireActivity())
        builder.setMessage(2131952247)
        // Both buttons use the same listener class and differ only in the mode passed, 0 or 1.
        builder.setPositiveButton(2131951781, FinishOrRetryClickListener(this, 0))
        builder.setNegativeButton(2131952288, FinishOrRetryClickListener(this, 1))
        builder.show()
    }

    fun scheduleCheck() {
        // Unit and scheduler are null-checked before the pipeline is built; success goes to
        // LoginDialogCallback and failures to LoggingConsumer.
        val source = Observable.just(0)
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // delay emits on the computation scheduler, so LoginDialogCallback receives the 0 about
        // one second later on a background thread, not the UI thread.
        source.delay(1L, unit, scheduler).subscribe(LoginDialogCallback(this)) { Timber.e(it) }
    }

    final override fun showPasswordExpired() {
        val builder = BaseDialog(requireActivity())
        builder.setTitle(2131952298)
        builder.setMessage(2131952299)
        // There is only a dismiss button with no listener; the dialog leads nowhere else.
        builder.setPositiveButton(2131952288, null)
        builder.show()
    }

    final override fun showLoginNotAvailable() {
        showErrorCode(2131952267)
    }

    fun showPhoneBlocked() {
        showErrorCode(2131952272)
    }

    fun showAccountDisabled() {
        callbacks!!.hideProgress()
        showErrorCode(2131952089)
    }

    final override fun showNoDepartments() {
        callbacks!!.hideProgress()
        showErrorCode(2131952091)
    }

    final override fun showRfidTwoFactor() {
        // Same format string as clearTwoFactor, filled with a different argument.
        messageView!!.text = getString(2131952481, getString(2131952383))
        messageView!!.visibility = VISIBLE
        logoView!!.visibility = VISIBLE
    }

    final override fun showErrorMessage(error: String) {
        // Matching is exact and case-sensitive. For example, "badcredentials", an empty string or
        // any unlisted code falls to the else branch and its generic message.
        val resId: Int = when (error) {
            "BadCredentials" -> {
                2131952083
            }
            "AccountDisabled" -> {
                2131952082
            }
            "NoPermissions" -> {
                2131952092
            }
            "PhoneBlocked" -> {
                2131952084
            }
            else -> {
                2131952102
            }
        }
        showErrorCode(resId)
    }

    final override fun showSmsTwoFactor() {
        val dialog = BaseDialog(requireActivity())
        dialog.setTitle(2131952101)
        val editText = dialog.inputField
        editText.visibility = VISIBLE
        editText.setHint(2131952100)
        dialog.showInput()
        // Only a negative button is set. The dialog itself is passed to the click handler along
        // with this fragment.
        dialog.setNegativeButton(2131952081, LoginDialogClick(13, this, dialog))
        dialog.show()
    }

    final override fun showConnectionError() {
        callbacks!!.hideProgress()
        DialogUtils.showAlertDialog(requireActivity(), 2131952524, 2131951731, null)
    }

    final override fun setAdapter2(adapter: AppServices) {
        val appComponent = adapter.parent
        // The presenter comes from driverProvider; the data manager and remote config come from
        // the parent component.
        viewPresenter = adapter.driverProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        remoteConfig = appComponent.remoteConfigProvider.get()
    }

    final override fun showSessionUsers(usernameSuggestions: ArrayList<*>) {
        // toList copies the suggestions, so later changes to the passed list do not reach the
        // adapter.
        val adapter = ArrayAdapter<Any?>(
            requireActivity(),
            android.R.layout.simple_dropdown_item_1line,
            usernameSuggestions.toList()
        )
        usernameField!!.setAdapter(adapter)
        // Suggestions appear after a single typed character.
        usernameField!!.threshold = 1
    }

    companion object {
        /**
         * Read from application settings on every access; nothing is cached.
         */
        val isFederatedAuth: Boolean
            get() = TESApp.Companion.applicationSettings().isFederatedAuth
    }
}
