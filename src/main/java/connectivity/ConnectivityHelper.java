package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * What KeepAliveService checks and does: whether the phone has internet over the mobile network,
 * and making the server connections act on their current state again.
 */
public final class ConnectivityHelper {
    public final Context context;
    public final ServerHandler serverHandler;

    public ConnectivityHelper(Context context, ServerHandler serverHandler) {
        this.context = context;
        this.serverHandler = serverHandler;
    }

    public boolean isMobileInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Each connection's state is sent again, so a connection that is down goes through its
     * connect steps once more.
     */
    public void reconnect() {
        serverHandler.resendConnectionState();
    }
}
