/*
 * Callback pair for connection changes; SocketClient.notifyDisconnected calls onDisconnected on
 * each registered listener.
 */
package app.socket;

import java.util.EventListener;

public interface ConnectionListener extends EventListener {

	void onConnected();

	void onDisconnected();
}
