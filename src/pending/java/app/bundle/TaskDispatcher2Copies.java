package app.bundle;

import android.net.Uri;
import android.os.Bundle;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import dialog.BaseDialog;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitReceivedData;
import visit.TextInputPresenter;
import io.reactivex.Observable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.StarRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

/*
 * Parts of TaskDispatcher2 that the app does not use, moved here verbatim and never built: the
 * AnalyticsListener and TextSubmitListener constructors, the static helpers, the dialog and
 * handler callbacks (l, handle), the Firebase component factories (f), Media3 listener events (a)
 * and Bundleable creators (d), the Play services continuation (then), and apply's kind 4 (nothing
 * creates kinds 4, 5, 27 or 29).
 */
    /**
     * The listener is not kept. This constructor only pins kind to 5.
     */
    public TaskDispatcher2(TextInputPresenter.TextSubmitListener listener) { this.kind = 5; }
    /**
     * None of the arguments are kept. Only kind 27 is recorded.
     */
    public TaskDispatcher2(AnalyticsListener.EventTime eventTime, int value, long first, long second) { this.kind = 27; }
    /**
     * The event time and value are not kept. The caller's kind is used as given.
     */
    public TaskDispatcher2(AnalyticsListener.EventTime eventTime, Object value, int kind) { this.kind = kind; }
    /**
     * None of the arguments are kept. Only kind 29 is recorded.
     */
    public TaskDispatcher2(AnalyticsListener.EventTime eventTime, String name, long first, long second) { this.kind = 29; }

    // Maps the ordinals 1..24 to their numeric codes.
    public static int lookupCode(int ordinal) {
        switch (ordinal) {
            case 1:
                return 0;
            case 2:
                return 16;
            case 3:
                return 128;
            case 4:
                return 129;
            case 5:
                return 130;
            case 6:
                return 131;
            case 7:
                return 135;
            case 8:
                return 137;
            case 9:
                return 140;
            case 10:
                return 143;
            case 11:
                return 144;
            case 12:
                return 145;
            case 13:
                return 146;
            case 14:
                return 149;
            case 15:
                return 151;
            case 16:
                return 153;
            case 17:
                return 154;
            case 18:
                return 155;
            case 19:
                return 156;
            case 20:
                return 157;
            case 21:
                return 158;
            case 22:
                return 159;
            case 23:
                return 161;
            case 24:
                return 162;
            // Any ordinal outside 1..24, including 0 or a negative one, ends in a
            // NullPointerException, because throwing null raises one.
            default:
                throw null;
        }
    }

    /**
     * Returns prefix followed by the builder's current text, for example "a" and "bc" give "abc".
     * The builder itself is left unchanged.
     */
    public static String prependString(StringBuilder builder, String prefix) {
        // The cast selects append(Object), so a null builder is appended as "null".
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    /**
     * Appends in place and returns nothing. For example, 7 with suffix "ms" adds "7ms" to the
     * buffer.
     */
    public static void appendInt(int value, StringBuffer buffer, String suffix) {
        buffer.append(String.valueOf(value));
        buffer.append(suffix);
    }

    @Override
    public void l() {}

    @Override
    public boolean handle(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public Object f(ComponentContainer container) {
        switch (kind) {
            // The container is not consulted for kind 0.
            case 0: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 2: return TransportRegistrar.b(container);
            case 8: {
                Set set = container.f(Qualified.a(U4.d_2.class));
                U4.c_2 registrar = U4.c_2.b;
                // The lazy singleton is checked once without the lock for the common case. It is
                // checked again inside the lock so that two threads racing past the first check
                // create only one instance.
                if (registrar == null) {
                    synchronized (U4.c_2.class) {
                        registrar = U4.c_2.b;
                        if (registrar == null) {
                            registrar = new U4.c_2();
                            U4.c_2.b = registrar;
                        }
                    }
                }
                return new U4.b_2(set, registrar);
            }
            case 14: return FirebaseSessionsRegistrar.e(container);
            default: return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void a(Object observer) {
        switch (kind) {
            case 22:
                ((Player.Listener) observer).I();
                break;
            case 26: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
            case 27: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
            case 28: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
            // getClass() on a null observer throws NullPointerException. Every kind except 22
            // therefore fails on null and otherwise has no effect.
            default: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
        }
    }

    @Override
    public androidx.media3.common.d_2 d(Bundle bundle) {
        switch (kind) {
            case 9: {
                Format.Builder builder = new Format.Builder();
                // The class loader is set so that Parcelable entries such as the metadata and the
                // value under g0 can be unmarshalled.
                if (bundle != null) {
                    ClassLoader classLoader = Y0.b_2.class.getClassLoader();
                    int utilValue = Y0.y_2.a;
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(
                        Format.T);
                Format defaults = Format.S;
                // Each absent string key falls back to the matching field of defaults S. A missing
                // key therefore yields the default, not null.
                builder.a = string == null ? defaults.f : string;
                String string2 = bundle.getString(Format.U);
                builder.b = string2 == null ? defaults.l : string2;
                String string3 = bundle.getString(Format.V);
                builder.c = string3 == null ? defaults.m : string3;
                builder.d =
                        bundle.getInt(
                                Format.W,
                                defaults.n);
                builder.e =
                        bundle.getInt(
                                Format.X,
                                defaults.o);
                builder.f =
                        bundle.getInt(
                                Format.Y,
                                defaults.p);
                builder.g =
                        bundle.getInt(
                                Format.Z,
                                defaults.q);
                String string4 = bundle.getString(
                        Format.a0);
                builder.h = string4 == null ? defaults.s : string4;
                androidx.media3.common.m_2 metadata =
                        bundle.getParcelable(
                                Format.b0);
                builder.i = metadata == null ? defaults.t : metadata;
                String string5 = bundle.getString(Format.c0);
                builder.j = string5 == null ? defaults.u : string5;
                String string6 = bundle.getString(Format.d0);
                builder.k = string6 == null ? defaults.v : string6;
                builder.l =
                        bundle.getInt(
                                Format.e0,
                                defaults.w);
                // Entries are stored under the prefix, "_" and the index in base 36. For example,
                // index 10 gives "_a" and index 36 gives "_10". Reading stops at the first missing
                // index, so nothing after a gap is read, and an absent index 0 gives an empty
                // list.
                ArrayList<byte[]> initData = new ArrayList<>();
                for (int i = 0; ; i++) {
                    String keyPrefix = Format.f0;
                    byte[] value = bundle.getByteArray(keyPrefix + "_" + Integer.toString(i, 36));
                    if (value == null) {
                        break;
                    }
                    initData.add(value);
                }
                builder.m = initData;
                // This key has no default and stays null when absent.
                builder.n =
                        bundle.getParcelable(
                                Format.g0);
                builder.o =
                        bundle.getLong(
                                Format.h0,
                                defaults.z);
                builder.p =
                        bundle.getInt(
                                Format.i0,
                                defaults.A);
                builder.q =
                        bundle.getInt(
                                Format.j0,
                                defaults.B);
                builder.r =
                        bundle.getFloat(
                                Format.k0,
                                defaults.C);
                builder.s =
                        bundle.getInt(
                                Format.l0,
                                defaults.D);
                builder.t =
                        bundle.getFloat(
                                Format.m0,
                                defaults.E);
                // This key has no default and stays null when absent.
                builder.u =
                        bundle.getByteArray(
                                Format.n0);
                builder.v =
                        bundle.getInt(
                                Format.o0,
                                defaults.G);
                Bundle colorBundle = bundle.getBundle(Format.p0);
                // Only a present color bundle is decoded. Otherwise w keeps the builder's own
                // value.
                if (colorBundle != null) {
                    builder.w = (ColorInfo)
                            ColorInfo.u.d(colorBundle);
                }
                builder.x =
                        bundle.getInt(
                                Format.q0,
                                defaults.I);
                builder.y =
                        bundle.getInt(
                                Format.r0,
                                defaults.J);
                builder.z =
                        bundle.getInt(
                                Format.s0,
                                defaults.K);
                builder.A =
                        bundle.getInt(
                                Format.t0,
                                defaults.L);
                builder.B =
                        bundle.getInt(
                                Format.u0,
                                defaults.M);
                builder.C =
                        bundle.getInt(
                                Format.v0,
                                defaults.N);
                // The keys x0, y0 and w0 feed D, E and F in that pairing, which is not key order.
                // Keep the pairing when reordering these lines.
                builder.D =
                        bundle.getInt(
                                Format.x0,
                                defaults.O);
                builder.E =
                        bundle.getInt(
                                Format.y0,
                                defaults.P);
                builder.F =
                        bundle.getInt(
                                Format.w0,
                                defaults.Q);
                return new Format(builder);
            }
            case 10: {
                MediaItem.b_2.a_2 builder =
                        new MediaItem.b_2.a_2();
                MediaItem.b_2 defaults = MediaItem.b_2.p;
                // The start is checked to be 0 or more.
                long start = bundle.getLong(MediaItem.b_2.q, defaults.f);
                Assertions.b(start >= 0L);
                builder.a = start;
                long end = bundle.getLong(MediaItem.b_2.r, defaults.l);
                // The end is checked to be 0 or more, or exactly Long.MIN_VALUE.
                Assertions.b(end == Long.MIN_VALUE || end >= 0L);
                builder.b = end;
                builder.c = bundle.getBoolean(MediaItem.b_2.s, defaults.m);
                builder.d = bundle.getBoolean(MediaItem.b_2.t, defaults.n);
                builder.e = bundle.getBoolean(MediaItem.b_2.u, defaults.o);
                return new MediaItem.c_2(builder);
            }
            case 11: {
                MediaItem.g_2.a_2 builder = new MediaItem.g_2.a_2();
                // All three fields stay null when their keys are absent.
                builder.a = (Uri) bundle.getParcelable(MediaItem.g_2.n);
                builder.b = bundle.getString(MediaItem.g_2.o);
                builder.c = bundle.getBundle(MediaItem.g_2.p);
                return new MediaItem.g_2(builder);
            }
            case 12: {
                // A missing type reads as -1, which reaches the default branch and throws
                // IllegalArgumentException. Types 0 to 3 each hand the whole bundle to their own
                // class's d.
                int ratingType = bundle.getInt(androidx.media3.common.q_2.f, -1);
                androidx.media3.common.q_2 rating;
                switch (ratingType) {
                    case 0:
                        rating = (androidx.media3.common.q_2) androidx.media3.common.j_2.q.d(bundle);
                        break;
                    case 1:
                        rating = (androidx.media3.common.q_2) androidx.media3.common.n_2.o.d(bundle);
                        break;
                    case 2:
                        rating = (androidx.media3.common.q_2) StarRating.q.d(bundle);
                        break;
                    case 3:
                        rating = (androidx.media3.common.q_2) androidx.media3.common.s_2.q.d(bundle);
                        break;
                    default:
                        throw new IllegalArgumentException(d1.g_2.c(ratingType, "Unknown RatingType: "));
                }
                return rating;
            }
            default: {
                Bundle itemBundle = bundle.getBundle(
                        Timeline.c_2.E);
                // An absent item bundle uses the shared k_2.q rather than null.
                MediaItem item =
                        itemBundle != null
                                ? (MediaItem) MediaItem.x.d(itemBundle)
                                : MediaItem.q;
                // The missing-value default -9223372036854775807L is Long.MIN_VALUE + 1. It is
                // used for each absent time value here.
                long firstTimeMs = bundle.getLong(
                        Timeline.c_2.F, -9223372036854775807L);
                long secondTimeMs =
                        bundle.getLong(
                                Timeline.c_2.G, -9223372036854775807L);
                long thirdTimeMs =
                        bundle.getLong(
                                Timeline.c_2.H, -9223372036854775807L);
                boolean firstFlag =
                        bundle.getBoolean(Timeline.c_2.I, false);
                boolean secondFlag =
                        bundle.getBoolean(Timeline.c_2.J, false);
                Bundle configurationBundle =
                        bundle.getBundle(Timeline.c_2.K);
                MediaItem.LiveConfiguration configuration =
                        configurationBundle != null
                                ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.v.d(configurationBundle)
                                : null;
                boolean thirdFlag =
                        bundle.getBoolean(Timeline.c_2.L, false);
                long firstDurationUs =
                        bundle.getLong(Timeline.c_2.M, 0L);
                long secondDurationUs =
                        bundle.getLong(
                                Timeline.c_2.N, -9223372036854775807L);
                // Both indexes default to 0 when absent.
                int firstIndex = bundle.getInt(Timeline.c_2.O, 0);
                int secondIndex =
                        bundle.getInt(Timeline.c_2.P, 0);
                long positionUs =
                        bundle.getLong(Timeline.c_2.Q, 0L);
                Timeline.c_2 r = new Timeline.c_2();
                r.b(
                        Timeline.c_2.C,
                        item,
                        null,
                        firstTimeMs,
                        secondTimeMs,
                        thirdTimeMs,
                        firstFlag,
                        secondFlag,
                        configuration,
                        firstDurationUs,
                        secondDurationUs,
                        firstIndex,
                        secondIndex,
                        positionUs);
                // thirdFlag is not among r.b's arguments, so it is set on the field after that
                // call.
                r.v = thirdFlag;
                return r;
            }
        }
    }

    @Override
    public Task then(Object value) {
        switch (kind) {
            // Kind 24 expects a ConfigContainer and every other kind expects a FetchResponse. A
            // mismatch throws ClassCastException.
            case 24:
                return FirebaseRemoteConfig.c((ConfigContainer) value);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) value);
        }
    }

            case 4:
                // The cast is unchecked. A value of another type throws ClassCastException.
                ApproveVisitReceivedData receivedData = (ApproveVisitReceivedData) value;
                return Observable.j(receivedData.visits);
