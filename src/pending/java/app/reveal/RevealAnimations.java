/*
 * Builds a reveal as an AnimatorSet that plays two animators together. One moves the widget's
 * RevealInfo to the target centre and radius through the widget's property and evaluator. The
 * other is the platform circular clip applied to the widget cast to a View.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static AnimatorSet createRevealAnimator(CircularRevealWidget widget, float x, float y, float endRadius) {
        ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(widget, CircularRevealWidget.RevealInfoProperty.PROPERTY, CircularRevealWidget.RevealInfoEvaluator.EVALUATOR, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(x, y, endRadius)});
        CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        } else {
            // The clip starts from the radius the widget holds now. Its centre is truncated to
            // int, so x = 10.7 becomes 10.
            float startRadius = revealInfo.radius;
            Animator reveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) x, (int) y, startRadius, endRadius);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{revealInfoAnimator, reveal});
            return set;
        }
    }
}
