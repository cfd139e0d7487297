package se.dravavia.tesapp.activities;

import tablet.MainTabletFragment;

import android.os.Bundle;

public class MainTabletActivity extends AlarmActivity {

    /**
     * Showing the screen releases keep-screen-on; a refresh below sets it again.
     */
    @Override
    public final void onScreenShown() {
        super.onScreenShown();
        clearKeepScreenOn();
    }

    @Override
    public final void onScreenRefreshed() {
        super.onScreenRefreshed();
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
