/*
 * Used by SettingsClickListener to fold the settings panel shut. Each frame sets the view's layout
 * height to the part of startHeight not yet consumed, then requests a new layout.
 */
package app.lock;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from the given height down to nothing and then hides it.
 */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int startHeight;

    public CollapseAnimation(View v, int height) {
        super();
        view = v;
        startHeight = height;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View v = view;
        // On the final frame the view becomes GONE instead of getting height 0, and its height
        // stays at the last value set. For example, startHeight 200 at time 0.25 gives 200 - 50 =
        // 150.
        if (interpolatedTime == 1) {
            v.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = (startHeight - ((int) (startHeight * interpolatedTime)));
            v.requestLayout();
        }

    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the animation system that the view's bounds change while the
        // animation runs.
        return true;
    }
}
