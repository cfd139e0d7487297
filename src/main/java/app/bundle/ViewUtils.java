package app.bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view and text helpers shared by the list adapters.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Inflates a layout with the inflater of the parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder builderFrom(String text) {
        return new StringBuilder(text);
    }
}
