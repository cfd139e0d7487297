/*
 * Lists alarm log entries and keeps the list, its empty state and its loading indicators in step
 * with RealmView callbacks. bindViews builds a refresh layout for the empty state, one around the
 * RecyclerView, a progress dialog, and the AlarmLogAdapter with an EmptyStateObserver. The
 * presenter is obtained in setAdapter2 as a ToggleView. showRealmResults hands results to the
 * adapter, and onRealmLoaded stops both refresh spinners and dismisses the dialog, so these
 * callbacks need bindViews to have run first.
 */
package app.alarmlog;

import app.callbacks.DispatchingCallback;

import app.callbacks.DispatchingCallback2;

import app.di.AppComponent;

import app.di.AppServices;

import app.workflow.FeatureSettings;

import app.view.ToggleView;

import alarms.RealmView;

import ui.BaseStatefulFragment;


import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.dravavia.tesapp.R;
import io.realm.RealmResults;

/**
 * Fragment responsible for showing a list of {@link AlarmLogEntry}.
 */
public class AlarmLogFragment extends BaseStatefulFragment<ToggleView, RealmView> implements RealmView {
    public ProgressDialog progressDialog;
    public AlarmLogAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout emptyRefreshLayout;

    public AlarmLogFragment() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void setAdapter2(AppServices appServices) {
        // Fills fields inherited from BaseStatefulFragment from the parent component's providers.
        // The presenter comes from appServices and must be a ToggleView or the cast fails.
        AppComponent component = appServices.parent;
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        analyticsHelper = component.userProvider.get();
        tracker = component.notifier.get();
        viewPresenter = (ToggleView) appServices.syncSourceProvider.get();
        FeatureSettings featureSettings = component.errorReporterProvider.get();
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_alarm_log;
    }

    @Override
    public void bindViews(View view) {
        emptyRefreshLayout = view.findViewById(R.id.empty_refresh_layout);
        emptyRefreshLayout.setOnRefreshListener(new DispatchingCallback(26, this));

        progressDialog = new ProgressDialog(requireActivity());
        // Outside touches cannot close the dialog. A cancel reaches DialogCancelListener type 0,
        // which pops the back stack of this fragment's FragmentManager.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogCancelListener(0, this));
        progressDialog.setMessage(getString(R.string.loading));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AlarmLogAdapter(requireActivity());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new DispatchingCallback2(26, this));
        swipeRefreshLayout.setClickable(false);

        RecyclerView.Adapter adapter = this.adapter;
        // EmptyStateObserver overrides only onChanged, so only notifyDataSetChanged updates the
        // empty state, not item-range notifications.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(this));
    }

    @Override
    public void onRealmLoaded() {
        // Both layouts are reset because a refresh may have started from either one.
        emptyRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setRefreshing(false);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRealmChanged() {
        showErrorText(2131952018);
    }

    @Override
    public void onRealmError() {
        showMessageId(2131952017);
    }

    @Override
    public String getScreenName() {
        return "AlarmLogFragment";
    }

    @Override
    public void showRealmResults(RealmResults results) {
        AlarmLogAdapter adapter = this.adapter;
        // Clearing to null first makes the observer run twice: once with zero items, which shows
        // the empty layout, then with results.size(). With 3 results, the second pass hides it
        // again.
        adapter.alarmLogs = null;
        adapter.notifyDataSetChanged();
        adapter.alarmLogs = results;
        adapter.notifyDataSetChanged();
    }
}
