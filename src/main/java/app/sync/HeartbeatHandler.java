package app.sync;

/**
 * Whether a message from the alarm server has arrived since the connection timeout was scheduled,
 * and whether one is scheduled.
 */
public final class HeartbeatHandler {
    private static final HeartbeatHandler INSTANCE = new HeartbeatHandler();

    public volatile boolean isScheduled;
    public volatile boolean isBeatReceived;

    public static HeartbeatHandler instance() {
        return INSTANCE;
    }
}
