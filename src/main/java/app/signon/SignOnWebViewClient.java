package app.signon;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the text of each loaded sign-on page to the "HtmlViewer" bridge: the last page holds the
 * login answer.
 */
public final class SignOnWebViewClient extends WebViewClient {
    public final SignOnSession session;

    public SignOnWebViewClient(SignOnSession session) {
        this.session = session;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.HtmlViewer.showHTML(document.body ? document.body.innerText : '');");
    }
}
