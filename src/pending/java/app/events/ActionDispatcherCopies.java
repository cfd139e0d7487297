package app.events;

/*
 * Members of ActionDispatcher that no app code creates (nothing builds an app.events
 * ActionDispatcher; the app's call sites use app.alarm.ActionDispatcher): Media3 listener events
 * and decoder scoring, Material, CameraX capture checks, Netty channels, and uncreated realm/error
 * kinds. Kept aside here verbatim, not compiled.
 */
import android.hardware.camera2.TotalCaptureResult;
import android.util.Pair;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.camera.EntryList;

import arch.BiFunction;

import capture.CaptureHelper;

import com.google.android.material.textfield.TextInputLayout;



import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.realm.Realm;

import java.util.ArrayList;

import observers.ObservedState;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.NetworkChecker;
import se.dravavia.tesapp.tesrest.ServerHandler;

import util.PlayerLog;
import util.Util2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.media3.common.Format;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
final class ActionDispatcher implements
    ListenerSet.Event,
    ListenerSet.IterationFinishedEvent,
    MediaCodecUtil.e_2,
    TextInputLayout.e_2,
    ObservedState.ObserverCall,
    BiFunction,
    CaptureHelper.ResultCallback.Checker,
    ChannelFactory,
    DataManager.DoWithRealm,
    Consumer,
    Function {
    private final int kind;

    @Override
    public void call(ObservedState.Observer invoker, ObservedState flags) {
        invoker.onStateChanged(flags);
    }

    @Override
    public boolean check(
        TotalCaptureResult totalCaptureResult) {
        switch (kind) {
            case 20:
                return CaptureHelper.checkResult(totalCaptureResult, false);
            default:
                return CaptureHelper.checkResult(totalCaptureResult, false);
        }
    }

    // Scores software decoders highest; the raw MTK audio decoder before API 26 scores lowest.
    @Override
    public int c(
        Object decoderInfo) {
        String codecName = ((androidx.media3.exoplayer.mediacodec.d_2) decoderInfo).a;
        // Examples: "OMX.google.aac.decoder" gives 1; "OMX.MTK.AUDIO.DECODER.RAW" gives -1 below
        // API 26 and 0 from 26 up; other names give 0. A null name throws NullPointerException.
        return (!codecName.startsWith("OMX.google")
            && !codecName.startsWith("c2.android"))
            ? (Util2.sdkInt < 26
            && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0
            : 1;
    }

    @Override
    public void invoke(Object listener,
                  FlagSet eventFlags) {
        // Throws ClassCastException unless the listener is a PlayerEventListener.
        PlayerEventListener eventListener = (PlayerEventListener) listener;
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
            case 8:
                eventListener.getClass();
                break;
            case 9:
                eventListener.getClass();
                break;
            default:
                eventListener.getClass();
        }
    }

    @Override
    public Channel newChannel() {
        // Each call returns a new NioSocketChannel, not yet connected.
        return new NioSocketChannel();
    }

    @Override
    public void withRealm(Realm rcp) {
        // Only kind 24 takes the unseen emergency alarm path; every other kind clears the alarm
        // log.
        switch (kind) {
            case 24:
                DataManager.clearUnseenEmergencyAlarmsAsync2(rcp);
                break;
            default:
                DataManager.clearAlarmLog2(rcp);
        }
    }

    @Override
    public Object apply(Object serviceState) {
        switch (kind) {
            case 19:
                // Kind 19 returns null, but the cast still throws ClassCastException for anything
                // other than a TotalCaptureResult.
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) serviceState;
                return null;
            default:
                // Every kind except 19 needs a Pair argument.
                return ServerHandler.processConfigPair((Pair) serviceState);
        }
    }

    @Override
    public void accept(
        Object throwable) {
        // The cast runs before the switch, so every kind needs a Throwable argument.
        Throwable error = (Throwable) throwable;
        switch (kind) {
            case 26:
                NetworkChecker.ignoreError(error);
                break;
            default:
                ServerHandler.ignoreSetupError(error);
        }
    }

    public static void logConcat(String prefix,
                                 String key,
                                 String tag) {
        // tag is the last parameter here but goes first to PlayerLog.log, so argument order
        // matters.
        PlayerLog.log(tag, new StringBuilder(prefix).append(key).toString());
    }


    public static EntryList addToListAndCreate(ArrayList key1,
                                               EntryList key2) {
        // The returned list is a new EntryList, not key2, which now sits in key1.
        key1.add(key2);
        return new EntryList();
    }

    /**
     * These constructors set kind by signature (2, 9, 5, 6 and 0) whatever the arguments; only
     * kind is stored.
     */
    public ActionDispatcher(int index, long timeMs, PlayerEventListener.EventTime eventTime) {
        this.kind = 2;
    }

    public ActionDispatcher(PlayerEventListener.EventTime eventTime) {
        this.kind = 9;
    }

    public ActionDispatcher(PlayerEventListener.EventTime eventTime, Format format,
                            DecoderReuseEvaluation evaluation) {
        this.kind = 5;
    }

    /**
     * kind comes from the caller here and in the four-argument constructor below.
     */
    public ActionDispatcher(PlayerEventListener.EventTime eventTime, Object eventValue, int kind) {
        this.kind = kind;
    }

    public ActionDispatcher(PlayerEventListener.EventTime eventTime, String name, long startMs, long durationMs) {
        this.kind = 6;
    }

    public ActionDispatcher(PlayerEventListener.EventTime eventTime, boolean flag, int value) {
        this.kind = 0;
    }

    public ActionDispatcher(PlayerEventListener.EventTime eventTime, boolean flag, int kind, byte marker) {
        this.kind = kind;
    }
}
