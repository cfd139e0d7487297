/*
 * Shows the colleague list screen. bindViews wires two swipe-to-refresh layouts to the presenter
 * and sets up a progress dialog and a ColleaguesAdapter configured from the feature set and the
 * stored department GUID. setAdapter2 injects the dependencies and has to run before bindViews,
 * since bindViews reads featureSet and viewPresenter. loadData shows the dialog and asks the
 * presenter for the list; the presenter answers through the ListView2 callbacks, and
 * showListResults hands the list to the adapter. onResume and onPause attach and detach a callback
 * on the connection monitor.
 */
package app.colleagues;

import app.emergency.NotificationHelper;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarm.ui.DispatchAdapter;

import app.sync.ResultListener;

import ui.BaseStatefulFragment;


import java.util.ArrayList;
import java.util.Objects;


import se.dravavia.tesapp.domain.Dm80Feature;

import app.view.ConfigView;
import alarms.ListView2;
import app.di.AppComponent;
import app.di.AppServices;
import app.workflow.FeatureSettings;
import io.realm.RealmResults;
import androidx.fragment.app.FragmentActivity;

public class ColleaguesFragment extends BaseStatefulFragment<ConfigView, ListView2>
        implements ListView2 {

    /**
     * Bound to the main looper so the delayed dialog timeout posted in loadData runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ColleaguesAdapter adapter;
    public NotificationHelper connectionMonitor;
    public FeatureSettings featureSet;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout listRefreshLayout, refreshLayout;

    @Override
    public final String getScreenName() {
        return "Colleagues List";
    }

    @Override
    public final void bindViews(final View view) {
        // This layout is the empty-state view that showListResults shows only when the list is
        // empty. Pulling it asks the presenter to reload, as does the list's own layout.
        refreshLayout = view.findViewById(se.dravavia.tesapp.R.id.load_colleagues_refresh_layout);
        final ConfigView presenter = this.viewPresenter;
        Objects.requireNonNull(presenter);
        refreshLayout.setOnRefreshListener(new ResultListener(5, presenter));

        final FragmentActivity activity = requireActivity();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog, for example with the back key, pops the back stack and so leaves
        // the screen; touches outside do not cancel it.
        progressDialog.setOnCancelListener(new ProgressCancelListener(0, this));
        progressDialog.setMessage(getString(se.dravavia.tesapp.R.string.DownloadingColleagueList));

        final RecyclerView recyclerList =
                view.findViewById(se.dravavia.tesapp.R.id.colleagues_recycler_list);
        recyclerList.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new ColleaguesAdapter(requireActivity(), featureSet.dm80Features.contains(Dm80Feature.Chatting),
                featureSet.dm80Features.contains(Dm80Feature.Presence),
                featureSet.dm80Features.contains(Dm80Feature.ColleaguesSchedule),
                tesManager.getStringOrEmpty("DEPARTMENT_GUID"));
        recyclerList.setAdapter(adapter);
        adapter.fragment = this;
        listRefreshLayout = view.findViewById(se.dravavia.tesapp.R.id.colleagues_refresh_layout);
        final ConfigView configPresenter = this.viewPresenter;
        Objects.requireNonNull(configPresenter);
        listRefreshLayout.setOnRefreshListener(new ResultListener(5, configPresenter));
        listRefreshLayout.setClickable(false);
    }

    @Override
    public final void loadData() {
        // Missing arguments or a missing key mean false.
        final boolean hasAlarm = getArguments() != null && getArguments().getBoolean("SORT_BY_ALARM", false);
        viewPresenter.setConfigEnabled(hasAlarm);
        // The dialog closes either when onListLoaded arrives or when the delayed FragmentRunnable
        // fires, whichever comes first.
        progressDialog.show();
        // Give up waiting for the list after 20 seconds
        handler.postDelayed(new FragmentRunnable(this, 0), 20000);
        viewPresenter.showConfig();
    }

    @Override
    public final void setAdapter2(final AppServices services) {
        final AppComponent component = services.parent;
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        analyticsHelper = component.userProvider.get();
        tracker = component.notifier.get();
        viewPresenter = (ConfigView) services.orderProvider.get();
        connectionMonitor = component.repositoryProvider.get();
        featureSet = component.errorReporterProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return se.dravavia.tesapp.R.layout.fragment_colleagues;
    }

    @Override
    public final void onListLoaded() {
        refreshLayout.setRefreshing(false);
        listRefreshLayout.setRefreshing(false);
        // The dismiss is skipped once the activity is destroyed.
        if (requireActivity() != null && !requireActivity().isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onListChanged() {
        // Shows the no-colleagues error text; DispatchRunnable mode 0 calls this right after
        // onListLoaded.
        showErrorText(se.dravavia.tesapp.R.string.NoColleaguesDownloaded);
    }

    @Override
    public final void onListError() {
        showMessageId(se.dravavia.tesapp.R.string.AlarmMessageFailedAttemptToGetAvailable);
    }

    @Override
    public final void showListItems(final ArrayList list) {
        // Passes no unseen-message results.
        showListResults(list, null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused, the monitor is marked not ready and holds no callback into this fragment;
        // onResume restores both and cancels notification 90.
        connectionMonitor.ready = false;
        connectionMonitor.callback = null;
    }

    @Override
    public final void showListResults(final ArrayList list, final RealmResults backlinks) {
        // The adapter is first emptied and notified, then given the new list and unseen results
        // and notified again, so its count drops to 0 before the new items appear.
        adapter.colleagues = null;
        adapter.notifyDataSetChanged();
        adapter.colleagues = list;
        adapter.unseenMessages = backlinks;
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        connectionMonitor.ready = true;
        connectionMonitor.notificationManager.cancel(90);
        connectionMonitor.callback = new DispatchAdapter(13, this);
    }

}
