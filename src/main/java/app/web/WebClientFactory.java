package app.web;

import app.signon.SignOnSession;
import app.signon.SignOnWebViewClient;
import kotlin.jvm.functions.Function0;

/**
 * Builds a web view client lazily; kind 3 is the federated sign-on page's client for a session.
 */
public final class WebClientFactory implements Function0<Object> {
    public final int kind;
    public final Object session;

    public WebClientFactory(int kind, Object session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            return new SignOnWebViewClient((SignOnSession) session);
        }
        throw new IllegalStateException("No web client for kind " + kind);
    }
}
