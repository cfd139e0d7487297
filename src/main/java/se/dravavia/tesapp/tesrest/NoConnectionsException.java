package se.dravavia.tesapp.tesrest;

/**
 * Thrown by ServerHandler when an action asks for connections and none exist; ActionExecutor ends
 * the action stream with it.
 */
public class NoConnectionsException extends RuntimeException {
}
