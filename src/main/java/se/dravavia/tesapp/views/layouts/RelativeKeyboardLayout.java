package se.dravavia.tesapp.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that calls onKeyboardHidden/Shown when appropriate.
 */
public class RelativeKeyboardLayout extends RelativeLayout implements KeyboardToggleLayout {

    public RelativeKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardToggleListener keyboardToggleListener;
    /**
     * Tallest height this layout has had. It only grows.
     */
    public int maxHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboardToggleListener == null) {
            // We're not listening so do nothing
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // We have set a callback so assume that this layout always fills the entire height

        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Update the max height we have seen
        maxHeight = Math.max(maxHeight, getHeight());
        // Compares the previous height, 0 before the first layout, with the offered size. Example:
        // 1800 seen and 1000 offered reports shown.
        if (maxHeight > newHeight) {
            // The [visible part of the] layout is shrinking
            keyboardToggleListener.onKeyboardShown();
        } else {
            // Called on every measure, including unchanged ones, so repeated calls must be
            // harmless.
            keyboardToggleListener.onKeyboardHidden();
        }
        // Measurement happens after the listener is notified.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setKeyboardToggleListener(KeyboardToggleListener toggleListener) {
        this.keyboardToggleListener = toggleListener;
    }
}
