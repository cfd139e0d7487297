package se.dravavia.tesapp.tesrest.tes.connection.connectionstate;

/**
 * A connection state that holds a login: the bearer token, the user and the DM80 that answered.
 */
public interface LoggedIn {
    String getToken();

    String getPersonnelId();

    String getDM80Uuid();
}
