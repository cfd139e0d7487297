/*
 * Runs a write transaction on a background Realm opened from configuration f. It then reports the
 * outcome to the caller's thread by posting to the RealmNotifier o. The ResultListener l changes
 * the background realm. The background realm is closed before any reporting, and the transaction
 * is cancelled if it was left open. When m is set, success completes n's emitter and failure fails
 * p's emitter, each after closing that dispatcher's realm. When m is false, a failure is rethrown
 * on the worker thread instead.
 */
package io.realm;

import app.alarm.ActionDispatcher;
import emitters.CompletionSource;
import errors.ThrowableHandler;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmNotifier;
import app.sync.ResultListener;

/**
 * q is the caller's realm, and its version is checked before success is reported.
 */
public final class H_2 implements Runnable {
    public final Realm q;
    public final RealmConfiguration f;
    public final ResultListener l;
    public final boolean m;
    public final ActionDispatcher n;
    public final RealmNotifier o;
    public final ActionDispatcher p;

    public H_2(Realm realm, RealmConfiguration configuration,
               ResultListener transaction, boolean notifyOnSuccess,
               ActionDispatcher successHandler,
               RealmNotifier asyncNotifier,
               ActionDispatcher errorHandler) {
        this.q = realm;
        this.f = configuration;
        this.l = transaction;
        this.m = notifyOnSuccess;
        this.n = successHandler;
        this.o = asyncNotifier;
        this.p = errorHandler;
    }

    @Override
    public final void run() {
        // An interrupt before the start means no realm is opened and nothing is reported.
        if (Thread.currentThread().isInterrupted()) return;
        final Realm bgRealm = Realm.m0(f);
        bgRealm.a();
        boolean isInterrupted = false;
        Throwable throwable = null;
        OsSharedRealm.VersionID bgRealmVersion = null;
        try {
            // An interrupt seen after the change is applied skips m(), so bgRealmVersion stays
            // null.
            l.applyRealmChange(bgRealm);
            if (Thread.currentThread().isInterrupted()) {
                isInterrupted = true;
            }
            if (!isInterrupted) {
                bgRealm.m();
                // The version is captured only after m() returns, so it marks the point the
                // caller's realm must reach.
                bgRealmVersion = bgRealm.o.getVersionID();
            }
        } catch (Throwable e) {
            throwable = e;
        } finally {
            try {
                // A transaction may still be open, e.g. after an exception in the transaction code
                if (bgRealm.O()) {
                    bgRealm.g();
                    bgRealm.o.cancelTransaction();
                }
            } finally {
                // The nested finally closes the realm even if cancelling the transaction throws.
                bgRealm.close();
            }
        }
        // An interrupted run leaves both bgRealmVersion and throwable null and reports nothing.
        if (m) {
            if (bgRealmVersion != null) {
                final OsSharedRealm.VersionID finalBgRealmVersion = bgRealmVersion;
                o.post(new Runnable() {
                    @Override
                    public void run() {
                        // If q.I() is true, completion is signalled at once, with no version
                        // check.
                        if (q.I()) {
                            ((Realm) n.realm).close();
                            ((CompletionSource.Emitter) n.emitter).onComplete();
                            return;
                        }
                        // Completion waits until the caller's realm has caught up. For example,
                        // with q at 10 and the background commit at 12, the callback waits for a
                        // later transaction; if q is already at 12, it completes immediately.
                        if (q.o.getVersionID().f >= finalBgRealmVersion.f) {
                            ((Realm) n.realm).close();
                            ((CompletionSource.Emitter) n.emitter).onComplete();
                        } else {
                            // Wait until the background version has reached this Realm
                            q.o.realmNotifier.addTransactionCallback(new Runnable() {
                                @Override
                                public void run() {
                                    ((Realm) n.realm).close();
                                    ((CompletionSource.Emitter) n.emitter).onComplete();
                                }
                            });
                        }
                    }
                });
            } else if (throwable != null) {
                // The error path closes p's realm, passes the throwable to ThrowableHandler and
                // then fails the emitter, all on the notifier's thread.
                final Throwable finalTransactionThrowable = throwable;
                o.post(new Runnable() {
                    @Override
                    public void run() {
                        ((Realm) p.realm).close();
                        ThrowableHandler.handle(finalTransactionThrowable);
                        ((CompletionSource.Emitter) p.emitter).onError(finalTransactionThrowable);
                    }
                });
            }
        } else if (throwable != null) {
            // Without a notifier flow, the failure is wrapped and thrown on the worker thread.
            throw new RealmException("Async transaction failed", throwable);
        }
    }
}
