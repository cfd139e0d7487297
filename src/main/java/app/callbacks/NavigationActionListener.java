package app.callbacks;

import android.view.View;

import se.dravavia.tesapp.activities.ConfigOverrideActivity;

/**
 * The reset button of the config override screen: all local flag overrides are dropped and the
 * list is built again from the remote config.
 */
public final class NavigationActionListener implements View.OnClickListener {
    public final int action;
    public final ConfigOverrideActivity activity;

    public NavigationActionListener(int action, ConfigOverrideActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.remoteConfig != null) {
            activity.remoteConfig.clearOverrides();
        }
        activity.recreate();
    }
}
