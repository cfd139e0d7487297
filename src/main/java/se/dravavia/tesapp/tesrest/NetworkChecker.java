/*
 * Runs a push timeout: restartPushTimeout cancels both subscriptions and arms a timer of twice the
 * server handler's keep-alive interval, in seconds, and if that timer fires, a periodic check
 * starts on the computation scheduler. All methods share the two Disposable fields under the
 * object's lock, and after dispose no new timer or interval starts.
 */
package se.dravavia.tesapp.tesrest;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class NetworkChecker {
    private final ServerHandler mServerHandler;
    private Disposable mWifiCheckSubscription;
    private Disposable mPingSubscription;
    private static final long INITIAL_DELAY_SECONDS = 0;
    private boolean mDisposed = false;

    public NetworkChecker(ServerHandler serverHandler) {
        mServerHandler = serverHandler;
    }

    private synchronized void startNetworkChecker() {
        if (mDisposed) {
            return;
        }
        Timber.d("Starting network checker");
        // The first tick comes at once, then one every keep-alive interval; for an interval of 30
        // the ticks land at 0, 30, 60 seconds and so on.
        Observable<Long> interval = Observable.interval(INITIAL_DELAY_SECONDS, mServerHandler.getKeepAliveInterval(), TimeUnit.SECONDS, Schedulers.computation());
        Observable<Long> source = interval.hide();
        Disposable observer = source.subscribe(aLong -> Timber.d("Switching network on interval"));
        mWifiCheckSubscription = observer;
    }

    private synchronized void stopNetworkChecker() {
        Timber.d("Stopping network checker");
        if (mWifiCheckSubscription != null) {
            mWifiCheckSubscription.dispose();
            mWifiCheckSubscription = null;
        }
        if (mPingSubscription != null) {
            mPingSubscription.dispose();
            mPingSubscription = null;
        }
    }

    public synchronized void dispose() {
        mDisposed = true;
        stopNetworkChecker();
    }

    public synchronized void restartPushTimeout() {
        if (mDisposed) {
            return;
        }
        Timber.d("Restarting timeout");
        stopNetworkChecker();
        // Each call pushes the deadline out again, so with a keep-alive of 30 the timeout only
        // fires after 60 seconds without a restart; the error consumer keeps timer errors out of
        // RxJava's global error handler.
        mPingSubscription = Observable.timer(2 * mServerHandler.getKeepAliveInterval(), TimeUnit.SECONDS).subscribe(noop -> {
            Timber.d("Network check push timeout!");
            startNetworkChecker();
        }, e -> {
            // Errors from the timeout timer are ignored
        });
    }
}
