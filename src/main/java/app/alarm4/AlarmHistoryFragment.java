/*
 * Shows two alarm lists, a main one and a rejected one, each with its own AlarmRowAdapter and
 * empty-state view. setAdapter2 takes its dependencies from AppServices, including the presenter.
 * bindViews creates the lists and adapters, and showLoadedItems, the ListLoadView callback,
 * replaces the contents of both adapters.
 */
package app.alarm4;

import android.view.View;
import android.widget.ListView;

import app.di.AppComponent;

import app.di.AppServices;

import app.view.PlaceholderView;

import alarms.ListLoadView;

import ui.BaseStatefulFragment;

import java.util.ArrayList;
import java.util.List;

public class AlarmHistoryFragment extends BaseStatefulFragment<PlaceholderView, ListLoadView> implements ListLoadView {
    public ListView alarmList;
    public ListView rejectedList;

    public AlarmRowAdapter alarmAdapter;
    public AlarmRowAdapter rejectedAdapter;

    @Override
    public final int getLayoutId() {
        return 2131558499;
    }

    @Override
    public final String getScreenName() {
        return "Alarm History";
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;
        tesManager = appComponent.connectivityProvider.get();
        notifier = appComponent.scannerProvider.get();
        analyticsHelper = appComponent.userProvider.get();
        tracker = appComponent.notifier.get();
        // The presenter must implement PlaceholderView, or this cast fails when dependencies are
        // set.
        viewPresenter = (PlaceholderView) appServices.preferenceProvider.get();
    }

    @Override
    public final void bindViews(View view) {
        alarmList = view.findViewById(2131362335);
        alarmList.setEmptyView(view.findViewById(2131362137));
        rejectedList = view.findViewById(2131361987);
        rejectedList.setEmptyView(view.findViewById(2131362132));

        alarmAdapter = new AlarmRowAdapter(requireActivity());
        alarmList.setAdapter(alarmAdapter);
        // Mode 0 opens the detail dialog and reads alarmAdapter from this fragment, so the adapter
        // must exist before any tap. The rejected list gets no click listener.
        alarmList.setOnItemClickListener(new ItemClickHandler(this, 0));

        rejectedAdapter = new AlarmRowAdapter(requireActivity());
        rejectedList.setAdapter(rejectedAdapter);
    }

    @Override
    public final void showLoadedItems(ArrayList rejectedAlarms, List alarms) {
        alarmAdapter.clear();
        alarmAdapter.addAll(alarms);

        rejectedAdapter.clear();
        rejectedAdapter.addAll(rejectedAlarms);
    }
}
