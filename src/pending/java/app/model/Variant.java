package app.model;

/**
 * Adds no members, so implementors supply only Descriptor's three getters.
 */
public interface Variant extends Descriptor {
}
