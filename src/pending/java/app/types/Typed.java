package app.types;

/**
 * Marks that an object has a {@link #getType() type}.
 */
public interface Typed {

    /**
     * The packet type this object is tagged with.
     */
    PacketType getType();
}
