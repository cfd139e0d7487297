/*
 * Ties an animator's lifecycle to a CircularRevealWidget. Its start calls startRevealAnimation and
 * its end calls finishRevealAnimation, so the two hooks bracket the animation.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget widget;

    public RevealAnimatorListener(CircularRevealWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.widget.finishRevealAnimation();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.widget.startRevealAnimation();
    }
}
