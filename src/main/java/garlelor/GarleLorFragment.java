/*
 * Shows a person's locks in a list and turns taps and dialog answers into presenter calls.
 * setAdapter2 fills viewPresenter and dataManager. bindViews hands that presenter to the row
 * adapter and the buttons. onViewCreated reads the person from the arguments and passes it to
 * selectLockOwner, which loads the locks and calls back into showList. onResumeTracking reloads
 * the same person's locks from the database through personIdentifier, and the confirm dialogs send
 * their answers back to the presenter, which may call showEmpty and showList again.
 */
package garlelor;

import timber.log.Timber;

import app.di.AppComponent;
import app.di.AppServices;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.view.LockView;
import dialog.BaseDialog;

import ui.BasePersonFragment;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.views.TitleBar;

public class GarleLorFragment extends BasePersonFragment<LockView, alarms.LockView> implements alarms.LockView {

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

    @Override
    public void bindViews(View v) {
        listView = v.findViewById(R.id.list);

        adapter = new LockRecordAdapter(requireActivity(), R.layout.adapter_locks);
        // The adapter keeps the presenter held at this moment, so viewPresenter must already be
        // filled when the views are bound; the row buttons call it on every tap.
        adapter.presenter = viewPresenter;
        listView.setAdapter(adapter);

        // The search button starts a lock scan through showLockStatus, while the add button
        // reaches the description dialog of showLocks by way of the presenter.
        ImageView searchButton = v.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(view -> viewPresenter.showLockStatus());

        ImageView addButton = v.findViewById(R.id.addButton);
        addButton.setOnClickListener(view -> viewPresenter.showLocks());

        listContainer = v.findViewById(R.id.listContainer);
        emptyView = v.findViewById(R.id.emptyView);

        titleBar = v.findViewById(R.id.titleBar);
        // Tapping the title bar acts like the back button by going through the activity's
        // back-press dispatcher.
        titleBar.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Fills the dependencies from the DI components; the presenter provider's result is cast to
     * LockView.
     */
    @Override
    public void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;

        tesManager = appComponent.connectivityProvider.get();
        notifier = appComponent.scannerProvider.get();
        analyticsHelper = appComponent.userProvider.get();
        tracker = appComponent.notifier.get();
        viewPresenter = (LockView) appServices.routeSource.get();
        permissionChecker = appServices.module.locationCheckerProvider.get();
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
        BaseDialog addLockDialog = new BaseDialog(requireActivity());
        ViewGroup contentLayout = addLockDialog.container;
        // Inflated against the dialog's container for its layout params but not attached, since it
        // is added explicitly below.
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_edittext, contentLayout, false);

        EditText description = dialogView.findViewById(R.id.description);

        addLockDialog.setTitle(R.string.select_lock_description);
        contentLayout.addView(dialogView);

        addLockDialog.setNegativeButton(R.string.cancel, dialog -> { });

        // Save passes the trimmed text, so " Hall " is stored as "Hall"; the cancel handler does
        // nothing of its own.
        addLockDialog.setPositiveButton(R.string.save, dialog ->
            viewPresenter.setLockName(description.getText().toString().trim()));
        addLockDialog.show();
    }

    @Override
    public void hideLocks() {
        // Shown after a lock name is saved; its action calls close, which the presenter leaves
        // empty.
        callbacks.showDialog(R.string.search_for_locks, true, dialog -> viewPresenter.close());
    }

    @Override
    public void showEmpty() {
        showErrorText(R.string.select_lock_direction);
    }

    @Override
    public void lockLock(LockIdentifier lockIdentifier) {
        BaseDialog twoButtonDialog = new BaseDialog(requireActivity());
        twoButtonDialog.setMessage(R.string.confirm_device_registration);
        twoButtonDialog.build();

        // Proceeding hands the lock to showLockHistory, which saves the lock's stored description
        // with its address for this person.
        twoButtonDialog.setPositiveButton(R.string.proceed, dialog -> viewPresenter.showLockHistory(lockIdentifier));
        twoButtonDialog.show();
    }

    @Override
    public void unlockLock (LockIdentifier lockIdentifier) {
        BaseDialog twoButtonDialog = new BaseDialog(requireActivity());
        twoButtonDialog.setTitle(R.string.verify_invalidation);
        twoButtonDialog.setMessage(R.string.unregister_locks);
        twoButtonDialog.build();

        // Remove calls the presenter's lockLock, which queues the unregister action, deletes the
        // lock and reloads the list.
        twoButtonDialog.setPositiveButton(R.string.remove, dialog -> viewPresenter.lockLock(lockIdentifier));
        twoButtonDialog.show();
    }

    /**
     * Reads the LockRecords of this person's locks.
     */
    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Locks are stored as LockInfo; each is read out as its LockRecord.
        List<LockRecord> recorded = dataManager.readValueFromRealm(realm -> dataManager.getPerson(realm, personIdentifier.getIdentifier()).getLocks().stream()
                .map(LockInfo::asLockRecord).collect(java.util.stream.Collectors.toList()));

        // With no locks, for example for a new person, the list and its container are hidden and
        // the empty view shown; otherwise the rows are replaced and sorted by description in
        // addAll.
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

        // The arguments must hold a PersonIdentifier under "person_id"; it is kept for
        // onResumeTracking and sent to the presenter, which loads the locks and calls showList.
        personIdentifier = getArguments().getParcelable("person_id");
        viewPresenter.selectLockOwner(personIdentifier);
    }

    @Override
    public void showList(List<LockIdentifier> lockIdentifiers) {
        Timber.d("showLocks with empty list: " + (lockIdentifiers == null || lockIdentifiers.isEmpty()));

        // Only a non-null empty list shows the empty view; a null list takes the else branch and
        // is passed as is to getLockRecords.
        if (lockIdentifiers != null && lockIdentifiers.isEmpty()) {
            listView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            List<LockRecord> recorded = dataManager.readValueFromRealm(db ->
                    dataManager.getLockRecords(db, lockIdentifiers));
            adapter.clear();
            adapter.addAll(recorded);
        }
    }
}
