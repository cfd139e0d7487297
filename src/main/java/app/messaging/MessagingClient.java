package app.messaging;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the push-message tasks share: the directory of the log files to upload, and the counter
 * that numbers the messages sent upstream.
 */
public final class MessagingClient {
    public final File logDirectory;
    public final AtomicInteger messageCounter = new AtomicInteger();

    public MessagingClient(File logDirectory) {
        this.logDirectory = logDirectory;
    }
}
