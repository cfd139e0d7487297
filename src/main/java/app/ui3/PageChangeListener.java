/*
 * Reports a screen view to the analytics tracker each time the user switches tabs in the planning
 * pager. It also refreshes the list tab when that tab is reached. onPageSelected asks the
 * fragment's adapter for the page, logs its screen name and sends it as a screen hit. When tab 1
 * holds the list fragment, it pushes that fragment's stored items to its presenter. Finally it
 * calls releaseCallbacks on the fragment.
 */
package app.ui3;

import androidx.viewpager.widget.ViewPager;

import app.diagnostics.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import app.visits.DradaTixFragmentInjector;
import app.visits.PlanningFragment;
import timber.log.Timber;
import ui.BaseDialogFragment;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

	public final TabbedPlanningFragment fragment;

	public PageChangeListener(TabbedPlanningFragment tabbedPlanningFragment) {
		fragment = tabbedPlanningFragment;
	}

	@Override
	public final void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	/**
	 * This does the same screen tracking as TabbedPlanningFragment.onResume, but for the page just
	 * selected.
	 */
	@Override
	public final void onPageSelected(int position) {
		TabbedPlanningFragment tpf = fragment;

		// For position 0 the adapter builds a new PersonListFragment on every call. Here that
		// instance is used only to read its screen name.
		BaseDialogFragment fragmentAt = (BaseDialogFragment) tpf.pagerAdapter.getItem(position);
		AnalyticsTracker tracker = tpf.tracker;
		String screenName = fragmentAt.getScreenName();
		Timber.i("Setting screen name: %s", new Object[]{screenName});
		Tracker screenTracker = tracker.tracker;
		// "&cd" is the screen-name field of the Analytics tracker. It stays set on the tracker, so
		// later hits carry the same name.
		screenTracker.set("&cd", screenName);
		screenTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Tab 1 holds listFragment only when hasTabAccess is true, the same test getItem(1) uses.
		// Otherwise it holds actionFragment and no refresh is done.
		if (position == 1 && tpf.hasTabAccess()) {
			DradaTixFragmentInjector fragment = tpf.listFragment;
			// The refresh is skipped while the list fragment has no presenter yet.
			if (fragment.viewPresenter != null) {
				((PlanningFragment) fragment.viewPresenter).showResults(fragment.items);
			}
		}
		tpf.releaseCallbacks();
	}
}
