/*
 * Mirror of the left-edge geometry for a side sheet attached to the right edge of its
 * CoordinatorLayout. Positions are measured against the behavior's field m, and margins are
 * written to rightMargin. Both min and expanded positions return m, and collapsed returns the
 * clamped max.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightEdgeCallbacks extends SideSheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public RightEdgeCallbacks(SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    @Override
    public final int getMarginStart(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.rightMargin;
    }

    @Override
    public final float calculateSlideOffset(int sheetLeft) {
        float parentEdge = (float) this.sheet.m;
        // With m = 1080, l = 300 and o = 16, max is 764. So sheetLeft 764 gives 1.0, and sheetLeft
        // 1080 gives 0.
        return (parentEdge - (float) sheetLeft) / (parentEdge - (float) this.getMaxPosition());
    }

    @Override
    public final int getMaxPosition() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        // The same numbers give 1080 - 300 - 16 = 764, and a negative result is clamped to 0.
        return Math.max(0, behavior.m - behavior.l - behavior.o);
    }

    @Override
    public final int getMinPosition() {
        return this.sheet.m;
    }

    @Override
    public final int getExpandedPosition() {
        return this.sheet.m;
    }

    @Override
    public final int getCollapsedPosition() {
        return this.getMaxPosition();
    }

    @Override
    public final <V extends View> int getEdgePosition(V view) {
        return view.getLeft() - this.sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final int getSwipeDirection() {
        return 0;
    }

    @Override
    public final boolean isFlingOutward(float velocity) {
        // For a right sheet, a negative x velocity counts as outward.
        return velocity < 0.0F;
    }

    @Override
    public final boolean isPastHalfway(View child) {
        int left = child.getLeft();
        int parentEdge = this.sheet.m;
        // Integer midpoint between max and m. With 764 and 1080 it is 922, so a left edge beyond
        // 922 counts as past halfway.
        return left > (this.getMaxPosition() + parentEdge) / 2;
    }

    @Override
    public final boolean isFastFling(float xvel, float yvel) {
        // Mostly horizontal and faster than the velocity threshold
        if (Math.abs(xvel) > Math.abs(yvel)) {
            float speed = Math.abs(xvel);
            // The comparison is strict. For example, xvel -600 with yvel 100 is fast, and equal
            // magnitudes are not.
            if (speed > 500) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isReleasedPastThreshold(View child, float velocity) {
        float right = (float) child.getRight();
        // This is the same test as the left edge, but it uses the child's right coordinate.
        return Math.abs(velocity * this.sheet.k + right) > 0.5F;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int rightPosition, int expandedPosition) {
        int parentEdge = this.sheet.m;
        if (rightPosition <= parentEdge) {
            // For example, m = 1080 and rightPosition 764 give a right margin of 316, while
            // positions beyond m leave the margin unchanged.
            marginLayoutParams.rightMargin = parentEdge - rightPosition;
        }
    }
}
