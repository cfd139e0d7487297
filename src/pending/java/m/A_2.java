/*
 * Holds a TextView, its context and a set of default field values, and offers a static helper that
 * cleans an int array of preset sizes. Calling b returns true unless the held TextView is a j_2.
 */
package m;

import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class A_2 {

    static {
        new RectF();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public static class c_2 {}

    public static class a_2 extends c_2 {}

    public static final class b_2 extends a_2 {}

    public final Context h;
    public final TextView g;
    public int a = TextView.AUTO_SIZE_TEXT_TYPE_NONE;
    public float b = -1f;
    public float c = -1f;
    public float d = -1f;
    public int[] e = new int[0];
    public boolean f = false;


    public A_2(TextView textView) {
        this.g = textView;
        this.h = textView.getContext();

        new b_2();
    }

    // Sorts the sizes and drops non-positive values and duplicates
    public static int[] a(int[] presetSizes) {
        final int presetSizesLength = presetSizes.length;
        if (presetSizesLength == 0) {
            return presetSizes;
        }

        // Sorting is in place, so the caller's array is reordered even when a new array is
        // returned.
        Arrays.sort(presetSizes);
        final List<Integer> uniqueValidSizes = new ArrayList<>();
        for (int i = 0; i < presetSizesLength; i++) {
            final int currentPresetSize = presetSizes[i];
            // The binary search is valid because sizes enter the list in ascending order, so a
            // repeat is found at once.
            if (currentPresetSize > 0
                    && Collections.binarySearch(uniqueValidSizes, currentPresetSize) < 0) {
                uniqueValidSizes.add(currentPresetSize);
            }
        }

        // Equal lengths mean nothing was dropped, so the sorted input itself is returned; [5, 0,
        // 3, 3] sorts to [0, 3, 3, 5], keeps [3, 5] and returns a new two-element array.
        if (presetSizesLength == uniqueValidSizes.size()) {
            return presetSizes;
        } else {
            final int uniqueValidSizesLength = uniqueValidSizes.size();
            final int[] cleanedSizes = new int[uniqueValidSizesLength];
            for (int i = 0; i < uniqueValidSizesLength; i++) {
                cleanedSizes[i] = uniqueValidSizes.get(i);
            }
            return cleanedSizes;
        }
    }

    public final boolean b() {
        return !(g instanceof j_2);
    }
}
