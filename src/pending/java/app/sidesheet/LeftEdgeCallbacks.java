/*
 * Geometry for a side sheet attached to the left edge of its CoordinatorLayout, computed from
 * fields of the wrapped SideSheetBehavior. It gives the min, max, expanded and collapsed
 * positions, the slide offset between them, and the swipe direction. It also decides on release
 * whether a fling is outward, fast or past the midpoint, and how the margin is applied.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftEdgeCallbacks extends SideSheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public LeftEdgeCallbacks(SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    @Override
    public final int getMarginStart(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }

    @Override
    public final float calculateSlideOffset(int sheetLeft) {
        float minPosition = (float) this.getMinPosition();
        // Linear position between min and max. With l = 300, o = 16 and n = 300, min is -316 and
        // max is 316, so sheetLeft 0 gives 316 / 632 = 0.5. If max equals min, the float division
        // yields NaN or infinity rather than throwing.
        return ((float) sheetLeft - minPosition) / ((float) this.getMaxPosition() - minPosition);
    }

    @Override
    public final int getMaxPosition() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        // Clamped so the maximum is never negative.
        return Math.max(0, behavior.n + behavior.o);
    }

    @Override
    public final int getMinPosition() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        return -behavior.l - behavior.o;
    }

    @Override
    public final int getExpandedPosition() {
        return this.sheet.o;
    }

    @Override
    public final int getCollapsedPosition() {
        return -this.sheet.l;
    }

    @Override
    public final <V extends View> int getEdgePosition(V view) {
        return view.getRight() + this.sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getSwipeDirection() {
        // Returns 1 here and 0 in the right-edge version.
        return 1;
    }

    @Override
    public final boolean isFlingOutward(float velocity) {
        // For a left sheet, a positive x velocity counts as outward.
        return velocity > 0.0F;
    }

    @Override
    public final boolean isPastHalfway(View child) {
        // Integer midpoint of the range. With min -316 and max 316, a child whose right edge is
        // below 316 counts as past halfway.
        return child.getRight() < (this.getMaxPosition() - this.getMinPosition()) / 2;
    }

    @Override
    public final boolean isFastFling(float xvel, float yvel) {
        // Mostly horizontal and faster than the velocity threshold
        if (Math.abs(xvel) > Math.abs(yvel)) {
            float speed = Math.abs(xvel);
            // The comparison is strict. For example, xvel 600 with yvel 200 is fast, xvel 400 is
            // not, and equal magnitudes fail the first test.
            if (speed > 500) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isReleasedPastThreshold(View child, float velocity) {
        float left = (float) child.getLeft();
        // For example, with left -100 and velocity 0 the value is 100, which exceeds 0.5.
        return Math.abs(velocity * this.sheet.k + left) > 0.5F;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int leftPosition, int expandedPosition) {
        // The margin is written only when leftPosition is at most m, and otherwise it is left as
        // it was.
        if (leftPosition <= this.sheet.m) {
            marginLayoutParams.leftMargin = expandedPosition;
        }
    }
}
