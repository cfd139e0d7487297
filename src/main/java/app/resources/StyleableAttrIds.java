/*
 * Holds two public int arrays of attribute resource ids, one with two entries and one with seven,
 * for styled attribute lookups.
 */
package app.resources;

// Attribute resource ids used for styled attribute lookups.
public final class StyleableAttrIds {

    public static final int[] themeAttrs = new int[]{
            2130969181,
            2130969578
    };
    public static final int[] styleableAttrs = new int[]{
            16842931,
            2130969197,
            2130969198,
            2130969199,
            2130969244,
            2130969253,
            2130969254,
    };
}
