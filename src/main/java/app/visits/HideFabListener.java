/*
 * After a floating action button finishes hiding, marks it invisible (4), so it keeps its layout
 * space.
 */
package app.visits;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HideFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        floatingActionButton.setVisibility(4);
    }
}
