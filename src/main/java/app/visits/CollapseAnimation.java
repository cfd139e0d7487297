/*
 * Animation that shrinks the owner's dateText height linearly from startHeight toward zero and
 * hides the view on the last frame.
 */
package app.visits;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {

  public final TimelineFragment owner;
  public final int startHeight;

  public CollapseAnimation(TimelineFragment owner, int startHeight) {
    this.owner = owner;
    this.startHeight = startHeight;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    // The final frame sets GONE rather than height 0.
    if (interpolatedTime >= 1) {
      owner.dateText.setVisibility(View.GONE);
    } else {
      // E.g. startHeight 120 at interpolatedTime 0.25 gives 120 - 30 = 90.
      int height = startHeight - (int) (startHeight * interpolatedTime);
      owner.dateText.getLayoutParams().height = height;
      owner.dateText.requestLayout();
    }
  }

  @Override
  public final boolean willChangeBounds() {
    return true;
  }
}
