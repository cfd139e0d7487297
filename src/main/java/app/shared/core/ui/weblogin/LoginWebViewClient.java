package app.shared.core.ui.weblogin;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view client of the external login: hands the text of each loaded page to the
 * "HtmlViewer" bridge (the last page holds the login answer) and reports a failed page load.
 */
public final class LoginWebViewClient extends WebViewClient {
    /** The user the external login is for. */
    public String username;
    public LoginListener listener;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.HtmlViewer.showHTML(document.body ? document.body.innerText : '');");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && listener != null) {
            listener.onConnectionError();
        }
    }

    /** The prelogin answers 404 when it knows no such user. */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (!request.isForMainFrame() || listener == null) {
            return;
        }
        if (errorResponse.getStatusCode() == 404) {
            listener.onUserNotFound();
        } else {
            listener.onConnectionError();
        }
    }
}
