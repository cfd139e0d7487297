/*
 * Responds to page changes in AlarmLogInfoFragment. Every selection calls the owner's
 * releaseCallbacks, and selecting page 1 sets the toggle of the AlarmLogFragment presenter to
 * false when that fragment is the one last created.
 */
package app.alarm4;

import androidx.viewpager.widget.ViewPager;

import app.alarmlog.AlarmLogFragment;

import ui.BaseStatefulFragment;

// Page listener of the alarm log tabs; notifies the second tab's presenter for page 1
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final AlarmLogInfoFragment owner;

    public PageChangeListener(AlarmLogInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        AlarmLogInfoFragment that = owner;
        that.releaseCallbacks();
        // currentFragment may be null or the history fragment, so it is checked by type before the
        // cast.
        if (position == 1) {
            BaseStatefulFragment fragment = that.currentFragment;
            if (fragment != null) {
                if (fragment instanceof AlarmLogFragment) {
                    ((AlarmLogFragment) fragment)
                            .viewPresenter.setToggled(false);
                }
            }
        }

    }
}
