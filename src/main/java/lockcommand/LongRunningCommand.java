/*
 * Commands whose effect takes time. After the usual header and status check, awaitCompletion polls
 * the lock with a StatusResponse every 500 ms until the reply is no longer pending. It throws
 * TimedOutException once timeoutMillis has passed. If the final reply reports failure, it throws a
 * LockException with errorCode -1 carrying the lock's message, if any.
 */
package lockcommand;

import java.io.IOException;

import channel.LockConnection;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import se.dravavia.tesapp.managers.bt.commonlock.TimedOutException;
import session.LockSession;

public abstract   class LongRunningCommand extends Command  {
    public final   long timeoutMillis;

   public LongRunningCommand( long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }


    @Override
    public void readResponse(LockSession connectSession,LockConnection connection) throws IOException {
        super.readResponse(connectSession ,connection);
        awaitCompletion(connectSession,connection);
    }

    /**
     * One StatusResponse is reused for every poll, so its attempts and failures counters carry
     * across replies; an interrupted sleep only shortens the wait.
     */
    public final void awaitCompletion(LockSession connectSession,LockConnection connection) throws IOException {
        long timeout = System.currentTimeMillis() + timeoutMillis;

        StatusResponse response = new StatusResponse();
        response.attempts = 0;
        response.failures = 0;

        // poll the lock until the operation is no longer pending
        response.send(connectSession,connection);
        while (response.pending) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {

            }
            if (timeout < System.currentTimeMillis())
                throw new TimedOutException();

            response.send(connectSession,connection);
        }

        if (!response.succeeded) {
            String msg =  response.message;
            if (msg == null)
                msg = "";

           LockException e = new LockException("Failed long running operation. " +  msg );
           e.errorCode = -1;
           throw e;
        }
    }}
