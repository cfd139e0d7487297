/*
 * Holds a ServerHandler, a PersisterFactory and a connection listener, and calls
 * ServerHandler.startExecutorFor with them only when call() runs, returning its result as an
 * Object. Nothing is checked or started at construction, so the work happens on whatever thread
 * runs the Callable.
 */
package se.dravavia.tesapp.tesrest;

import java.util.concurrent.Callable;

import se.dravavia.tesapp.tesrest.persistence.PersisterFactory;

public final class ServerHandlerCallable implements Callable {
    public final ServerHandler serverHandler;
    public final PersisterFactory persisterFactory;
    public final AlarmConnectionMonitor.ConnectionListener connectionListener;

    public ServerHandlerCallable(ServerHandler serverHandler, PersisterFactory persisterFactory,
                          AlarmConnectionMonitor.ConnectionListener connectionListener) {
        this.serverHandler = serverHandler;
        this.persisterFactory = persisterFactory;
        this.connectionListener = connectionListener;
    }

    @Override
    public final Object call() {
        return ServerHandler.startExecutorFor(serverHandler, persisterFactory, connectionListener);
    }
}
