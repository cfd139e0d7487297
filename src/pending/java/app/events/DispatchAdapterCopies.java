package app.events;

import android.util.Pair;
import operations.Operation;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.realm.Realm;
import io.realm.exceptions.RealmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import l1.Config;
import l1.ResourceRegistry;
import l1.Settings;
import l2.Dialog;
import p.Function;
import pa.BaseDialog;
import retrofit2.HttpException;
import s6.Channels;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import timber.log.Timber;
import io.realm.BaseRealm;
import io.reactivex.functions.Predicate;
import Y0.Consumer;

/*
 * Parts of DispatchAdapter that nothing in the program creates (kinds other than 14 of accept,
 * the Function, Predicate and Realm kinds, the static helpers other than buildLabel) or that copy
 * library code (Media3 events, netty channels, Realm exceptions, library dialogs). Kept verbatim;
 * not built.
 */
final class DispatchAdapter implements Consumer.Action, io.reactivex.functions.Function, Operation, BaseDialog.DialogCallback, Dialog.Callback, io.reactivex.functions.Consumer, Function, ChannelFactory, DataManager.ReadValueFromRealm, DataManager.DoWithRealm, Predicate {

    private final int kind;

    @Override
    public final Object apply(Object obj) {
        // Kind 15 always yields true and kinds 16 and 17 always yield false. Any kind not listed
        // casts the argument to Throwable.
        switch (this.kind) {
            case 15:
                return Boolean.TRUE;
            case 16:
                return Boolean.FALSE;
            case 17:
                return Boolean.FALSE;
            case 23:
                return ServerHandler.wrapConnectionState((Connection) obj);
            default:
                return ServerHandler.getHttpStatusCode((Throwable) obj);
        }
    }

    /**
     * Only the kind is kept. The event time and object are not stored.
     */
    public DispatchAdapter(PlayerEventListener.EventTime eventTime, Object obj, int i) {
        this.kind = i;
    }

    /**
     * This constructor always sets kind 3.
     */
    public DispatchAdapter(PlayerEventListener.EventTime eventTime, Config config, Settings settings) {
        this.kind = 3;
    }

    /**
     * The exception is returned, not thrown, after g has been called on the realm.
     */
    public static RealmException realmException(BaseRealm realm, String message) {
        realm.g();
        return new RealmException(message);
    }

    /**
     * For example, appendInt(5, "id=") gives "id=5".
     */
    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /** Stores the finished list under the key and starts a new one holding the given first entry. */
    public static ArrayList putAndStartList(int key, HashMap map, ArrayList list, int capacity, String first) {
        // Any list already under the key is replaced. The new list is not stored until the next
        // call.
        map.put(key, list);
        ArrayList next = new ArrayList<>(capacity);
        next.add(first);
        return next;
    }

    @Override
    public final void handle(Object obj) {
        // The callbacks for every kind do nothing beyond requiring a listener.
        ((PlayerEventListener) obj).getClass();
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 10:
                ((ResourceRegistry.Holder) obj).resource.release();
                return;
            case 24:
                ServerHandler.ignoreLoginTimeoutError((Throwable) obj);
                return;
            case 26:
                ServerHandler.cleanUpConnections((List) obj);
                return;
            case 28:
                ServerHandler.disposeSubscription((Pair) obj);
                return;
            default:
                ServerHandler.ignoreRegisterError((Throwable) obj);
                return;
        }
    }

    @Override // l2.Dialog.Callback
    public final void onConfirmation(Dialog.Listener listener, Dialog dialog) {
        // Only kind 11 confirms. Every other kind dismisses.
        switch (this.kind) {
            case 11:
                listener.onConfirm(dialog);
                return;
            default:
                listener.onDismiss();
                return;
        }
    }

    @Override // pa.BaseDialog.DialogCallback
    public final void onCancelation() {
        Timber.e("User choose Cancel in Yes No Dialog");
    }

    @Override // io.netty.channel.ChannelFactory
    public final Channel newChannel() {
        return (Channel) Channels.Factory.create();
    }

    @Override
    public final boolean test(Object obj) {
        // A null argument under kind 4 gives false, because instanceof is false for null.
        switch (this.kind) {
            case 4:
                return (Throwable) obj instanceof HttpException;
            default:
                return ServerHandler.shouldForceRefresh((ConnectionState) obj);
        }
    }

    @Override // se.dravavia.tesapp.data.DataManager.ReadValueFromRealm
    public final Object readWithRealm(Realm realm) {
        // Kinds other than 19 and 20 read departments.
        switch (this.kind) {
            case 19:
                return DataManager.getMessageRecords2(realm);
            case 20:
                return DataManager.getAlarms2(realm);
            default:
                return DataManager.getDepartments2(realm);
        }
    }

    @Override // se.dravavia.tesapp.data.DataManager.DoWithRealm
    public final void withRealm(Realm realm) {
        // This runs the same way for every kind.
        DataManager.clearUnseenEmergencyAlarms2(realm);
    }
}
