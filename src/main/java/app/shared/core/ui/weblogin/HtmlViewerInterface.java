package app.shared.core.ui.weblogin;

import android.webkit.JavascriptInterface;

/**
 * The page scripts' window.HtmlViewer in the external login.
 */
public final class HtmlViewerInterface {
    public final HtmlViewerListener listener;

    public HtmlViewerInterface(HtmlViewerListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void showHTML(String text) {
        listener.onPageText(text);
    }
}
