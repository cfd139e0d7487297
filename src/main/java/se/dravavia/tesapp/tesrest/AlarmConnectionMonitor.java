/*
 * Reports connection status changes to a single optional listener: connectionSuccess sends true,
 * while connectionFail and the failure runnable send false. Calls made while no listener is set
 * are dropped rather than queued.
 */
package se.dravavia.tesapp.tesrest;

import android.os.Handler;

import timber.log.Timber;

public class AlarmConnectionMonitor {
    private static final int TIME_BEFORE_FAIL_DUE_TO_NO_CONNECTIVITY_IN_MS = 120 * 1000;
    private final Handler mHandler;
    private final Runnable mOnConnectionFailureRunnable;
    private ConnectionListener mListener;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so construction must
     * happen on a thread that has one.
     */
    public AlarmConnectionMonitor() {
        mHandler = new Handler();
        mOnConnectionFailureRunnable = new Runnable() {
            @Override
            public void run() {
                handleConnectionFailure();
            }
        };
    }

    private void handleConnectionFailure() {
        if(mListener != null) {
            mListener.onConnectedStatusChanged(false);
        }
    }

    public void connectionFail() {
        if(mListener != null) {
            mListener.onConnectedStatusChanged(false);
        }
    }

    public void connectionSuccess() {
        if(mListener != null) {
            mListener.onConnectedStatusChanged(true);
            // Removes any pending posts of the failure runnable from the handler's queue.
            mHandler.removeCallbacks(mOnConnectionFailureRunnable);
        }
    }

    public void failOnNoConnectivity(boolean airplaneModeOn) {
        Timber.w("Failed connectivity, airplanemode: "+airplaneModeOn);
    }

    public void setListener(ConnectionListener listener) {
        this.mListener = listener;
    }

    public interface ConnectionListener {
        void onConnectedStatusChanged(boolean connected);
    }
}
