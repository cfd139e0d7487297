package se.dravavia.tesapp.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that calls onKeyboardHidden/Shown when appropriate.
 */
public class LinearKeyboardLayout extends LinearLayout implements KeyboardToggleLayout {

    public LinearKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardToggleListener keyboardToggleListener;
    /**
     * Largest laid-out height seen so far. It is never lowered.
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
        // getHeight is the previous layout's height and is 0 on the first pass, which reports
        // hidden. Example: maxHeight 1800 with a new spec of 1000 reports shown.
        if (maxHeight > newHeight) {
            // The [visible part of the] layout is shrinking
            keyboardToggleListener.onKeyboardShown();
        } else {
            // Fires on every measure pass, not only on changes, so the listener must tolerate
            // repeats.
            keyboardToggleListener.onKeyboardHidden();
        }
        // The listener runs before this layout's own measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setKeyboardToggleListener(KeyboardToggleListener toggleListener) {
        this.keyboardToggleListener = toggleListener;
    }
}
