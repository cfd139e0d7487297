/*
 * Untyped Consumer that takes the MDM policy array and passes it, with the stored host and
 * context, to RemoteConfig.checkLoginBlockedResult, which sends the blocked result to
 * resultConsumer.
 */
package se.dravavia.tesapp.managers.remoteconfig;

import android.content.Context;

import java.util.function.Consumer;

public final class LoginBlockedConsumer implements Consumer {
    public final Consumer resultConsumer;

    public final String serverHost;
    public final Context context;

    public LoginBlockedConsumer(Context context, String serverHost, Consumer resultConsumer) {
        this.resultConsumer = resultConsumer;
        this.serverHost = serverHost;
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        // Any argument other than an MDMValues array fails this cast with ClassCastException.
        MDMValues[] mdmValues = (MDMValues[]) o;
        RemoteConfig.checkLoginBlockedResult(resultConsumer, serverHost, context, mdmValues);
    }

}
