package listeners;

import android.view.animation.Animation;

import se.dravavia.tesapp.activities.WelcomeLauncherActivity;

/**
 * Waits for the launcher's logo animation and then goes on to the login screen.
 */
public final class CancelClickListener implements Animation.AnimationListener {
    public final WelcomeLauncherActivity activity;

    public CancelClickListener(WelcomeLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.loadConfigAndLaunchLogin();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
