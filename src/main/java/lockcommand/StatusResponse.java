/*
 * Polls a long-running operation: each send issues command 12, and StatusHeader fills pending,
 * succeeded and message from the reply. Four empty replies in a row count as still pending; the
 * next one throws with the reply's status. Status 232 then counts as pending up to five more
 * times, after which the poll ends as failed; any other status propagates.
 */
package lockcommand;

import java.io.DataInputStream;
import java.io.IOException;

import channel.LockConnection;
import timber.log.Timber;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import session.LockSession;

public final  class StatusResponse  extends Command{
    public int failures;

    public int attempts;

    public boolean succeeded;
    public boolean pending;
    public String message;

    public final int getCommandId() {
        return 12;
    }


    /**
     * Reads one poll reply. attempts grows with each poll and is reset only when a reply carries a
     * status body. Once it reaches 4, an empty reply makes the header throw with the reply's status code.
     */
    public final void readResponse(LockSession connectSession,LockConnection connection) throws IOException {


        ResponseHeader response = null;

        try {
            response = new StatusHeader(connection.input);
            response.checkStatus();
            attempts++;
            failures = 0;
        }
        catch (LockException e)
        {
            // Example: attempts is 4 and every reply is empty with status 232. The next five polls
            // keep pending true and raise failures to 5. The sixth sets pending and succeeded
            // false, so awaitCompletion throws, and failures returns to 0.
            if (failures < 5) {
               Timber.e("----------------before LockException exception ----------------");



                if (e.errorCode == 232) {
                    Timber.e("----------------run LockException exception ----------------");
                    pending = true;
                    succeeded = false;
                    message = "1";
                    if (response != null) {
                        response.skipLockCheck = true;
                        response.checkStatus();
                    }
                    failures++;
                    Timber.e("retry after exception: %s",failures );
                } else {
                    throw e;
                }
            } else {
                pending = false;
                succeeded = false;
                if (response != null) {
                    response.skipLockCheck = true;
                    response.checkStatus();
                }
                failures = 0;
            }
        }
    }

    public final class StatusHeader extends ResponseHeader {
        public StatusHeader(DataInputStream dataInputStream) throws IOException {
            super(dataInputStream);
            if (attempts >= 4 && extraLength < 2) {
                this.skipLockCheck = true;
                throw new LockException(statusCode);
            }




           boolean operationSucceeded;

            // Every header that finishes construction has skipLockCheck set, so the checkStatus
            // call in readResponse does not throw for it; errors leave only through the throw
            // above.
            this.skipLockCheck = true;

            // Fewer than two body bytes means no status yet: the poll counts as pending, and
            // readResponse then raises attempts by one.
            if (extraLength < 2 && attempts < 4) {
                pending = true;
                succeeded = false;
                message = "1";
                Timber.e("Empty status response!");
                return;
            }

            attempts = 0;

            // Body: a pending byte and a success byte, then a message filling the rest of the
            // extra length when it exceeds 2.
            pending =  (dataInputStream.read()==1);
            operationSucceeded =  (dataInputStream.read()==1);
            succeeded = operationSucceeded;

            Timber.e("operationSucceeded: %s",operationSucceeded );
            if (extraLength > 2) {

                Timber.e("Status response > 2, %s",extraLength );
                byte [] bytes = new byte[extraLength - 2];
                dataInputStream.readFully(bytes);

                message =  new String(bytes);

           } else
               message =  null;

        }
    }
}
