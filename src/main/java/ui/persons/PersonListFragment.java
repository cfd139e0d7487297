/*
 * Shows a searchable list of persons under an optional footer row, acting as the picker view that
 * its presenter drives. bindViews builds the views and adapters and needs analyticsHelper and
 * viewPresenter already set, which setAdapter2 does. The presenter fills the list through
 * showPersonPicker and reports refresh progress through the onRefresh and indicator callbacks,
 * most of which end in clearRefreshState. Row clicks, footer clicks and search edits go to
 * listener objects built with this fragment and a kind number.
 */
package ui.persons;

import alerts.ui.BaseActivity;

import alarmsound.ActionClickListener;

import alarms.PersonPickerView;

import app.di.AppComponent;
import app.di.AppServices;
import app.dradatix.MissedAlarmDialog;
import app.ui2.SearchTextWatcher;
import app.view.PersonDetailView;
import app.workflow.FeatureSettings;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.DispatchingListener;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.views.widgets.SearchEditText;

import tasks.PostedTask;

import ui.BaseStatefulFragment;

import visit.AlarmClickListener;

public class PersonListFragment extends BaseStatefulFragment<PersonDetailView, PersonPickerView>
        implements PersonPickerView {

    public RecyclerView recyclerView;
    public Handler handler;
    public View rootView;
    public FooterAdapter footerAdapter;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public SearchEditText searchView;
    public SwipeRefreshLayout refreshLayout;
    public Dialog dialog;
    public FeatureSettings filterHelper;
    public DataManager dataManager;
    public PersonSearchAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.person_list_fragment;
    }

    @Override
    public final void bindViews(final View view) {
        final BaseActivity activity = getHostActivity();
        // The handler uses the main looper, so the task posted by clearRefreshState runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        rootView = view;
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        final boolean showLockStatus = analyticsHelper.hasRole(RoleType.CameraViewer);
        final DispatchingListener eventListener = new DispatchingListener(6, this);
        // The adapter starts with no persons; showPersonPicker supplies them once the presenter
        // has data.
        adapter = new PersonSearchAdapter(activity, null, null, showLockStatus, eventListener);
        final ActionClickListener footerClickListener = new ActionClickListener(14, this);
        footerAdapter = new FooterAdapter();
        footerAdapter.showFooter = true;
        footerAdapter.clickListener = footerClickListener;
        // setFooterVisible(false) decides the footer state from the user's module and role.
        setFooterVisible(false);
        // The footer adapter comes first, so the footer row takes layout position 0 and every
        // person row is shifted by the footer count; showRefreshIndicator relies on this.
        recyclerView.setAdapter(new ConcatAdapter(footerAdapter, adapter));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        searchView = (SearchEditText) view.findViewById(R.id.action_search);
        // Search stays disabled until showPersonPicker has data to filter.
        searchView.setEnabled(false);
        searchView.addTextChangedListener(new SearchTextWatcher(3, this));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Swipe-to-refresh calls refresh on the presenter through the PERSON_DETAIL kind, so
        // viewPresenter must already be set here.
        refreshLayout.setOnRefreshListener(new ActionCallback(viewPresenter, ActionCallback.PERSON_DETAIL));
        final BaseBundle arguments = getArguments();
        // Only a show_title argument set to true makes the title container visible; a missing
        // bundle or a false value leaves it as laid out.
        if (arguments != null && arguments.getBoolean("show_title", false)) {
            view.findViewById(R.id.title_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setAdapter2(final AppServices component) {
        final AppComponent parent = component.parent;
        tesManager = parent.connectivityProvider.get();
        notifier = parent.scannerProvider.get();
        analyticsHelper = parent.userProvider.get();
        tracker = parent.notifier.get();
        viewPresenter = (PersonDetailView) component.bookingProvider.get();
        dataManager = parent.dataManagerProvider.get();
        filterHelper = parent.errorReporterProvider.get();
        final DataManager dataManager = parent.dataManagerProvider.get();
    }

    @Override
    public final boolean needsTracking() {
        return false;
    }

    @Override
    public final void onPickerCancel() {
        final RealmResults<MissedAlarmEntry> entries = dataManager.getDradaTix();
        final MissedAlarmDialog dradaTixDialog = new MissedAlarmDialog(getHostActivity(), entries, filterHelper);
        // An empty list marks the dialog as shown, so the check below skips it; with entries, the
        // dialog appears only while the flag is still unset and then sets it, so it shows at most
        // once until the flag is cleared elsewhere.
        if (entries.isEmpty()) {
            tesManager.setMissedAlarmDialogShown(true);
        }
        if (!tesManager.isMissedAlarmDialogShown() && !entries.isEmpty()) {
            dradaTixDialog.show();
            tesManager.setMissedAlarmDialogShown(true);
        }
    }

    @Override
    public final void showRefreshIndicator() {
        if (layoutManager != null) {
            // Layout positions count the footer row first, so the footer count is subtracted to
            // get person adapter positions. Example: with the footer shown, visible layout
            // positions 4 to 8 become adapter positions 3 to 7; the first is clamped at 0 when the
            // footer itself is on screen, and the last at the final person index.
            final int footerCount = footerAdapter.getItemCount();
            final int firstVisiblePosition = Math.max(layoutManager.findFirstVisibleItemPosition() - footerCount, 0);
            final int lastVisiblePosition = Math.min(layoutManager.findLastVisibleItemPosition() - footerCount,
                    adapter.getItemCount() - 1);
            // The last position is negative when no person row is visible. Example: positions 3 to 7
            // give a count of 5.
            if (firstVisiblePosition > -1 && lastVisiblePosition > -1) {
                adapter.notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "Person List";
    }

    public final void setFooterVisible(boolean visible) {
        if (visible) {
            footerAdapter.showFooter = false;
            footerAdapter.notifyDataSetChanged();
            return;
        }
        // The footer shows only when the user has both the ActionReg module and the Performer
        // role; notifyDataSetChanged makes the list re-read the 0 or 1 count.
        boolean e = analyticsHelper.hasModule(Module.ActionReg) &&
                (analyticsHelper.hasRole(RoleType.Performer));
        footerAdapter.showFooter = e;
        footerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showPersonQueue(LinkedList queue) {
        // The bubble button becomes visible with a click listener that holds the given queue.
        final View bubbleButton = rootView.findViewById(R.id.bubble_button);
        bubbleButton.setVisibility(View.VISIBLE);
        bubbleButton.setOnClickListener(new AlarmClickListener(this, bubbleButton, queue, 3));
    }

    @Override
    public final void hidePicker() {
        ((ImageView) rootView.findViewById(R.id.arrow)).setVisibility(View.GONE);
    }

    @Override
    public final void onRefreshStart() {
        showMessageId(R.string.info_no_persons);
    }

    @Override
    public final void onRefreshDone() {
        // The swipe spinner is stopped before the shared reset runs.
        refreshLayout.setRefreshing(false);
        clearRefreshState();
    }

    @Override
    public final void onRefreshError() {
        clearRefreshState();
        showErrorText(R.string.error_failed_to_load_persons);
    }

    @Override
    public final void onRefreshCancel() {
        showMessageId(R.string.action_calendar_error_cancelled_refresh);
    }

    @Override
    public final void hideRefreshIndicator() {
        // Hides the progress bar that onRefreshRetry shows, then runs the shared reset.
        progressBar.setVisibility(View.GONE);
        clearRefreshState();
    }

    @Override
    public final void showPersonPicker(final RealmResults<Person> remaining, final List<Person> personsList, final boolean hasVisitsDue) {
        // Search is enabled only now, once there is data to filter.
        searchView.setEnabled(true);
        adapter.sortByLastName = hasVisitsDue;
        adapter.selectedPersons = personsList;
        adapter.persons = remaining;
        // Reapplies the current query so the new data is filtered the same way as before.
        adapter.setFilter(adapter.query);
        clearRefreshState();
    }

    @Override
    public final void onRefreshRetry() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void clearPicker() {
        ((ImageView) rootView.findViewById(R.id.arrow)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void clearRefreshState() {
        // Jumps to the first row, then posts task kind 5 on the main handler to run after 200 ms.
        recyclerView.scrollToPosition(0);
        handler.postDelayed(new PostedTask(5, this), 200L);
    }

    @Override
    public final void onResumeTracking() {
        super.onResumeTracking();
        // With search text present on resume, the adapter drops its header.
        if (!TextUtils.isEmpty(searchView.getText().toString())) {
            adapter.hasHeader = false;
        }
    }
}
