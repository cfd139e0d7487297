package app.events;

import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.util.Pair;
import app.camera.ActionDataImplProxy;
import app.camera.EntryList;
import arch.BiFunction;
import capture.CaptureHelper;
import dialogs.AddLockDialog;
import java.util.ArrayList;
import java.util.List;
import observers.ObservedState;
import retrofit2.HttpException;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import util.BundleListUtil;
import io.reactivex.functions.Function;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.TrackGroupArray;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

/*
 * Parts of LoggingDispatcher that nothing in the program creates (the Predicate kinds 22 and
 * default, the Function kinds) or that copy library code (Media3 listener events and track
 * groups, CameraX capture checks). Kept verbatim; not built. Its accept is main's, which the
 * Consumer needs.
 */
final class LoggingDispatcher implements
    ListenerSet.Event,
    Predicate,
    Consumer,
    Function,
    androidx.media3.exoplayer.mediacodec.e_2,
    androidx.media3.common.d_2.a_2,
    ObservedState.ObserverCall,
    AddLockDialog.DialogCallback,
    BiFunction,
    CaptureHelper.ResultCallback.Checker {

    private final int kind;

    @Override
    public void accept(
        Object throwable) {
        // The cast runs before the switch, so every kind needs a Throwable argument.
        Throwable error = (Throwable) throwable;
        switch (kind) {
            case 7:
                Timber.e(error, "Failed to get the list of ChatHistory");
                break;
            default:
                Timber.e(error);
        }
    }

    public boolean test(Object serviceState) {
        switch (kind) {
            case 22:
                return ServerHandler.isConnectionStateUp((ConnectionState) serviceState);
            default:
                return ServerHandler.isMobileConfiguration((ConnectionConfiguration) serviceState);
        }
    }

    // Each event only requires a non-null listener.
    @Override
    public void invoke(Object listener) {
        PlayerEventListener eventListener = (PlayerEventListener) listener;
        switch (kind) {
            case 0:
                eventListener.getClass();
                break;
            case 1:
                eventListener.getClass();
                break;
            case 2:
                eventListener.getClass();
                break;
            case 3:
                eventListener.getClass();
                break;
            case 4:
                eventListener.getClass();
                break;
            default:
                eventListener.getClass();
        }
    }

    @Override
    public void onCancel() {
        Timber.d("Cancel add lock dialog");
    }

    @Override
    public Object apply(Object customFunction) {
        switch (kind) {
            case 8:
                // Throws ClassCastException unless the argument is an HttpException.
                return ((HttpException) (Throwable) customFunction).f;
            case 18:
                // True when any element equals Boolean.TRUE; an empty list gives false.
                return ((List) customFunction).contains(Boolean.TRUE);
            case 21:
                // Kinds 21, 24, 26, 27, 28 and the default need a Pair argument; only kind 25
                // takes a Connection.
                return ServerHandler.fetchDm80ApiVersion(
                    (Pair) customFunction);
            case 24:
                return ServerHandler.getPairConnection(
                    (Pair) customFunction);
            case 25:
                return ServerHandler.logoutConnection(
                    (Connection) customFunction);
            case 26:
                return ServerHandler.fetchExternalAuthSetting(
                    (Pair) customFunction);
            case 27:
                return ServerHandler.sendPingForPair((Pair) customFunction);
            case 28:
                return ServerHandler.getUuidConnection((Pair) customFunction);
            default:
                return ServerHandler.getResendConnection((Pair) customFunction);
        }
    }

    @Override
    public boolean check(TotalCaptureResult totalCaptureResult) {
        return CaptureHelper.checkResult(totalCaptureResult, true);
    }

    @Override
    public androidx.media3.common.d_2 d(Bundle bundle) {
        ArrayList tracks = bundle.getParcelableArrayList(TrackGroupArray.KEY_GROUPS);
        // A missing KEY_GROUPS gives the no-argument TrackGroupArray instead of failing.
        return (tracks == null)
            ? new TrackGroupArray()
            : new TrackGroupArray((TrackGroup[]) BundleListUtil.fromBundleList(
                TrackGroup.r, tracks).toArray(new TrackGroup[0]));
    }

    @Override
    public void call(ObservedState.Observer invoker, ObservedState flags) {
        invoker.onStateUpdated(flags);
    }

    public static float scaleOffset(float offsetValue,
                                    float peakAmplitude,
                                    float scale,
                                    float offset) {
        // Example: offsetValue 5, peakAmplitude 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return ((offsetValue - peakAmplitude) * scale) + offset;
    }

    public static void appendLong(String argClassName,
                                  long argClassType,
                                  String argType,
                                  StringBuilder builder) {
        // The piece is built separately and then appended; for example, "a", 12 and "b" append
        // "a12b" to builder.
        builder
            .append(new StringBuilder(argClassName
            ).append(argClassType
            ).append(argType
            ).toString()
        );
    }

    public static EntryList addEntryAndList(
        ActionDataImplProxy.Key key1,
        ActionDataImplProxy.Value value1,
        EntryList iBinder,
        ArrayList key2,
        EntryList value2) {
        // The entry goes into iBinder and value2 into key2; the returned list is a new EntryList,
        // not either argument.
        iBinder.add(ActionDataImplProxy.entryOf(key1, value1));
        key2.add(value2);
        return new EntryList();
    }

    public static String concat2(String key,
                                 String value
    ) {
        return new StringBuilder(key
        ).append(value
        ).toString();
    }

    public LoggingDispatcher(PlayerEventListener.EventTime eventTime, int kind) {
        this.kind = kind;
    }

    public LoggingDispatcher(PlayerEventListener.EventTime eventTime, Object eventValue, int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 3 whatever the flag is.
     */
    public LoggingDispatcher(PlayerEventListener.EventTime eventTime, boolean flag) {
        this.kind = 3;
    }
}
