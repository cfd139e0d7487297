package app.ixletia;

import androidx.camera.core.CameraControl;
import camera.ActivityProxy;
import camera.AlarmLogEntryProxy;
import camera.ControlSession;
import futures.FutureAdapter;

/*
 * The else branch of IxleTiaRunnable.run(): a copy of CameraX code (Camera2 torch control) that
 * only the repo's CameraX copies create. Kept aside here and not compiled.
 */

        } else {
            AlarmLogEntryProxy proxy = (AlarmLogEntryProxy) this.target;
            boolean mEnableTorch = this.retry;
            FutureAdapter.Resolver mCompleter = (FutureAdapter.Resolver) this.payload;
            ControlSession mControlSession;
            mControlSession = proxy.session;
            ActivityProxy pending = proxy.pending;
            // The old pending listener is removed first, so its completer stops receiving session
            // updates.
            mControlSession.captureListeners.listeners.remove(pending);
            proxy.enabled = mEnableTorch;
            // When the proxy is inactive, the completer fails and no new listener is added.
            // enabled has already been updated either way.
            if (!proxy.active) {
                mCompleter.fail(new CameraControl.OperationCanceledException("Camera is not active."));
            } else {
                mControlSession = proxy.session;
                // The replacement listener gets a fresh handle from the session and is tied to
                // this completer.
                long mNextHandle = mControlSession.nextHandle();
                proxy.pending = new ActivityProxy(proxy, mNextHandle, mCompleter);
                proxy.session.addListener(proxy.pending);
            }
