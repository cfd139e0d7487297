/*
 * Maps three Priority constants to the integers 0, 1 and 2 and back, and throws for anything
 * outside that set. The static block fills the forward HashMap and derives the reverse SparseArray
 * from it, so the two stay inverses as long as nothing else mutates these public maps.
 */
package app.priority;

import app.transport.Priority;

import android.util.SparseArray;

import app.text.Strings;

import java.util.HashMap;

public final class PriorityMapping {

    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap iteration order is unspecified, so keys may arrive unsorted; SparseArray.append
        // then falls back to a sorted insert.
        for (Priority type : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(type), type);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(Strings.concat(value, "Unknown Priority for value "));
        }
        return priority;
    }
}
