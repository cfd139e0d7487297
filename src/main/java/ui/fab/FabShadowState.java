/*
 * Mutable state for a floating action button: its view, a shown flag, and an animation state that
 * starts at 0.
 */
package ui.fab;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabShadowState {

  public FabShadowState(FloatingActionButton view) {
    this.view = view;
  }

  public final View view;
  public boolean shown = false;
  public int animationState = 0;
}
