package se.dravavia.tesapp.fragments.main.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.visits.HideFabListener;

import se.dravavia.tesapp.R;

/**
 * Hides the fab when scrolling down and shows it again when scrolling up,
 * if the fab is tagged to do so.
 */
public class TimelineFABBehavior extends FloatingActionButton.Behavior {
    public TimelineFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton view, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        FloatingActionButton child = (FloatingActionButton) view;

        // getTag returns null when no tag is set, and unboxing null throws. The fab must therefore
        // carry a Boolean under fab_tag_scroll_up.
        boolean scrollUp = (Boolean) child.getTag(R.id.fab_tag_scroll_up);

        // The visibility checks skip a hide or show when the fab is already in that state. A false
        // tag leaves the fab unchanged in both directions.
        if (scrollUp && dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // FAB is showing and user scrolled down -> hide FAB
            child.hide(new HideFabListener());

        } else if (scrollUp && dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // FAB is hidden and user scrolled up -> show FAB
            child.show(null);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton view,
            View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only react to vertical scrolling
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }
}
