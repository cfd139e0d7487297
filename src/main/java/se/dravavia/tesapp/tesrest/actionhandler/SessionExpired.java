package se.dravavia.tesapp.tesrest.actionhandler;

/**
 * The server answered 401, or an action was added with no session: the user has to log in again.
 */
public class SessionExpired extends RuntimeException {
}
