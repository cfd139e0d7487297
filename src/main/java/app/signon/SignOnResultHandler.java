package app.signon;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import timber.log.Timber;

/**
 * Reads the login answer from a sign-on page's text. The identity provider's own pages are not
 * such an answer and pass unnoticed.
 */
public final class SignOnResultHandler {
    public final int kind;
    public final SignOnSession session;

    public SignOnResultHandler(int kind, SignOnSession session) {
        this.kind = kind;
        this.session = session;
    }

    /** Called on the web view's JavaScript thread. */
    public void onPageText(String text) {
        LoginReceivedData data;
        try {
            data = new Gson().fromJson(text == null ? "" : text.trim(), LoginReceivedData.class);
        } catch (JsonParseException e) {
            return;
        }
        if (data == null || data.authorization == null || session.listener == null) {
            return;
        }
        Timber.i("Sign-on finished");
        // The login goes on in the screen, on its thread.
        ((Activity) session.context).runOnUiThread(() -> session.listener.onSignedOn(data));
    }
}
