package se.dravavia.tesapp.tesrest;

/**
 * The REST object graph: the one ServerHandler the app talks to its servers through.
 */
public interface RestComponent {
    ServerHandler getServerHandler();
}
