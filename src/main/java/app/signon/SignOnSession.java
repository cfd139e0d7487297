package app.signon;

import android.content.Context;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

/**
 * One federated sign-on in the login screen's web view: the client that loads its pages and the
 * listener that gets the login answer the last page hands over.
 */
public final class SignOnSession {

    public interface Listener {
        void onSignedOn(LoginReceivedData loginReceivedData);
    }

    public Context context;
    /** A Lazy holding the SignOnWebViewClient. */
    public Object webViewClient;
    public Listener listener;
}
