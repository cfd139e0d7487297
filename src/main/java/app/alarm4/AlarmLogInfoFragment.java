/*
 * Hosts a two-page ViewPager: page 0 is an AlarmHistoryFragment and page 1 an AlarmLogFragment,
 * with titles from string resources and a SlidingTabLayout tied to the pager. The tabs adapter is
 * built in onCreate, before bindViews attaches it to the pager. getItem stores the last fragment
 * it created in currentFragment, and PageChangeListener reads that field when page 1 is selected.
 */
package app.alarm4;



import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import alarms.EmptyView;

import app.di.AppComponent;

import app.di.AppServices;

import app.view.LoadingView;

import ui.BaseStatefulFragment;


import se.dravavia.tesapp.views.widgets.SlidingTabLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AlarmLogInfoFragment extends BaseStatefulFragment<LoadingView, EmptyView> implements EmptyView {
    public TabsAdapter pagerAdapter;
    public ViewPager pager;
    public SlidingTabLayout tabs;
    /**
     * Holds whichever page fragment getItem created most recently, which is not necessarily the
     * visible page. It is null before the first call or after an out-of-range position.
     */
    public BaseStatefulFragment currentFragment;

    @Override
    public final int getLayoutId() {
        return 2131558504;
    }

    @Override
    public final String getScreenName() {
        return "AlarmLogInfoFragment";
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;
        tesManager = appComponent.connectivityProvider.get();
        notifier = appComponent.scannerProvider.get();
        analyticsHelper = appComponent.userProvider.get();
        tracker = appComponent.notifier.get();
        viewPresenter = (LoadingView) appServices.defaultProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the child fragment manager nests the page fragments inside this fragment's
        // lifecycle.
        pagerAdapter = new TabsAdapter(getChildFragmentManager());
    }

    @Override
    public final void bindViews(View view) {
        pager = (ViewPager) view.findViewById(2131362867);
        pager.setAdapter(pagerAdapter);
        // The listener is registered before setCurrentItem(0), so it is already in place for later
        // page changes.
        PageChangeListener listener = new PageChangeListener(this);
        pager.addOnPageChangeListener(listener);
        pager.setCurrentItem(0);

        tabs = view.findViewById(2131362679);
        tabs.setSelectedIndicatorColors(ContextCompat.getColor(requireActivity(), 2131099675));

        tabs.setFittingChildren(true);
        // Binding the tab strip last means the indicator colour and fitting setting are in place
        // when the tabs are built from the pager.
        tabs.setViewPager(pager);
    }

    public final class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // This count must match the cases in getPageTitle and getItem; a third page would get
            // an empty title and a null fragment.
            return 2;
        }

        @Override
        public final String getPageTitle(int position) {
            switch (position) {
                case 0:
                    return AlarmLogInfoFragment.this.getString(2131952240);
                case 1:
                    return AlarmLogInfoFragment.this.getString(2131951695);
                default:
                    return "";
            }
        }

        @Override
        public final Fragment getItem(int position) {
            // Reset first so that an unknown position leaves currentFragment null rather than
            // pointing at the previous page.
            currentFragment = null;
            switch (position) {
                case 0:
                    currentFragment = new AlarmHistoryFragment();
                    return currentFragment;
                case 1:
                    currentFragment = new app.alarmlog.AlarmLogFragment();
                    return currentFragment;
                default:
                    return null;
            }
        }
    }

}
