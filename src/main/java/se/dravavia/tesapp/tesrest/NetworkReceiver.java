package se.dravavia.tesapp.tesrest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives connectivity broadcasts and tells the listener whether an active network is connected
 * or connecting.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkConnectedListener {
        void onNetworkConnected(boolean isConnected);
    }

    private final NetworkConnectedListener mListener;

    public NetworkReceiver(NetworkConnectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        mListener.onNetworkConnected(networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
