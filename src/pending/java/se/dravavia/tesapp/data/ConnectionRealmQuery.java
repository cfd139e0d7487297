/*
 * Holds one string and serves it to three callers. withRealm_2 runs a static DataManager text
 * query chosen by kind, test checks a connection state against the string through ServerHandler,
 * and accept logs a token-registration failure for it. Consumer and Predicate are RxJava
 * functional interfaces, so an instance can be handed directly to RxJava operators.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import io.realm.Realm;

// Serves both as a realm query keyed by a string and as a connection callback for that string
public final class ConnectionRealmQuery implements DataManager.ReadValueFromRealm, Consumer, Predicate {
    public final String text;
    public final int kind;

    public ConnectionRealmQuery(String uuid, int kind) {
        this.kind = kind;
        this.text = uuid;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        switch (kind) {
            case 0:
                data = DataManager.queryByText(realm, text);
                break;
            case 1:
                data = DataManager.findByText(realm, text);
                break;
            default:
                data = DataManager.loadByText(realm, text);
                break;
        }
        return data;
    }

    @Override
    public boolean test(Object connectionState) {
        // The raw Object is cast to ConnectionState, so anything else reaching this predicate
        // throws ClassCastException; kind is not consulted.
        return ServerHandler.isStateWithUuid(text, (ConnectionState) connectionState);
    }

    @Override
    public void accept(Object throwable) {
        // The argument is cast to Throwable before logging, and kind plays no part here.
        ServerHandler.logRegisterTokenFailure(text, (Throwable) throwable);
    }
}
