package app.bundle;

import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;
import io.realm.Realm;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.StarRating;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/*
 * The parts of MessageDispatcher that are copies of library code (Firebase component factories,
 * Media3 bundle creators, analytics listener events and outlined string helpers). Only the
 * repo's copies of those libraries use them, and those copies are not built, so these lines are
 * kept aside here and not compiled.
 */
        ComponentFactory,
        p4.e_2,
        androidx.media3.common.d_2.a_2,
        ListenerSet.Event {
    /**
     * The event time and value are not kept. The caller's kind is used as given.
     */
    public MessageDispatcher(AnalyticsListener.EventTime eventTime, int value, int kind) { this.kind = kind; }
    /**
     * Neither argument is kept. Only kind 24 is recorded.
     */
    public MessageDispatcher(AnalyticsListener.EventTime eventTime, long value) { this.kind = 24; }
    /**
     * None of the arguments are kept. Only kind 28 is recorded.
     */
    public MessageDispatcher(AnalyticsListener.EventTime eventTime, Format format, c1.g_2 data) { this.kind = 28; }
    /**
     * Neither argument is kept. Only kind 29 is recorded.
     */
    public MessageDispatcher(AnalyticsListener.EventTime eventTime, l1.j_2 data) { this.kind = 29; }
    /**
     * None of the arguments are kept. Only kind 26 is recorded.
     */
    public MessageDispatcher(AnalyticsListener.EventTime eventTime, boolean flag, int value) { this.kind = 26; }
    /**
     * Mutates the caller's builder and returns its whole content. For example, "t=" with 5 and
     * "ms" returns "t=5ms".
     */
    public static String appendLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder so that more can be appended. For example, 3 with "n=" and ";" holds
     * "n=3;".
     */
    public static StringBuilder builderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The map is copied first, so later changes to the argument do not show through. Writes to the
     * result throw UnsupportedOperationException, and a null map throws NullPointerException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public Object f(ComponentContainer container) {
        switch (kind) {
            case 0: {
                z4.k_2<ScheduledExecutorService> executorKey = ExecutorsRegistrar.a;
                // The container is not consulted for kind 0.
                return Util2.INSTANCE;
            }
            case 1: return TransportRegistrar.a(container);
            default: return FirebaseSessionsRegistrar.d(container);
        }
    }

    @Override
    public void a(Object observer) {
        switch (kind) {
            case 22: {
                Player.Listener e = (Player.Listener) observer;
                // The timeout is wrapped in an ExoPlaybackException and handed to the observer's
                // c.
                ExoTimeoutException timeout = new ExoTimeoutException("Player release timed out.");
                e.c(new ExoPlaybackException(2, timeout, 1003));
                break;
            }
            case 23: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
            case 24: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
            case 25: {
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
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
            default: {
                // getClass() on a null observer throws NullPointerException. Every kind except 22
                // therefore fails on null and otherwise has no effect.
                d1.b_2 o = (d1.b_2) observer;
                o.getClass();
                break;
            }
        }
    }

    @Override
    public androidx.media3.common.d_2 d(Bundle bundle) {
        switch (kind) {
            case 8: {
                // Each absent int reads as -1, and an absent byte array as null.
                return new ColorInfo(
                        bundle.getInt(
                                ColorInfo.q, -1),
                        bundle.getInt(
                                ColorInfo.r, -1),
                        bundle.getInt(
                                ColorInfo.s, -1),
                        bundle.getByteArray(
                                ColorInfo.t));
            }
            case 9: {
                // The stored rating type is checked to be 0.
                Assertions.b(bundle.getInt(
                        androidx.media3.common.q_2.f, -1)
                        == 0);
                // The value under p is read only when the flag under o is set. Otherwise the
                // no-argument constructor is used.
                return bundle.getBoolean(
                        androidx.media3.common.j_2.o, false)
                        ? new androidx.media3.common.j_2(
                        bundle.getBoolean(
                                androidx.media3.common.j_2.p, false))
                        : new androidx.media3.common.j_2();
            }
            case 10: {
                String uuidString = bundle.getString(
                        MediaItem.d_2.s);
                // A missing UUID throws NullPointerException. A malformed one throws
                // IllegalArgumentException from UUID.fromString.
                Objects.requireNonNull(uuidString);
                UUID uuid = UUID.fromString(uuidString);
                Uri licenseUri =
                        (Uri) bundle.getParcelable(
                                MediaItem.d_2.t);
                BaseBundle emptyBundle = Bundle.EMPTY;
                BaseBundle headersBundle = bundle.getBundle(MediaItem.d_2.u);
                // A missing header bundle is replaced by Bundle.EMPTY. The identity test below
                // then selects the shared empty map k_2.q.
                if (headersBundle == null) {
                    headersBundle = emptyBundle;
                }
                com.google.common.collect.g_2 requestHeaders;
                if (headersBundle == emptyBundle) {
                    requestHeaders = com.google.common.collect.k_2.q;
                } else {
                    HashMap<String, String> headers = new HashMap<>();
                    if (headersBundle != emptyBundle) {
                        for (String key : headersBundle.keySet()) {
                            String loopString = headersBundle.getString(key);
                            // Values that getString does not return as strings come back null and
                            // are skipped.
                            if (loopString != null) {
                                headers.put(key, loopString);
                            }
                        }
                    }
                    requestHeaders = com.google.common.collect.g_2.a(headers);
                }
                boolean multiSession = bundle.getBoolean(
                        MediaItem.d_2.v, false);
                boolean forceSessionsForAudioAndVideoTracks = bundle.getBoolean(
                        MediaItem.d_2.w, false);
                boolean forceDefaultLicenseUri = bundle.getBoolean(
                        MediaItem.d_2.x, false);
                ArrayList<Integer> emptyList = new ArrayList<>();
                // A missing list becomes an empty one before being copied.
                ArrayList<Integer> sessionKeyIdsList =
                        bundle.getIntegerArrayList(
                                MediaItem.d_2.y);
                com.google.common.collect.f_2 sessionKeyIds =
                        com.google.common.collect.f_2.n(sessionKeyIdsList != null ? sessionKeyIdsList : emptyList);
                byte[] keySetId = bundle.getByteArray(MediaItem.d_2.z);
                MediaItem.d_2.a_2 builder = new MediaItem.d_2.a_2(0);
                builder.a = uuid;
                builder.c = com.google.common.collect.k_2.q;
                builder.g = com.google.common.collect.j_2.o;
                builder.b = licenseUri;
                builder.c = com.google.common.collect.g_2.a(requestHeaders);
                builder.d = multiSession;
                builder.f = forceDefaultLicenseUri;
                builder.e = forceSessionsForAudioAndVideoTracks;
                builder.g = com.google.common.collect.f_2.n(sessionKeyIds);
                // The array is copied, so later changes to the bundle's array do not reach the
                // built object.
                builder.h = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                return new MediaItem.d_2(builder);
            }
            case 11: {
                Uri uri = (Uri) bundle.getParcelable(
                        MediaItem.i_2.r);
                // A missing URI throws NullPointerException. Every other field may be null or 0.
                Objects.requireNonNull(uri);
                String firstString = bundle.getString(
                        MediaItem.i_2.s);
                String secondString = bundle.getString(
                        MediaItem.i_2.t);
                int firstInt = bundle.getInt(
                        MediaItem.i_2.u,
                        0);
                int secondInt = bundle.getInt(
                        MediaItem.i_2.v,
                        0);
                String thirdString = bundle.getString(
                        MediaItem.i_2.w);
                String fourthString = bundle.getString(
                        MediaItem.i_2.x);
                MediaItem.i_2.a_2 builder = new MediaItem.i_2.a_2();
                builder.a = uri;
                builder.b = firstString;
                builder.c = secondString;
                builder.d = firstInt;
                builder.e = secondInt;
                builder.f = thirdString;
                builder.g = fourthString;
                return new MediaItem.i_2(builder);
            }
            case 12: {
                // The stored rating type is checked to be 2.
                Assertions.b(bundle.getInt(
                        androidx.media3.common.q_2.f, -1)
                        == 2);
                // The star count defaults to 5 when absent.
                int maxStars =
                        bundle.getInt(
                                StarRating.o, 5);
                float starRating =
                        bundle.getFloat(
                                StarRating.p,
                                -1.0f);
                // -1.0f marks an absent rating and selects the single-argument constructor. A
                // stored value such as 3.5 uses the two-argument one.
                return starRating == -1.0f
                        ? new StarRating(maxStars)
                        : new StarRating(maxStars, starRating);
            }
            default: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.p);
                com.google.common.collect.e_2 formats;
                // A missing list gives the empty j_2.o rather than null.
                if (parcelableArrayList == null) {
                    com.google.common.collect.f_2.b_2 listConstant = com.google.common.collect.f_2.l;
                    formats = com.google.common.collect.j_2.o;
                } else {
                    formats = Y0.b_2.a(Format.z0, parcelableArrayList);
                }
                // The id defaults to an empty string when absent.
                String id = bundle.getString(TrackGroup.q, "");
                return new TrackGroup(id,
                        (Format[]) formats.toArray(new Format[0]));
            }
        }
    }

            // Kinds 4 and 6 only cast the value. A value of the wrong type throws
            // ClassCastException.
            case 4:
                return (K1.j_2) value;
            default:
                return new d1.i_2((Y0.c_2) value);

// RealmActionPersister's own method reference, which R8 merged in here (nothing creates a
// MessageDispatcher for a Realm transaction):
        Realm.Transaction,
    @Override
    public void execute(Realm realm) {
        RealmActionPersister.removeFailedActionsMarkedForDeletionTransaction(realm);
    }
