package app.mmp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bundle.SwitchTask;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.tesrest.NoConnectionsException;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

/**
 * Reports a device event to the MMP server, or keeps the report while no connection is up.
 */
public final class MmpTracker {
    // The report reads the device state and may write to Realm: one at a time, off the caller.
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private MmpTracker() {
    }

    public static void track(Context context, MmpEvent event) {
        // A logout after the connections are gone (a throw-out) keeps its report for later.
        List<ConnectionState> states;
        try {
            states = TESApp.restComponent.getServerHandler().getDataForAllConnections();
        } catch (NoConnectionsException e) {
            states = new ArrayList<>();
        }
        EXECUTOR.execute(new SwitchTask(context, event, states, 6));
    }
}
