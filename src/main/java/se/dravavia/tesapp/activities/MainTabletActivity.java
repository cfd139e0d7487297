/*
 * Tablet main screen: an AlarmActivity that shows the tablet main fragment and ties keep-screen-on
 * to the session, clearing it when the session pauses and setting it again on resume.
 */
package se.dravavia.tesapp.activities;

import tablet.MainTabletFragment;

import android.os.Bundle;

public class MainTabletActivity extends AlarmActivity {

    /**
     * A paused session releases keep-screen-on; resuming sets it again.
     */
    @Override
    public final void onSessionPaused() {
        super.onSessionPaused();
        clearKeepScreenOn();
    }

    @Override
    public final void onSessionResumed() {
        super.onSessionResumed();
        keepScreenOn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new MainTabletFragment());
    }

    @Override
    public final String toString() {
        return "MainTabletActivity";
    }
}
