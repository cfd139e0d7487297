package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import timber.log.Timber;

public final class ViewPositioner {

    /**
     * Measures [popupView] and computes its screen position, horizontally centered on
     * [anchorView].
     */
    public static final int[] computePopupLocation(ViewGroup popupView, View anchorView) {
        // UNSPECIFIED specs let the popup report its natural size even before it is attached.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popupView.measure(widthSpec, heightSpec);
        int[] location = new int[2];
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        Rect anchorBounds = getScreenBounds(anchorView);
        int left = anchorBounds.left;
        int anchorWidth = anchorBounds.right - anchorBounds.left;
        // Centers horizontally: anchor left 100, width 200 and popup width 80 give 100 + 100 - 40
        // = 160.
        location[0] = anchorWidth / 2 + left - popupWidth / 2;
        int top = anchorBounds.top;
        int topToBottom = anchorBounds.top - anchorBounds.bottom;
        // topToBottom is minus the anchor height, so this is anchor bottom minus popup height. Top
        // 500, bottom 560 and popup height 40 give 520.
        location[1] = top - topToBottom - popupHeight;
        return location;
    }

    /**
     * Utility function to parse a string into its color counter part with a default value if none
     * parsed. Mainly intended to parse color hex strings.
     *
     * @param context present for accessing resources
     * @param colorString string that can be parsed to a color value
     * @return the parsed color, or the default alarm red color
     */
    public static final int parseColorOrDefault(Context context, String colorString) {
        // The default is read before parsing, even when the string parses.
        int defaultColor = context.getResources().getColor(2131099684);

        int color;
        try {
            // Unknown formats throw IllegalArgumentException and fall back to the default color.
            color = Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            Timber.d("Unable to parse color. Using the default alarm red color");
            color = defaultColor;
        }

        return color;
    }

    public static final Rect getScreenBounds(View view) {
        Rect bounds;
        // A null view yields an empty Rect at the origin.
        if (view == null) {
            bounds = new Rect();
        } else {
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            int x = pos[0];
            int y = pos[1];
            // Uses the measured size, so the view must already have been measured.
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            bounds = new Rect();
            bounds.left = x;
            bounds.top = y;
            bounds.right = x + width;
            bounds.bottom = y + height;
        }

        return bounds;
    }

    /**
     * Utility function to format a string into a MAC address by adding a colon after each two
     * characters. If given e.g. 123456 it will return 12:34:56.
     */
    public static final String insertColons(String nonColoredMacAddress) {
        StringBuilder strBuilder = new StringBuilder();
        boolean first = true;
        int i = 0;
        for (int n = nonColoredMacAddress.length(); i < n; ++i) {
            // Odd lengths leave a single trailing character, e.g. "12345" gives "12:34:5". An
            // empty string gives "".
            if (i % 2 == 0 && !first) {
                strBuilder.append(":");
            }
            strBuilder.append(nonColoredMacAddress.charAt(i));
            first = false;
        }
        Timber.d("Colons inserted: %s", strBuilder.toString());
        return strBuilder.toString();
    }

    /** Sets the height of [list] to the total height of all its items, dividers and padding. */
    public static final void fitListViewHeight(ListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter != null) {
            int totalHeight = list.getPaddingTop() + list.getPaddingBottom();
            for (int i = 0; i < adapter.getCount(); ++i) {
                View itemView = adapter.getView(i, null, list);
                if (itemView instanceof ViewGroup) {
                    itemView.setLayoutParams(
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // A spec of 0 is UNSPECIFIED, so each row reports its natural height. Rows come
                // from getView with no recycled view.
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams lp = list.getLayoutParams();
            int dividerHeight = list.getDividerHeight();
            // n rows have n - 1 dividers, e.g. 3 rows with 2px dividers add 4px.
            int dividersHeight = Math.max(0, adapter.getCount() - 1) * dividerHeight;
            lp.height = totalHeight + dividersHeight;
            list.setLayoutParams(lp);
        }
    }
}
