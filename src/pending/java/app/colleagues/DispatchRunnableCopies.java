package app.colleagues;


/*
 * Modes of app.colleagues.DispatchRunnable that nothing in the program creates (the lock
 * registration flag, the login failure and the connection monitor) or that are copies of library code
 * (AppCompat's popup delegate, CameraX's Camera2CameraImpl, capture sessions, surfaces and image
 * analysis, Material). They are kept aside here and not compiled.
 */
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Map;

import app.login.LoginPresenterImpl;

import s.A_2;
import s.q0_2;
import s.u_2;

import se.dravavia.tesapp.tesrest.AlarmConnectionMonitor;

import z.G_2;
import z.Z_2;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.core.util.Preconditions;
import androidx.camera.core.ImageProxy;

final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast of target depends on mode. A target of the wrong type fails only when this
        // runs.
        switch (mode) {
            case 1: {
                final k4.h_2 delegate = (k4.h_2) target;
                // The popup state is read once, so the value passed on and the value stored always
                // match.
                final boolean popupShowing = delegate.h.isPopupShowing();
                delegate.t(popupShowing);
                delegate.m = popupShowing;
                return;
            }
            case 2: {
                final LockRegistrationPresenter presenter = (LockRegistrationPresenter) target;
                // The ongoing-installation flag is cleared only when registration did not
                // complete.
                if (!presenter.registered) {
                    presenter.dataManager.setOnGoingInstallation(presenter.lock, false);
                }
                return;
            }
            case 5: {
                final LoginPresenterImpl presenter = ((LoginPresenterImpl.LoginCallback) target).owner;
                presenter.view.hideProgress();
                presenter.view.showLoginFailed();
                // The busy flag is cleared only after the failure is shown, letting a new login
                // start.
                presenter.loginInteractor.setBusy(false);
                return;
            }
            case 6: {
                final Camera2CameraImpl camera = (Camera2CameraImpl) target;
                camera.F = false;
                camera.E = false;
                camera.u("OpenCameraConfigAndClose is done, state: " + camera.o, null);
                // Branches rely on the declaration order of camera.o's enum; reordering its
                // constants changes which branch runs.
                final int ordinal = camera.o.ordinal();
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        camera.u("OpenCameraConfigAndClose finished while in state: " + camera.o, null);
                    } else {
                        final int error = camera.v_3;
                        if (error != 0) {
                            camera.u("OpenCameraConfigAndClose in error: ".concat(Camera2CameraImpl.w(error)), null);
                            camera.s_4.b();
                        } else {
                            camera.K(false);
                        }
                    }
                } else {
                    Preconditions.i(null, camera.x.isEmpty());
                    camera.v();
                }
                return;
            }
            case 7: {
                final Camera2CameraImpl.e_2.a_2 callback = (Camera2CameraImpl.e_2.a_2) target;
                // getAndSet lets the posted work happen at most once, however often this runs.
                if (!callback.b.getAndSet(true)) {
                    callback.this$1.this$0.m.execute(new u_2(0, callback));
                }
                return;
            }
            case 8: {
                final Camera2CameraImpl.g_2.b_2 callback = (Camera2CameraImpl.g_2.b_2) target;
                if (!callback.l) {
                    Preconditions.i(null,
                            callback.this$1.this$0.o == Camera2CameraImpl.f_2.REOPENING
                                    || callback.this$1.this$0.o == Camera2CameraImpl.f_2.REOPENING_QUIRK);
                    if (callback.this$1.c()) {
                        callback.this$1.this$0.J(true);
                    } else {
                        callback.this$1.this$0.K(true);
                    }
                }
                return;
            }
            case 9:
                ((A_2.d_2) target).i.c();
                return;
            case 10:
                ((G_2.g_2) target).clear();
                return;
            case 11:
                for (q0_2 session : (LinkedHashSet<q0_2>) target) {
                    session.d().h(session);
                }
                return;
            case 12: {
                final s1.j_2 view = (s1.j_2) target;
                final Surface surface = view.h;
                if (surface != null) {
                    // Listeners are told before the surface is released. The texture and surface
                    // are released only when present, then both fields are nulled.
                    for (s1.j_2.b_2 listener : view.a) {
                        listener.a();
                    }
                }
                final SurfaceTexture texture = view.g;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                view.g = null;
                view.h = null;
                return;
            }
            case 13:
                AlarmConnectionMonitor.invokeConnectionFailure((AlarmConnectionMonitor) target);
                return;
            case 14: {
                final androidx.camera.core.c_2 analyzer = (androidx.camera.core.c_2) target;
                // Under the lock on E, a pending F is cleared before e gets it, so it is handed on
                // once.
                synchronized (analyzer.E) {
                    analyzer.G = null;
                    final ImageProxy pending = analyzer.F;
                    if (pending != null) {
                        analyzer.F = null;
                        analyzer.e(pending);
                    }
                }
                return;
            }
            case 15:
                ((Z_2) target).f.cancel(true);
                return;
            default:
                ((H4.b_2) ((Map.Entry) target).getKey()).a();
        }
    }

    /**
     * Mode 16 is not in the switch and falls to default, which notifies the entry's key; source is
     * not stored.
     */
    public DispatchRunnable(Map.Entry entry, H4.a_2 source) {
        mode = 16;
        this.target = entry;
    }

}
