/*
 * Runs a web-based login for one user inside a WebView. onCreate wipes the WebView's cache,
 * history, form data and cookies, then posts the username, a fixed device id and the stored phone
 * number to the configured server's prelogin page. The WebView client and a JavaScript interface
 * named HtmlViewer are each handed this activity. The companion finish helpers end the activity
 * with a result: parsed login data with RESULT_OK, or a status message with code 101 or 102.
 */
package se.dravavia.tesapp.activities.externallogin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView

import com.google.gson.Gson
import java.net.URLEncoder

import alerts.ui.BaseActivity
import app.shared.core.ui.weblogin.HtmlViewerInterface
import app.shared.core.ui.weblogin.HtmlViewerListener
import app.shared.core.ui.weblogin.LoginListener
import app.shared.core.ui.weblogin.LoginWebViewClient

import se.dravavia.tesapp.R
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData

class LoginExternallyActivity : BaseActivity() {

    /**
     * Built on first access in onCreate, once the launching intent is readable. The username is
     * null if the activity was started without createStartIntent.
     */
    private val webClientLazy: LoginWebViewClient by lazy {
        LoginWebViewClient().apply {
            username = intent.getStringExtra(USERNAME)
            listener = LoginListener(this@LoginExternallyActivity)
        }
    }

    companion object {
        private const val USERNAME = "ARG_USERNAME"
        private const val ARG_STATUS_MSG = "ARG_STATUS_MSG"
        private const val ARG_LOGIN_DATA = "ARG_LOGIN_DATA"

        /**
         * Returns result code 102 with the connection-failed text under ARG_STATUS_MSG.
         */
        fun finishWithConnectionError(activity: LoginExternallyActivity) {
            val data = Intent()
            data.putExtra(ARG_STATUS_MSG, activity.getString(R.string.lock_action_status_code_connection_failed))
            activity.setResult(102, data)
            activity.finish()
        }

        /**
         * Gson parses dataReceived as JSON into LoginReceivedData, stored under ARG_LOGIN_DATA.
         * Malformed JSON makes Gson throw before any result is set.
         */
        fun finishWithLoginData(activity: LoginExternallyActivity, dataReceived: String) {
            val data = Intent()
            val converter = Gson()
            data.putExtra(ARG_LOGIN_DATA, converter.fromJson(dataReceived, LoginReceivedData::class.java) as LoginReceivedData)
            activity.setResult(RESULT_OK, data)
            activity.finish()
        }

        /**
         * Returns result code 101 with the user-not-found text under ARG_STATUS_MSG.
         */
        fun finishWithUserNotFound(activity: LoginExternallyActivity) {
            val data = Intent()
            data.putExtra(ARG_STATUS_MSG, activity.getString(R.string.user_not_found))
            activity.setResult(101, data)
            activity.finish()
        }

        /**
         * Supplies the USERNAME extra that both the POST body and the web client read.
         */
        fun createStartIntent(context: Context, username: String): Intent {
            return Intent(context, LoginExternallyActivity::class.java).putExtra(USERNAME, username)
        }
    }

    override fun toString(): String {
        return "Login Externally"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_externally)

        supportActionBar?.hide()

        val mWebView = findViewById<WebView>(R.id.webView)
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true

        val webView = findViewById<WebView>(R.id.webView)
        val webViewSettings = webView.settings
        webViewSettings.useWideViewPort = false

        val webView1 = findViewById<WebView>(R.id.webView)
        webView1.webViewClient = webClientLazy

        //Add the login parameters to the POST request and open the URL in the webView
        val appSettings = TESApp.appComponent.settings
        val url = "https://${appSettings.fullPrimaryAddress}" + "prelogin"

        // Builds a form-encoded body with each value URL-encoded as UTF-8. A null username or
        // phone number is sent as the text "null".
        val postData = "${"UserName="}${URLEncoder.encode("${intent.getStringExtra(USERNAME)}", "UTF-8")}" + "&" +
                "DeviceId=ANDROID" + "&" +
                "${"PhoneNumber="}${URLEncoder.encode("${appSettings.phoneNumber}", "UTF-8")}"

        val mWebView1 = findViewById<WebView>(R.id.webView)
        mWebView1.clearCache(true)

        val webView2 = findViewById<WebView>(R.id.webView)
        webView2.clearHistory()

        val webView3 = findViewById<WebView>(R.id.webView)
        webView3.clearFormData()

        // Clears cookies from earlier sessions. API 22 and up uses removeAllCookies and flush;
        // older versions use CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(this)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        val webView4 = findViewById<WebView>(R.id.webView)
        // Sends the body as UTF-8 bytes in a POST to url.
        webView4.postUrl(url, postData.toByteArray(Charsets.UTF_8))

        val webView5 = findViewById<WebView>(R.id.webView)
        // Page scripts reach this interface as window.HtmlViewer, which relies on the JavaScript
        // setting enabled above.
        webView5.addJavascriptInterface(HtmlViewerInterface(HtmlViewerListener(this)), "HtmlViewer")
    }
}
