/*
 * An OkHttp interceptor that captures the user agent and the DM80-only flag at construction and
 * hands each request to TesServiceHandler.intercept, which adds the headers and continues the
 * chain.
 */
package se.dravavia.tesapp.tesrest.tes;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final boolean onlyDm80;
    public final String userAgent;

    public HeaderInterceptor(String userAgent, boolean onlyDm80) {
        this.onlyDm80 = onlyDm80;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return TesServiceHandler.intercept(this.onlyDm80, this.userAgent, chain);
    }
}
