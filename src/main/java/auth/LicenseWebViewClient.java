package auth;

import android.webkit.WebViewClient;

/**
 * The client of the licence dialog's web view: with a client set, links on the bundled licence
 * page open in the dialog itself rather than in a browser.
 */
public final class LicenseWebViewClient extends WebViewClient {
}
