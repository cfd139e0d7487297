package app.diagnostics;

import se.dravavia.tesapp.R;

/**
 * Styleable attributes
 */
public final class Styleables {

    /**
     * Attribute set for styled attribute lookup; index 0 is deptDrawable.
     */
    public static final int[] ATTRIBUTES = new int[]{
            R.attr.deptDrawable,
    };
}
