/*
 * Event object that only stores its source, adding nothing to EventObject.
 */
package app.socket;

import java.util.EventObject;

public final class ClientEvent extends EventObject {

	public ClientEvent(Object source) {
		super(source);
	}
}
