package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.BiFunction;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;

/**
 * One class implements many callbacks. kind picks the behaviour where a method switches on it, and
 * the other methods ignore it.
 */
public final class ServerFunctionAdapter implements BiFunction {

    public final int kind;

    public ServerFunctionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Kind 5 pairs an action with a Long, kind 10 gathers answers. Every other kind pairs an error
        // with an Integer.
        switch (this.kind) {
            case 5:
                return new Pair((PersistableAction) obj, (Long) obj2);
            case 10: {
                // The server's answers for the approved visits, gathered into one list
                List answers = obj instanceof List ? (List) obj : new ArrayList<>(Collections.singletonList(obj));
                answers.add(obj2);
                return answers;
            }
            default:
                return new Pair((Throwable) obj, (Integer) obj2);
        }
    }

}
