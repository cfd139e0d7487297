/*
 * Holds event listeners in a serializable copy-on-write list, so iterating sees a snapshot and
 * tolerates adds or removals during the loop.
 */
package app.listeners;

import java.io.Serializable;
import java.util.EventListener;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList implements Serializable, Iterable<EventListener> {
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final Iterator<EventListener> iterator() {
        return listeners.iterator();
    }
}
