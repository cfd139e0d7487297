/*
 * Runs Realm work away from the caller. The constructor starts a daemon HandlerThread and wraps
 * its Looper in an Rx Scheduler, and transactAsync returns a Completable that, once subscribed,
 * runs the given RealmTransaction through CallbackAdapter(13, ...) on that thread. The class also
 * writes Parameter rows into the session Realm and looks up a Department by GUID.
 */
package app.sync;

import android.os.HandlerThread;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import app.emergency.NotificationHelper;
import app.tasks.CallbackAdapter;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.tesrest.model.generaldata.ItemDto;

public final class RealmTaskRunner {
    public final Scheduler handler;
    public final RealmFactory realmFactory;
    public final NotificationHelper taskQueue;
    public final DataManager dataManager;

    public RealmTaskRunner(RealmFactory realmFactory, NotificationHelper taskQueue, DataManager dataManager) {
        this.realmFactory = realmFactory;
        this.taskQueue = taskQueue;
        this.dataManager = dataManager;
        HandlerThread transactionThread = new HandlerThread("AsyncTransThread");
        // As a daemon, the thread does not keep the process's JVM alive. It is never quit here, so
        // each runner holds its own thread for its lifetime.
        transactionThread.setDaemon(true);
        transactionThread.start();
        // Transactions are scheduled on the looper of this background thread
        synchronized (transactionThread) {
            // getLooper blocks until the started thread has prepared its Looper, and returns null
            // only if the thread is not alive.
            Looper looper = transactionThread.getLooper();
            if (looper == null) {
                throw new NullPointerException("looper == null");
            }
            handler = AndroidSchedulers.from(looper);
        }
    }

    public final Completable transactAsync(RealmTransaction action) {
        // Nothing runs until the Completable is subscribed, and each subscription runs the action
        // again on the transaction thread.
        return Completable.fromAction(new CallbackAdapter(13, this, action))
                .subscribeOn(handler);
    }

    /**
     * Each ItemDto becomes a Parameter with the item's id, its name as text and prefName as type.
     * All of them are written between a() and m() on a session Realm that is closed afterwards.
     */
    public final void saveParameters(String prefName, List<ItemDto> params){
        Realm sessionRealm = realmFactory.getSessionRealm();
        sessionRealm.a();
        for (ItemDto item : params) {
            Parameter parameter = new Parameter();
            parameter.setId(item.id);
            parameter.setText(item.name);
            parameter.setType(prefName);
            sessionRealm.Y(parameter);
        }
        sessionRealm.m();
        sessionRealm.close();
    }

    /**
     * Queries Department where "id" matches organisationGuid case-sensitively and returns the
     * result of m() on that query.
     */
    public static Department findDepartment(Realm realm, String organisationGuid){
        RealmQuery<Department> departmentQuery = realm.o0(Department.class);
        departmentQuery.j("id", organisationGuid, Case.SENSITIVE);
        return departmentQuery.m();
    }

    @FunctionalInterface
    public interface RealmTransaction {
        void execute2(Realm realm);
    }
}
