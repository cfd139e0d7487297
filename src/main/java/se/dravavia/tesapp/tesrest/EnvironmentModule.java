/*
 * Holds a ConnectivityManager and a Context passed in at construction and hands back those same
 * references from its two provide methods; it creates nothing itself.
 */
package se.dravavia.tesapp.tesrest;

import android.content.Context;
import android.net.ConnectivityManager;

class EnvironmentModule {
    @SuppressWarnings("FieldCanBeLocal")
    private ConnectivityManager mConnectivityManager;
    private final Context mContext;

    public EnvironmentModule(ConnectivityManager connectivityManager, Context context) {
        this.mConnectivityManager = connectivityManager;
        this.mContext = context;
    }

    @ApplicationScope
    public ConnectivityManager provideConnectivityManager() {
        return mConnectivityManager;
    }

    @ApplicationScope
    public Context provideContext() {
        return mContext;
    }

}
