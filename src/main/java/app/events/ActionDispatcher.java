/*
 * Provides static helpers that join fixed text pieces and values in argument order, plus one that
 * adds four classes to a set. An instance only carries a kind code fixed at construction.
 */
package app.events;

import java.util.HashSet;

public final class ActionDispatcher {

    // Selects which behaviour each callback of this instance performs.
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Joins startString, the decimal form of value and endString; for example 5 with "[" and "]"
     * gives "[5]". A null startString throws NullPointerException from the StringBuilder
     * constructor, while null later pieces append as "null".
     */
    public static String concatWithInt(int value,
                                       String startString,
                                       String endString) {
        return new StringBuilder(startString
        ).append(value
        ).append(endString
        ).toString();
    }

    public static String concat5(String startString,
                                 String key2,
                                 String middleString,
                                 String key1,
                                 String endString) {
        return new StringBuilder(startString
        ).append(key2
        ).append(middleString
        ).append(key1
        ).append(endString
        ).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; 3 and 10 with "at ",
     * " of " and "" yield "at 3 of 10".
     */
    public static StringBuilder buildWithInts(String headerString,
                                              int pos,
                                              String middleString,
                                              int size,
                                              String endString) {
        return new StringBuilder(headerString
        ).append(pos
        ).append(middleString
        ).append(size
        ).append(endString);
    }

    /**
     * The set ignores duplicates, so it grows by zero to four entries.
     */
    public static void addAllClasses(
        HashSet hashSet,
        Class clazzA,
        Class clazzB,
        Class clazzC,
        Class clazzD) {
        hashSet.add(clazzA);
        hashSet.add(clazzB);
        hashSet.add(clazzC);
        hashSet.add(clazzD);
    }
}
