package app.bundle;

import android.net.Uri;
import android.os.Bundle;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import components.ComponentFactory;
import components.Request2;
import app.events.PlayerEventListener;
import listeners.FailureListener;
import metadata.FrameDecoder;
import primitives.IntArrays;
import source.EventData;
import source.EventInfo;
import tasks.SuccessContinuation;
import tasks.Task;
import util.Log;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;

/*
 * The parts of SwitchDispatcher that are copies of library code (Media3 bundle creators and
 * listener events, Firebase component factories and Remote Config continuation, ID3 frame
 * predicate, protobuf size helpers and other outlined R8 helpers). Only the repo's copies of
 * those libraries use them, and those copies are not built, so these lines are kept aside here
 * and not compiled.
 */
final class SwitchDispatcher implements ComponentFactory, Consumer, FailureListener, FrameDecoder.FramePredicate,
        Function, androidx.media3.common.d_2.a_2, SuccessContinuation, ListenerSet.Event {
    private final int id;

    /**
     * Multiplies before dividing, so precision survives but the product can overflow int. Example:
     * 7, 3, 2, 1 gives 21 / 2 = 10, then 10 + 1 = 11. A divisor of 0 throws ArithmeticException.
     */
    public static int scaleAndAdd(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }

    /**
     * The offset is added to the hash before multiplying, and int overflow wraps silently. A null
     * text throws NullPointerException.
     */
    public static int hashSum(int offset, int multiplier, String text) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * Prefix comes first. For example, 42 with "id=" gives "id=42". A null prefix throws
     * NullPointerException in the StringBuilder constructor.
     */
    public static String appendNumber(long number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /**
     * A null operand is rendered as "null" rather than throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Returns the builder unfinished so callers can keep appending. A null operand is appended as
     * "null".
     */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The message is the prefix followed by the number, built the same way as appendNumber.
     */
    public static void logNumber(int number, String prefix, String tag) {
        Log.write(tag, new StringBuilder(prefix).append(number).toString());
    }

    /**
     * The three extra sizes are added as-is, and the int sum can overflow.
     */
    public static int encodedSizeSum(int value, int first, int second, int third) {
        return CodedOutputStream.w(value) + first + second + third;
    }

    @Override
    public void invoke(Object o) {
        int id = this.id;
        // The cast comes before the switch, so a non-listener argument fails for every id.
        PlayerEventListener listener = (PlayerEventListener) o;
        switch (id) {
            case 25:
                {
                    // Every branch only does this null check, which throws NullPointerException
                    // when the listener is null.
                    listener.getClass();
                    return;
                }
            case 26:
                {
                    listener.getClass();
                    return;
                }
            case 27:
                {
                    listener.getClass();
                    return;
                }
            case 28:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }


    // Accepts "COMM" and "MLLT" frame ids; the fourth character is not checked when the major version is 2.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onFailure(Exception exception) {}

    @Override
    public androidx.media3.common.d_2 d(Bundle bundle) {
        switch (id) {
            case 8:
                {
                    // A missing list produces an empty group array, never null.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(androidx.media3.common.a_2.r);
                    androidx.media3.common.a_2.a_3[] groups;
                    if (parcelableArrayList == null) {
                        groups = new androidx.media3.common.a_2.a_3[0];
                    } else {
                        groups = new androidx.media3.common.a_2.a_3[parcelableArrayList.size()];
                        for (int i = 0; i < parcelableArrayList.size(); i++) {
                            groups[i] = (androidx.media3.common.a_2.a_3) androidx.media3.common.a_2.a_3.A.d((Bundle) parcelableArrayList.get(i));
                        }
                    }
                    long longValue = bundle.getLong(androidx.media3.common.a_2.s, 0L);
                    // When the key is missing, this default equals Long.MIN_VALUE + 1.
                    long otherLongValue = bundle.getLong(androidx.media3.common.a_2.t, -9223372036854775807L);
                    int intValue = bundle.getInt(androidx.media3.common.a_2.u, 0);
                    return new androidx.media3.common.a_2(groups, longValue, otherLongValue, intValue);
                }
            case 10:
                {
                    String string = bundle.getString(MediaItem.r, "");
                    // Throws if the string is null, so a null id never reaches the constructor.
                    string.getClass();
                    Bundle bundle1 = bundle.getBundle(MediaItem.s);
                    // Each missing sub-bundle falls back to a shared default instance. The
                    // exception is the fifth part, which stays null.
                    MediaItem.LiveConfiguration firstPart = bundle1 == null ? MediaItem.LiveConfiguration.p
                            : (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.v.d(bundle1);
                    Bundle bundle2 = bundle.getBundle(MediaItem.t);
                    MediaMetadata secondPart = bundle2 == null ? MediaMetadata.S
                            : (MediaMetadata) MediaMetadata.A0.d(bundle2);
                    Bundle bundle3 = bundle.getBundle(MediaItem.u);
                    MediaItem.c_2 thirdPart = bundle3 == null ? MediaItem.c_2.w
                            : (MediaItem.c_2) MediaItem.b_2.v.d(bundle3);
                    Bundle bundle4 = bundle.getBundle(MediaItem.v);
                    MediaItem.g_2 fourthPart = bundle4 == null ? MediaItem.g_2.m
                            : (MediaItem.g_2) MediaItem.g_2.q.d(bundle4);
                    Bundle bundle5 = bundle.getBundle(MediaItem.w);
                    MediaItem.f_2 fifthPart = bundle5 == null ? null
                            : (MediaItem.f_2) MediaItem.f_2.z.d(bundle5);
                    // The constructor's argument order differs from the read order, so keep this
                    // order if the reads move.
                    return new MediaItem(string, thirdPart, fifthPart, firstPart, secondPart, fourthPart);
                }
            case 11:
                // Missing longs default to Long.MIN_VALUE + 1, and missing floats default to
                // -Float.MAX_VALUE.
                return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.q,
                        -9223372036854775807L), bundle.getLong(MediaItem.LiveConfiguration.r, -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.s, -9223372036854775807L),
                        bundle.getFloat(MediaItem.LiveConfiguration.t, -3.4028235E38F),
                        bundle.getFloat(MediaItem.LiveConfiguration.u, -3.4028235E38F));
            case 12:
                {
                    MediaMetadata.Builder builder = new MediaMetadata.Builder();
                    builder.a = bundle.getCharSequence(MediaMetadata.T);
                    builder.b = bundle.getCharSequence(MediaMetadata.U);
                    builder.c = bundle.getCharSequence(MediaMetadata.V);
                    builder.d = bundle.getCharSequence(MediaMetadata.W);
                    builder.e = bundle.getCharSequence(MediaMetadata.X);
                    builder.f = bundle.getCharSequence(MediaMetadata.Y);
                    builder.g = bundle.getCharSequence(MediaMetadata.Z);
                    byte[] byteArray = bundle.getByteArray(MediaMetadata.c0);
                    String integerKey = MediaMetadata.v0;
                    // Boxed so that an absent key gives null, which stays distinct from a stored
                    // 0.
                    Integer integer = bundle.containsKey(integerKey) ? Integer.valueOf(bundle.getInt(integerKey)) : null;
                    // Cloned so the builder never shares an array with the bundle.
                    builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
                    builder.k = integer;
                    builder.l = (Uri) bundle.getParcelable(MediaMetadata.d0);
                    builder.x = bundle.getCharSequence(MediaMetadata.o0);
                    builder.y = bundle.getCharSequence(MediaMetadata.p0);
                    builder.z = bundle.getCharSequence(MediaMetadata.q0);
                    builder.C = bundle.getCharSequence(MediaMetadata.t0);
                    builder.D = bundle.getCharSequence(MediaMetadata.u0);
                    builder.E = bundle.getCharSequence(MediaMetadata.w0);
                    builder.G = bundle.getBundle(MediaMetadata.z0);
                    String firstRatingKey = MediaMetadata.a0;
                    // A key that is present but maps to null leaves the field unset, just as an
                    // absent key does.
                    if (bundle.containsKey(firstRatingKey)) {
                        Bundle bundle1 = bundle.getBundle(firstRatingKey);
                        if (bundle1 != null) {
                            builder.h = (androidx.media3.common.q_2) androidx.media3.common.q_2.l.d(bundle1);
                        }
                    }
                    String secondRatingKey = MediaMetadata.b0;
                    if (bundle.containsKey(secondRatingKey)) {
                        Bundle bundle1 = bundle.getBundle(secondRatingKey);
                        if (bundle1 != null) {
                            builder.i = (androidx.media3.common.q_2) androidx.media3.common.q_2.l.d(bundle1);
                        }
                    }
                    String firstIntKey = MediaMetadata.e0;
                    // Each containsKey guard keeps the builder's own default when the key is
                    // absent, instead of overwriting it with 0 or false.
                    if (bundle.containsKey(firstIntKey)) {
                        builder.m = bundle.getInt(firstIntKey);
                    }
                    String secondIntKey = MediaMetadata.f0;
                    if (bundle.containsKey(secondIntKey)) {
                        builder.n = bundle.getInt(secondIntKey);
                    }
                    String thirdIntKey = MediaMetadata.g0;
                    if (bundle.containsKey(thirdIntKey)) {
                        builder.o = bundle.getInt(thirdIntKey);
                    }
                    String firstBooleanKey = MediaMetadata.y0;
                    if (bundle.containsKey(firstBooleanKey)) {
                        builder.p = bundle.getBoolean(firstBooleanKey);
                    }
                    String secondBooleanKey = MediaMetadata.h0;
                    if (bundle.containsKey(secondBooleanKey)) {
                        builder.q = bundle.getBoolean(secondBooleanKey);
                    }
                    String fourthIntKey = MediaMetadata.i0;
                    if (bundle.containsKey(fourthIntKey)) {
                        builder.r = bundle.getInt(fourthIntKey);
                    }
                    String fifthIntKey = MediaMetadata.j0;
                    if (bundle.containsKey(fifthIntKey)) {
                        builder.s = bundle.getInt(fifthIntKey);
                    }
                    String sixthIntKey = MediaMetadata.k0;
                    if (bundle.containsKey(sixthIntKey)) {
                        builder.t = bundle.getInt(sixthIntKey);
                    }
                    String seventhIntKey = MediaMetadata.l0;
                    if (bundle.containsKey(seventhIntKey)) {
                        builder.u = bundle.getInt(seventhIntKey);
                    }
                    String eighthIntKey = MediaMetadata.m0;
                    if (bundle.containsKey(eighthIntKey)) {
                        builder.v = bundle.getInt(eighthIntKey);
                    }
                    String ninthIntKey = MediaMetadata.n0;
                    if (bundle.containsKey(ninthIntKey)) {
                        builder.w = bundle.getInt(ninthIntKey);
                    }
                    String tenthIntKey = MediaMetadata.r0;
                    if (bundle.containsKey(tenthIntKey)) {
                        builder.A = bundle.getInt(tenthIntKey);
                    }
                    String eleventhIntKey = MediaMetadata.s0;
                    if (bundle.containsKey(eleventhIntKey)) {
                        builder.B = bundle.getInt(eleventhIntKey);
                    }
                    String twelfthIntKey = MediaMetadata.x0;
                    if (bundle.containsKey(twelfthIntKey)) {
                        builder.F = bundle.getInt(twelfthIntKey);
                    }
                    return new MediaMetadata(builder);
                }
            case 13:
                // Rejects any bundle whose stored int is missing or not 3, before any other field
                // is read.
                Assertions.checkArgument(bundle.getInt(androidx.media3.common.q_2.f, -1) == 3);
                // The inner flag is read only when the first flag is true. Otherwise the
                // no-argument constructor is used.
                return bundle.getBoolean(androidx.media3.common.s_2.o, false)
                        ? new androidx.media3.common.s_2(bundle.getBoolean(androidx.media3.common.s_2.p, false))
                        : new androidx.media3.common.s_2();
            default:
                {
                    Bundle bundle1 = bundle.getBundle(TrackSelectionOverride.m);
                    // The group bundle is required, and a missing one throws NullPointerException
                    // here.
                    bundle1.getClass();
                    TrackGroup group = (TrackGroup) TrackGroup.r.d(bundle1);
                    int[] intArray = bundle.getIntArray(TrackSelectionOverride.n);
                    // The index array is also required.
                    intArray.getClass();
                    return new TrackSelectionOverride(group,
                            intArray.length == 0 ? Collections.emptyList()
                            : new IntArrays.IntArrayAsList(0, intArray.length, intArray));
                }
        }
    }

    @Override
    public Object create(Request2 request) {
        switch (id) {
            case 0:
                // Id 0 returns the registrar's scheduled executor, id 6 goes to installations, and
                // every other id goes to sessions.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return FirebaseInstallationsRegistrar.a(request);
            default:
                return FirebaseSessionsRegistrar.c(request);
        }
    }

    @Override
    public Task then(Object o) {
        // Every id takes this path, and the argument must be a FetchResponse.
        return FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse) o);
    }

    public SwitchDispatcher(PlayerEventListener.EventTime eventTime, int i) {
        // Fixes the id at 29, which has no case in invoke, so it takes the default branch there.
        id = 29;
    }

    public SwitchDispatcher(PlayerEventListener.EventTime eventTime, MediaItem item, int i) {
        // Fixes the id at 25, which selects case 25 in invoke.
        id = 25;
    }

    public SwitchDispatcher(PlayerEventListener.EventTime eventTime, Object value, int i) {
        // Here the id comes from the last argument.
        id = i;
    }

    public SwitchDispatcher(PlayerEventListener.EventTime eventTime, EventInfo info, EventData data) {
        // Fixes the id at 28, which selects case 28 in invoke.
        id = 28;
    }
}
