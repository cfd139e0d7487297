package alarm.ui;

import app.bundle.CompletionRunnable;
import app.tasks.DispatchRunnable;
import C.d0_2;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import androidx.camera.core.impl.DeferrableSurface;
import android.os.Bundle;
import android.view.Display;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import s.A_2;
import s.J_2;
import s.Z_2;
import s.k0_2;
import s.n0_2;
import z.N_2;

/**
 * The library branches (CameraX, Media3, Crashlytics callbacks) of the R8-merged DispatchAdapter,
 * moved here verbatim. The served libraries hold their own code, so this file is not built.
 */
public final class DispatchAdapterCopies implements AnalyticsEventLogger, L4.a_2.a_3, BreadcrumbHandler, E3.b_2, Y0.k_2.a_2, X.b_2.c_2, F.a_2, p.a_2 {
    public final int kind;
    public final Object target;

    public DispatchAdapterCopies(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object o) {
        ((d1.b_2) o).b((c1.f_2) this.target);
    }

    @Override
    public Object apply_2(Object o) {
        n0_2 session = (n0_2) this.target;

        Z_2 sessionConfig = session.d;
        // Acts only in the initialised state. In any other state the call does nothing and returns
        // null.
        if (session.i == n0_2.a_2.SESSION_INITIALIZED) {

            List<DeferrableSurface> sessionProcessorSurfaces = session.h.b();
            ArrayList surfaces = new ArrayList<>();
            for (DeferrableSurface sessionProcessorSurface : sessionProcessorSurfaces) {

                u4.b_2.c("Surface must be SessionProcessorSurface", sessionProcessorSurface instanceof d0_2);
                // The cast throws ClassCastException for any surface that is not a d0_2.
                surfaces.add((d0_2) sessionProcessorSurface);
            }
            session.g = new J_2(sessionConfig, surfaces);

            N_2.a("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.m + ")");
            session.a.h();
            // The state is advanced before the pending values below are applied.
            session.i = n0_2.a_2.ON_CAPTURE_SESSION_STARTED;
            androidx.camera.core.impl.w_2 sessionOptionUnpacker = session.f;
            if (sessionOptionUnpacker != null) {
                session.g(sessionOptionUnpacker);
            }

            if (session.j != null) {
                session.e(session.j);
                // Cleared after use, so a later call does not pass it again.
                session.j = null;
            }
        }
        return null;
    }

    @Override
    public Object d(X.b_2.a_2 completer) {
        // Each kind returns a fixed name. Any kind other than 22 or 23 submits a DispatchRunnable
        // to engine.b instead of acting in place.
        switch (this.kind) {
            case 22: {
                A_2.a_2 task = (A_2.a_2) this.target;
                task.a.h.c(completer);
                task.b.b = true;
                return "AePreCapture";
            }
            case 23: {
                s.B_2 request = new s.B_2(completer);
                ((androidx.camera.core.impl.i_2.a_2) this.target).b(request);
                return "submitStillCapture";
            }
            default: {
                k0_2 engine = (k0_2) this.target;
                engine.b.execute(new DispatchRunnable(26, engine, completer));
                return "triggerAePrecapture";
            }
        }
    }

    @Override
    public void e(L4.b_2 provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    public void f() {
        Z_2 session = (Z_2) this.target;
        Object lock = session.a;
        // The state is read and acted on under the session lock, so it cannot change between the
        // OPENED check and the call.
        synchronized (lock) {
            Z_2.a_2 state = session.i;
            if (state == Z_2.a_2.OPENED) {
                session.p(session.f);
            }
        }
    }

    @Override
    public Object g(E3.h_2 task) {
        return CrashlyticsWorker.g((Callable) this.target, task);
    }

    public void h(Display display) {
        r1.g_2 helper = (r1.g_2) this.target;
        if (display != null) {
            // Frame interval in nanoseconds, then 80% of it. At 60 Hz this gives 16,666,666 and
            // 13,333,332; integer arithmetic truncates both.
            helper.k = (long) (1E9 / (double) display.getRefreshRate());
            helper.l = helper.k * 80L / 100L;
        } else {
            Y0.l_2.h("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both values are set to Long.MIN_VALUE + 1.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }

    }

    @Override
    public void handleBreadcrumb(String s) {
        CrashlyticsCore crashlytics = (CrashlyticsCore) this.target;
        crashlytics.log(s);
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, eventName, bundle);
    }

    @Override
    public t4.a_2 apply(Object o) {
        d1.f_2 check = new d1.f_2(19);
        A_2.h_2 pipeline = (A_2.h_2) this.target;
        E.b_2 scheduler = pipeline.e;
        // toMillis truncates, so 1,500,000 ns becomes 1 ms.
        long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(A_2.h_2.g);
        A_2.f_2 listener = new A_2.f_2(check);
        s.l_2 control = pipeline.a;
        control.j(listener);
        CompletionRunnable runnable = new CompletionRunnable(24, control, listener);
        X.b_2.d_2 future = listener.b;
        future.l.e(runnable, control.c);
        return X.b_2.a(new F.e_2(future, scheduler, timeoutMillis, 1));
    }
}

/*
 * DispatchAdapter.accept kind 0 (AlarmListPresenter): nothing in the program creates it.
 */
            case 0: {
                Collection alarms = (RealmResults) o;
                ((AlarmListPresenter) this.target).view.showAlarms((List) alarms.stream().map(new ItemMapper(4)).collect(Collectors.toList()));
                break;
            }

// Action and DataManager.DoWithRealm branches of DispatchAdapter that no creator uses (verbatim).
    @Override
    public void run() {
        ((CameraView) ((CameraStreamPresenter) this.target).view).refresh();
    }

    @Override
    public void withRealm(Realm realm) {
        switch (this.kind) {
            // Kind 28 saves a chat message; every other kind saves a department.
            case 28: {
                DataManager.saveChatHistory2((ChatMessage) this.target, realm);
                break;
            }
            default: {
                DataManager.saveDepartment2((Department) this.target, realm);
            }
        }
    }

