package app.mmp;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bundle.SwitchTask;
import se.dravavia.tesapp.TESApp;

/**
 * Reports a device event to the MMP server, or keeps the report while no connection is up.
 */
public final class MmpTracker {
    // The report reads the device state and may write to Realm: one at a time, off the caller.
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private MmpTracker() {
    }

    public static void track(Context context, MmpEvent event) {
        EXECUTOR.execute(new SwitchTask(context, event,
                TESApp.restComponent.getServerHandler().getDataForAllConnections(), 6));
    }
}
