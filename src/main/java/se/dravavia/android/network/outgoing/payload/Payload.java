package se.dravavia.android.network.outgoing.payload;

import org.simpleframework.xml.Root;

/**
 * The content of an outgoing message. Its tag is the XML root name the payload class declares,
 * which OutgoingMessage puts in place of the wrapper's placeholder.
 */
public abstract class Payload {
    public String getTag() {
        Root root = getClass().getAnnotation(Root.class);
        return root != null ? root.name() : getClass().getSimpleName();
    }
}
