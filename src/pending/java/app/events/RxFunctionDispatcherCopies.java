package app.events;

import android.os.Bundle;
import android.util.Pair;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import app.camera.ActionDataImplProxy;
import app.camera.EntryList;
import function.DeviceTypeProvider;
import java.util.Objects;
import observers.ObservedState;
import operations.ValidationController;
import org.xmlpull.mxp1.MXParser;
import se.dravavia.tesapp.tesrest.NetworkChecker;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.ExternalAuthReceivedData;
import se.dravavia.tesapp.tesrest.rxjavautils.SkipErrorOperatorUtil;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import selection.TrackSelector;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import io.realm.RealmResults;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/*
 * Parts of RxFunctionDispatcher that nothing in the program creates (Consumer and Predicate
 * kinds other than 9 and 21, the Function kinds, the static string helpers) or that copy library
 * code (Media3 events, decoder scoring and track selection, an XML pull parser). Kept verbatim;
 * not built.
 */
final class RxFunctionDispatcher implements
    ListenerSet.Event,
    Consumer,
    ValidationController,
    androidx.media3.exoplayer.drm.b_2.b_3,
    MediaCodecUtil.e_2,
    ObservedState.ObserverCall,
    androidx.media3.common.d_2.a_2,
    Predicate,
    Function,
    DeviceTypeProvider {

    private final int kind;

    public void accept(Object throwable2) {
        switch (kind) {
            default:
                NetworkChecker.logSwitchingNetwork((Long) throwable2);
        }
    }

    public boolean test(Object t) {
        switch (kind) {
            case 26:
                return ServerHandler.isHttpException((Throwable) t);
            default:
                return ServerHandler.hasServiceState((Connection) t);
        }
    }

    @Override
    public Object apply(Object t) {
        // Kind 25 needs a Connection; kind 23 and every other kind need a Pair.
        switch (kind) {
            case 23:
                return ServerHandler.processConnectionPair((Pair) t);
            case 25:
                return ServerHandler.processConnection((Connection) t);
            default:
                return ServerHandler.processResultPair((Pair) t);
        }
    }

    @Override
    public ObservableSource transform(Observable version) {
        return SkipErrorOperatorUtil.skipErrors(version);
    }

    @Override
    public void release() {
    }

    @Override
    public int c(Object decoderInfo) {
        // Only names starting "OMX.google" score 1. For example, "OMX.google.aac.decoder" gives 1
        // and "c2.android.aac.decoder" gives 0.
        return ((androidx.media3.exoplayer.mediacodec.d_2) decoderInfo).a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void call(ObservedState.Observer invoker, ObservedState flags) {
        invoker.onReset();
    }

    @Override
    public androidx.media3.common.d_2 d(Bundle bundle) {
        // -1 stands for a missing key, and the check below rejects it.
        int rendererIndexibility = bundle.getInt(TrackSelector.SelectionOverride.KEY_GROUP_INDEX, -1);
        int[] renderertrackGroupIndices = bundle.getIntArray(TrackSelector.SelectionOverride.KEY_TRACKS);
        int mappedTrackInfoIndibility = bundle.getInt(TrackSelector.SelectionOverride.KEY_TYPE, -1);
        // A missing or negative group index or type is rejected before the override is built.
        Assertions.checkArgument(rendererIndexibility >= 0 && mappedTrackInfoIndibility >= 0);
        // Bundle.getIntArray returns null for a missing KEY_TRACKS, so that case throws
        // NullPointerException here.
        Objects.requireNonNull(renderertrackGroupIndices);
        return new TrackSelector.SelectionOverride(rendererIndexibility, mappedTrackInfoIndibility,
            renderertrackGroupIndices);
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
            case 5:
                eventListener.getClass();
                break;
            case 6:
                eventListener.getClass();
                break;
            case 7:
                eventListener.getClass();
                break;
            default:
                eventListener.getClass();
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        // The default is listed before case 24 but only runs for other kinds; both build a Pair of
        // received data and connection, and the casts reject wrong types.
        switch (kind) {
            default:
                ExternalAuthReceivedData extendedPairResult = (ExternalAuthReceivedData) t1;
                Connection connectionExtendedPair = (Connection) t2;
                return new Pair<>(extendedPairResult, connectionExtendedPair);
            case 24:
                CheckConnectionReceivedData nextStateData = (CheckConnectionReceivedData) t1;
                Connection connection = (Connection) t2;
                return new Pair<>(nextStateData, connection);
        }
    }

    /**
     * Constructors that take no kind argument fix it by signature: 4, 3 and 1.
     */
    public RxFunctionDispatcher(PlayerEventListener.EventTime eventTime, int index) {
        this.kind = 4;
    }

    public RxFunctionDispatcher(PlayerEventListener.EventTime eventTime, Object eventValue, int kind) {
        this.kind = kind;
    }

    public RxFunctionDispatcher(PlayerEventListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData) {
        this.kind = 3;
    }

    /**
     * Sets kind to 6 whatever value is passed as kind.
     */
    public RxFunctionDispatcher(PlayerEventListener.EventTime eventTime, int index, int kind) {
        this.kind = 6;
    }

    public RxFunctionDispatcher(int index, long timeMs, PlayerEventListener.EventTime eventTime) {
        this.kind = 1;
    }

    public static String concatWithChar(String objectPackage,
                                        Object huntCanWorkClass,
                                        char staticFieldType) {
        // Example: "a", 7 and 'x' give "a7x".
        return new StringBuilder(objectPackage
        ).append(huntCanWorkClass
        ).append(staticFieldType
        ).toString();
    }

    public static String appendPrintable(MXParser parser,
                                         char buf,
                                         StringBuffer buffer) {
        // Appends to the caller's buffer and returns its whole contents, not only the new part.
        buffer.append(parser.printable(buf));
        return buffer
            .toString();
    }

    /**
     * Returns the builder unconverted, so callers can keep appending.
     */
    public static StringBuilder concat5(String eventPackage,
                                        String eventClass,
                                        String huntClassType,
                                        String huntInterfaceType,
                                        String eventMethodName) {
        return new StringBuilder(eventPackage
        ).append(eventClass
        ).append(huntClassType
        ).append(huntInterfaceType
        ).append(eventMethodName
        );
    }

    public static void addTwoEntries(
        ActionDataImplProxy.Key key1,
        ActionDataImplProxy.Value value1,
        EntryList callback,
        ActionDataImplProxy.Key key2,
        ActionDataImplProxy.Value value2) {
        // key1's entry is added before key2's, and no duplicate check is made.
        callback.add(ActionDataImplProxy.entryOf(key1, value1));
        callback.add(ActionDataImplProxy.entryOf(key2, value2));
    }
}
