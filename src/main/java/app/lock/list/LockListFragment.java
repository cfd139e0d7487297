/*
 * Shows the locks of one person in a list and hands every user action and data load to the
 * LockControlView presenter injected in setAdapter2. onViewCreated passes the "person_id" argument
 * to the presenter. The presenter then calls back through the SyncView methods: showSyncLocks
 * fills the rows, showSyncResults marks which of them are connected, showSyncError reveals the
 * empty and open-all views, and onSyncDone closes the host activity. bindViews gives viewPresenter
 * to the adapter, so setAdapter2 must already have set that field when bindViews runs.
 */
package app.lock.list;

import app.di.AppComponent;
import app.di.AppServices;
import app.permission.PermissionHelper;
import app.tasks.RealmQueryCallback;
import app.view.LockControlView;
import alarms.SyncView;
import alerts.ui.ShutdownAction;
import ui.BasePersonFragment;
import visit.ClickDispatcher2;
import visit.DispatchCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.views.TitleBar;

/**
 * Screen listing the locks of a person.
 */
public class LockListFragment extends BasePersonFragment<LockControlView, SyncView> implements SyncView {
    /**
     * Built in bindViews. showSyncLocks replaces its rows and showSyncResults replaces its
     * connected subset.
     */
    public LockRecordAdapter adapter;

    public View openAllView;
    public View emptyView;

    public TitleBar titleBar;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_lock_list;
    }

    @Override
    public final void bindViews(View view) {
        openAllView = view.findViewById(R.id.layoutOpenAll);
        view.findViewById(R.id.layoutOpenAll).setOnClickListener(new ClickDispatcher2(12, this));
        final ListView list = view.findViewById(R.id.activity_second_listView);
        adapter = new LockRecordAdapter(requireActivity(), viewPresenter);
        list.setAdapter(adapter);
        titleBar = view.findViewById(R.id.titlebar);
        // Tapping the title bar acts like the system back button, through the activity's back
        // dispatcher.
        titleBar.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        emptyView = view.findViewById(R.id.empty);
    }

    @Override
    public final String getScreenName() {
        return "Lock List";
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        // Every collaborator is pulled from providers here. viewPresenter is cast to
        // LockControlView, so the notificationProvider must yield an object of that type.
        AppComponent appComponent = appServices.parent;
        this.tesManager = appComponent.connectivityProvider.get();
        this.notifier = appComponent.scannerProvider.get();
        this.analyticsHelper = appComponent.userProvider.get();
        this.tracker = appComponent.notifier.get();
        this.viewPresenter = (LockControlView) appServices.notificationProvider.get();
        this.permissionChecker = appServices.module.locationCheckerProvider.get();
        this.dataManager = appComponent.dataManagerProvider.get();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle holding a parcelable under "person_id".
        PersonIdentifier personIdentifier = (PersonIdentifier) getArguments().getParcelable("person_id");
        viewPresenter.selectControlPerson(personIdentifier);
    }

    @Override
    public final void onResumeTracking() {
        super.onResumeTracking();
        // Runs on every resume, so the Bluetooth or location request is made again each time the
        // screen returns to the foreground.
        PermissionHelper.requestBluetoothOrLocation(requireActivity(), new ShutdownAction(1, this));
    }

    @Override
    public final void showSyncStart() {
        showMessageDelayed(R.string.looking_for_locks);
    }

    @Override
    public final void showSyncLocks(List<LockIdentifier> locks) {
        // Clearing first keeps a repeated call from appending a second copy of the same rows.
        adapter.clear();
        // The record lookup runs inside readValueFromRealm, and its result is cast unchecked to a
        // list of LockRecord.
        List<LockRecord> lockRecords = (List<LockRecord>) dataManager.readValueFromRealm(new RealmQueryCallback(15, this,  locks));
        adapter.addAll(lockRecords);
    }

    @Override
    public final void showSyncResults(DataManager dataManager, ArrayList lockIdentifiers) {
        // This uses the DataManager passed by the presenter, not the injected field.
        List<LockRecord> lockRecords = (List<LockRecord>) dataManager.readValueFromRealm(new DispatchCallback(14, dataManager,  lockIdentifiers));
        // The list is replaced rather than merged. notifyDataSetChanged makes bindHolder run
        // again, so each row re-checks its device address against the new connected set.
        adapter.connectedLocks = lockRecords;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSyncDone() {
        // This finishes the whole host activity, not only this fragment. The presenter calls it
        // when the person has no locks.
        requireActivity().finish();
    }

    @Override
    public final void showSyncError() {
        // The presenter calls this when the person holds the LockInstall role.
        emptyView.setVisibility(View.VISIBLE);
        openAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public final boolean isPersonScreen() {
        return true;
    }
}
