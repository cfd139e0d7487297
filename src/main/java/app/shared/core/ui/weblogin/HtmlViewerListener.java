package app.shared.core.ui.weblogin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import se.dravavia.tesapp.activities.externallogin.LoginExternallyActivity;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

/**
 * Reads the login answer from a page's text and ends the external login screen with it. The
 * identity provider's own pages are not such an answer and pass unnoticed.
 */
public final class HtmlViewerListener {
    public final LoginExternallyActivity activity;

    public HtmlViewerListener(LoginExternallyActivity activity) {
        this.activity = activity;
    }

    /** Called on the web view's JavaScript thread. */
    public void onPageText(String text) {
        String answer = text == null ? "" : text.trim();
        LoginReceivedData data;
        try {
            data = new Gson().fromJson(answer, LoginReceivedData.class);
        } catch (JsonParseException e) {
            return;
        }
        if (data == null || data.status == null) {
            return;
        }
        activity.runOnUiThread(() -> LoginExternallyActivity.Companion.finishWithLoginData(activity, answer));
    }
}
