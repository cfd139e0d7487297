package app.lock;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view up to the given height; at the end the view wraps its content again.
 */
public final class ExpandAnimation extends Animation {
    public final View view;
    public final int startHeight;

    public ExpandAnimation(View v, int height) {
        super();
        view = v;
        startHeight = height;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View v = view;
        v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int)(startHeight * interpolatedTime);
        v.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
