/*
 * Declares keys that compare only with other SortableKey values; it adds no members.
 */
package app.keys;

public interface SortableKey extends Comparable<SortableKey> {
    
}
