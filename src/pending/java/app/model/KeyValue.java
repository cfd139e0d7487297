package app.model;

import app.label.Label;

/**
 * A Descriptor that also carries a Label name and a String value.
 */
public interface KeyValue extends Descriptor {
    /**
     * Gets name.
     *
     * @return the name
     */
    Label getName();

    /**
     * Gets value.
     *
     * @return the value
     */
    String getValue();
}
