package garlelor;

import timber.log.Timber;

import app.di.AppComponent;
import app.di.FragmentComponent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.view.LockPresenter;

import ui.BasePersonFragment;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.views.TitleBar;

public class GarleLorFragment extends BasePersonFragment<LockPresenter, alarms.LockView> implements alarms.LockView {

    public TitleBar titleBar;
    public ListView listView;
    public View emptyView;
    public View listContainer;
    public PersonIdentifier personIdentifier;

    public LockRecordAdapter adapter;

    @Override
    public boolean isPersonScreen() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "Lock Installer";
    }

    /**
     * The adapter keeps the viewPresenter that is set at this point; a later replacement is not
     * seen by the rows.
     */
    @Override
    public void bindViews(View v) {
        listView = v.findViewById(R.id.list);

        adapter = new LockRecordAdapter(getBaseActivity(), R.layout.adapter_locks);
        adapter.presenter = viewPresenter;
        listView.setAdapter(adapter);

        ImageView searchButton = v.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(view -> viewPresenter.showLockStatus());

        ImageView addButton = v.findViewById(R.id.addButton);
        addButton.setOnClickListener(view -> viewPresenter.showLocks());

        listContainer = v.findViewById(R.id.listContainer);
        emptyView = v.findViewById(R.id.emptyView);

        titleBar = v.findViewById(R.id.titleBar);
        titleBar.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Fills the dependencies from the DI components; the presenter provider's result is cast to
     * LockPresenter.
     */
    @Override
    public void setAdapter2(FragmentComponent component) {
        AppComponent appComponent = component.appComponent;

        tesManager = appComponent.tesManagerProvider.get();
        notifier = appComponent.notifierProvider.get();
        analyticsHelper = appComponent.analyticsHelperProvider.get();
        tracker = appComponent.trackerProvider.get();
        viewPresenter = (LockPresenter) component.garleLorPresenterProvider.get();
        permissionChecker = component.activityComponent.permissionCheckerProvider.get();
        dataManager = appComponent.dataManagerProvider.get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_locks;
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void showLocks() {
        Timber.i("Showing add lock dialog");
        dialogs.BaseDialog addLockDialog = new dialogs.BaseDialog(getBaseActivity());
        ViewGroup contentLayout = addLockDialog.contentLayout;
        // Inflated with attachToRoot false and added below, so the layout params come from
        // contentLayout.
        View dialogView = getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_edittext, contentLayout, false);

        EditText description = dialogView.findViewById(R.id.description);

        addLockDialog.setTitle(R.string.select_lock_description);
        contentLayout.addView(dialogView);

        // Cancel only closes the dialog.
        addLockDialog.setNegativeButton(R.string.cancel, dialog -> { });

        // The description is trimmed; an empty string is still passed on.
        addLockDialog.setPositiveButton(R.string.save, dialog ->
            viewPresenter.setLockName(description.getText().toString().trim()));
        addLockDialog.show();
    }

    @Override
    public void hideLocks() {
        dialogHelper.showDialog(R.string.search_for_locks, true, dialog -> viewPresenter.close());
    }

    @Override
    public void showEmpty() {
        showErrorText(R.string.select_lock_direction);
    }

    @Override
    public void lockLock(LockIdentifier lockIdentifier) {
        dialogs.BaseDialog twoButtonDialog = new dialogs.BaseDialog(getBaseActivity());
        twoButtonDialog.setMessage(R.string.confirm_device_registration);
        twoButtonDialog.create();

        // Proceed goes to showLockHistory, which stores the lock description for the person.
        twoButtonDialog.setPositiveButton(R.string.proceed, dialog -> viewPresenter.showLockHistory(lockIdentifier));
        twoButtonDialog.show();
    }

    @Override
    public void unlockLock (LockIdentifier lockIdentifier) {
        dialogs.BaseDialog twoButtonDialog = new dialogs.BaseDialog(getBaseActivity());
        twoButtonDialog.setTitle(R.string.verify_invalidation);
        twoButtonDialog.setMessage(R.string.unregister_locks);
        twoButtonDialog.create();

        // Remove goes to the presenter's lockLock, which queues the unregister action and deletes
        // the lock locally.
        twoButtonDialog.setPositiveButton(R.string.remove, dialog -> viewPresenter.lockLock(lockIdentifier));
        twoButtonDialog.show();
    }

    /**
     * Reads every LockRecord, not just this person's.
     */
    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        List<LockRecord> recorded = dataManager.readValueFromRealm(realm -> realm.where(LockRecord.class).findAllAsync());

        // An empty result hides both the list and its container and shows the empty view.
        if (recorded.isEmpty()) {
            listView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(recorded);
            listView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // Requires a "person_id" argument; the presenter loads that person's locks from it.
        personIdentifier = getArguments().getParcelable("person_id");
        viewPresenter.selectLockOwner(personIdentifier);
    }

    @Override
    public void showList(List<LockIdentifier> lockIdentifiers) {
        // Logs true for both a null list and an empty list.
        Timber.d("showLocks with empty list: " + (lockIdentifiers == null || lockIdentifiers.isEmpty()));

        // Only a non-null empty list shows the empty view.
        if (lockIdentifiers != null && lockIdentifiers.isEmpty()) {
            listView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Loads the records matching the given identifiers, then clears the adapter and
            // refills it sorted by description.
            List<LockRecord> recorded = dataManager.readValueFromRealm(db ->
                    db.where(LockRecord.class).in(LockRecord.LOCK_IDENTIFIER, lockIdentifiers.toArray(new LockIdentifier[0])).findAll());
            adapter.clear();
            adapter.addAll(recorded);
        }
    }
}
