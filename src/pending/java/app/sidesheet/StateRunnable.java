/*
 * Moves a SideSheetBehavior to a fixed state when perform is called. States 1 and 2 are rejected
 * with an IllegalArgumentException naming DRAGGING or SETTLING. Without a live sheet view in p,
 * the state goes straight to u. Otherwise a SheetStateRunnable runs now, or is posted when a
 * layout is pending. perform returns true on every path that does not throw.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import app.runnable.SheetStateRunnable;
import app.viewcommand.StateSetter;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class StateRunnable implements StateSetter {
    public final SideSheetBehavior behavior;
    public final int state;

    public StateRunnable(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int state = this.state;
        // Only 1 and 2 are refused, and the else branch turns them into the names DRAGGING and
        // SETTLING.
        if (state != 1 && state != 2) {
            Reference viewRef = sideSheetBehavior.p;
            // Covers both a missing reference and one whose view has been cleared.
            if (viewRef == null || viewRef.get() == null) {
                sideSheetBehavior.u(state);
                return true;
            }

            View sheetView = (View) sideSheetBehavior.p.get();
            SheetStateRunnable sheetStateRunnable = new SheetStateRunnable(state, 1, sideSheetBehavior);
            ViewParent viewParent = sheetView.getParent();
            // Wait for a pending layout before settling the sheet
            if (viewParent != null && viewParent.isLayoutRequested() && sheetView.isAttachedToWindow()) {
                // Posting runs the runnable later from the view's queue, and only an attached view
                // with a pending parent layout takes this path, so any other case runs
                // synchronously.
                sheetView.post(sheetStateRunnable);
            } else {
                sheetStateRunnable.run();
            }

            return true;
        } else {
            String stateName;
            if (state == 1) {
                stateName = "DRAGGING";
            } else {
                stateName = "SETTLING";
            }

            // The message is built from "STATE_", the state name and a fixed suffix.
            throw new IllegalArgumentException(MultiFunction.joinStrings(new StringBuilder("STATE_"), stateName, " should not be set externally."));
        }
    }
}
