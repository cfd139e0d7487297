package se.dravavia.android.network.outgoing.payload;

/**
 * A message the phone posts to a server, with how long to wait for it and how often to retry it.
 */
public abstract class Post extends Payload {
    public abstract int maxRetry();

    public abstract int getTimeout();
}
