/*
 * Builds one ServerHandler from the context and user agent at construction and returns that same
 * instance from every provideServerHandler call.
 */
package se.dravavia.tesapp.tesrest;

import android.content.Context;

public class RestModule {
    private final Context mContext;
    private final String mUserAgent;
    private ServerHandler mServerHandler;

    public RestModule(Context context, String userAgent) {
        this.mContext = context;
        this.mUserAgent = userAgent;
        mServerHandler = new ServerHandler(context, userAgent);
    }

    @ApplicationScope
    public ServerHandler provideServerHandler() {
        return mServerHandler;
    }
}
