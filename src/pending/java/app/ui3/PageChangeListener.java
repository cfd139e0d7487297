package app.ui3;

import androidx.viewpager.widget.ViewPager;

import app.diagnostics.AnalyticsTracker;
import app.view.DradaTixPresenterImpl;
import app.visits.DradaTixFragmentInjector;
import ui.BaseDialogFragment;

public final class PageChangeListener implements ViewPager.h_2 {

	public final TabbedPlanningFragment fragment;

	public PageChangeListener(TabbedPlanningFragment tabbedPlanningFragment) {
		fragment = tabbedPlanningFragment;
	}

	@Override
	public final void a(int i, float v, int i2) {

	}

	@Override
	public final void b(int i) {
	}

	/**
	 * This does the same screen tracking as TabbedPlanningFragment.m6, but for the page just
	 * selected.
	 */
	@Override
	public final void c(int position) {
		TabbedPlanningFragment tpf = fragment;

		// Position 0 yields a new PersonListFragment on every call. Position 1 yields one of two
		// kept instances.
		BaseDialogFragment fragmentAt = (BaseDialogFragment) tpf.pagerAdapter.e(position);
		AnalyticsTracker tracker = tpf.tracker;
		String screenName = fragmentAt.getScreenName();
		sa.a_2.e("Setting screen name: %s", new Object[]{screenName});
		U2.i_2 screenTracker = tracker.screenTracker;
		screenTracker.m("&cd", screenName);
		screenTracker.a(new U2.g_2().a());

		// Position 1 shows listFragment only when hasTabAccess() is true, so results are refreshed
		// only in that case.
		if (position == 1 && tpf.hasTabAccess()) {
			DradaTixFragmentInjector fragment = tpf.listFragment;
			// The list fragment may not have its presenter yet, so null is skipped.
			if (fragment.viewPresenter != null) {
				((DradaTixPresenterImpl) fragment.viewPresenter).showResults(fragment.items);
			}
		}
		tpf.releaseCallbacks();
	}
}
