package se.dravavia.tesapp.tesrest.model.actiondata.connection;

/**
 * Answer of the ping calls. The app only needs it to arrive: a ping that answers means the server
 * is reachable.
 */
public class CheckConnectionReceivedData {
}
