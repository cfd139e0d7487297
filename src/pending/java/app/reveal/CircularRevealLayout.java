/*
 * A FrameLayout that takes on the CircularRevealWidget contract: start and finish hooks for the
 * reveal, the reveal geometry as RevealInfo, and an overlay drawable and scrim color. Only
 * subclasses can construct it, through the protected no-argument constructor, which passes
 * FrameLayout a null Context.
 */
package app.reveal;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealLayout extends FrameLayout implements CircularRevealWidget {
    @Override
    public final void startRevealAnimation() {
        throw null;
    }

    @Override
    public final void finishRevealAnimation() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        throw null;
    }

    protected CircularRevealLayout() {
        super(null);
    }
}
