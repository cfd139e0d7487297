/*
 * Hosts a two-tab pager with a patient list and a second tab that is either an alarm list or an
 * action view, depending on the user's modules and roles. setAdapter2 fills the injected
 * collaborators, onCreate builds the adapter and both tab-1 candidates, and bindViews wires the
 * pager, page listener and tab strip. onResume and PageChangeListener both report the current
 * page's screen name to analytics. setChecked, called through the ToggleView role, shows or hides
 * the progress bar.
 */
package app.ui3;

import alarmsound.ActionClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.di.AppServices;
import app.di.AppComponent;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.diagnostics.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import app.view.ConfirmView;

import alarms.ToggleView;

import ui.BaseDialogFragment;
import ui.BaseStatefulFragment;

import app.actions.ActionFragment;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.views.widgets.SlidingTabLayout;
import timber.log.Timber;

import app.visits.DradaTixFragmentInjector;
import ui.persons.PersonListFragment;

/**
 * Acts as the ToggleView that the presenter drives, with ConfirmView as its presenter type.
 */
public class TabbedPlanningFragment extends BaseStatefulFragment<ConfirmView, ToggleView> implements ToggleView {

	/**
	 * Shown in tab 1 when hasTabAccess is true.
	 */
	public DradaTixFragmentInjector listFragment;
	/**
	 * Shown in tab 1 when hasTabAccess is false.
	 */
	public ActionFragment actionFragment;
	public TabPagerAdapter pagerAdapter;
	public SlidingTabLayout tabLayout;
	public ViewPager viewPager;
	public View progressView;

	@Override
	public final boolean needsTracking() {
		return false;
	}

	@Override
	public final String getScreenName() {
		return "View Pager";
	}

	@Override
	public final void setAdapter2(AppServices services) {
		AppComponent component = services.parent;
		tesManager = component.connectivityProvider.get();
		notifier = component.scannerProvider.get();
		analyticsHelper = component.userProvider.get();
		tracker = component.notifier.get();
		// The cast throws ClassCastException if the provided object is not a ConfirmView.
		viewPresenter = (ConfirmView) services.notificationSourceProvider.get();
	}

	@Override
	public final int getLayoutId() {

		return R.layout.fragment_planning_tab;
	}

	@Override
	public final void bindViews(View view) {
		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
		viewPager = pager;
		// pagerAdapter is created in onCreate, so onCreate must run before bindViews.
		pager.setAdapter(pagerAdapter);
		PageChangeListener listener = new PageChangeListener(this);
		viewPager.addOnPageChangeListener(listener);
		progressView = view.findViewById(R.id.progress_bar);
		progressView.setOnClickListener(new ActionClickListener(13, this));

		// With the Planning module the pager opens on tab 1. The page listener is added above, so
		// it is registered before this selection.
		if (analyticsHelper.hasModule(Module.Planning)) {
			viewPager.setCurrentItem(1);
		}

		tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.primaryColor));
		tabLayout.setFittingChildren(true);
		tabLayout.setViewPager(viewPager);
	}

	/**
	 * True only when at least one module and at least one role match. For example, Planning with
	 * Performer gives true, and ActionReg with neither role gives false.
	 */
	public final boolean hasTabAccess() {
		return (analyticsHelper.hasModule(Module.Planning) || analyticsHelper.hasModule(Module.ActionReg))
				&& (analyticsHelper.hasRole(RoleType.Performer) || analyticsHelper.hasRole(RoleType.RegisterRfid));
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both tab-1 candidates are built once, so getItem(1) always returns the same instance for a
		// given access result.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		DradaTixFragmentInjector fragment = new DradaTixFragmentInjector();
		Bundle args = new Bundle();
		// The list is opened with approve_mode off.
		args.putBoolean("approve_mode", false);
		fragment.setArguments(args);
		listFragment = fragment;
		fragment.hideTitleBar = true;
		ActionFragment actionFragment = new ActionFragment();
		actionFragment.tabbed = true;
		this.actionFragment = actionFragment;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// viewPager is set in bindViews, so this relies on bindViews having run first.
		BaseDialogFragment fragmentAt = (BaseDialogFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
		AnalyticsTracker tracker = this.tracker;
		String screenName = fragmentAt.getScreenName();
		Timber.i("Setting screen name: %s", new Object[]{screenName});
		Tracker screenTracker = tracker.tracker;
		screenTracker.set("&cd", screenName);
		screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public final void setChecked(boolean checked) {
		// GONE also removes the bar from layout, rather than only hiding it.
		progressView.setVisibility(checked ? View.VISIBLE : View.GONE);
	}

	public final class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// The patients tab and the alarm/action tab
		@Override
		public final int getCount() {
			// The tab count is fixed, so positions are always 0 or 1.
			return 2;
		}

		@Override
		public final String getPageTitle(int position) {
			String title;
			switch (position) {
				case 0:
					title = getString(R.string.view_page_main_title_patient);
					break;
				case 1:
					BaseStatefulFragment action = actionFragment;
					// Uses the same hasTabAccess choice as getItem(1), so the title always matches the
					// page shown.
					title = (hasTabAccess() ? listFragment : action)
							== listFragment ? getString(R.string.view_page_main_title_alarm) : getString(R.string.action_text);
					break;
				default:
					// Any position other than 0 or 1 gets an empty title.
					title = "";
			}
			return title;
		}

		@Override
		public final Fragment getItem(int position) {
			BaseStatefulFragment fragment = null;
			switch (position) {
				case 0:
					// FragmentPagerAdapter calls getItem only when no fragment for the position is
					// already in the FragmentManager. A new instance is therefore built only in
					// that case.
					fragment = new PersonListFragment();
					break;
				case 1:
					fragment = hasTabAccess() ? listFragment : actionFragment;
			}
			// Any position other than 0 or 1 returns null.
			return fragment;
		}
	}
}
