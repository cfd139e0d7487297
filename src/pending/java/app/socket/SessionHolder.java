/*
 * Pairs the given connection object with its own new y8.a_2; notifyDisconnected reads both.
 */
package app.socket;

import java.io.Serializable;

public final class SessionHolder implements Serializable {

	public final v8.b_2 connection;
	public final y8.a_2 events = new y8.a_2();

	public SessionHolder(v8.b_2 c) {
		connection = c;
	}
}
