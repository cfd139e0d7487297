/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package se.dravavia.tesapp.tesrest;

public final class ResourceIds {
    private ResourceIds() {
    }
}
