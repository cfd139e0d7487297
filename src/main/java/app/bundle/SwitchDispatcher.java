/*
 * Acts as several RxJava callbacks, picking behavior by the constructor id: accept logs a
 * Throwable or only casts connection data, and apply reads a visit GUID or emits a List's items as
 * an Observable.
 */
package app.bundle;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitVisitsReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class SwitchDispatcher implements Consumer, Function {
    /**
     * Read by both accept and apply; an id a method doesn't list reaches that method's default
     * branch.
     */
    public final int id;

    public SwitchDispatcher(int i) {
        id = i;
    }

    @Override
    public void accept(Object o) {
        switch (id) {
            case 7:
                {
                    CheckConnectionReceivedData data = (CheckConnectionReceivedData) o;
                    return;
                }
            case 17:
                {
                    Throwable throwable = (Throwable) o;
                    Timber.e(throwable);
                    return;
                }
            default:
                // Any id but 7 or 17 lands here, so the input must be a Throwable.
                Timber.e((Throwable) o, "Failed to get alarm");
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (id) {
            case 2:
                return ((ApproveVisitVisitsReceivedData) o).visitGuid;
            default:
                // Every id except 2 expects a List.
                return Observable.fromIterable((List) o);
        }
    }
}
