package app.signon;

import android.webkit.JavascriptInterface;

/**
 * The page scripts' window.HtmlViewer.
 */
public final class HtmlViewerBridge {
    public final SignOnResultHandler handler;

    public HtmlViewerBridge(SignOnResultHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void showHTML(String text) {
        handler.onPageText(text);
    }
}
