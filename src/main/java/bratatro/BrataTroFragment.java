/*
 * Shows a searchable, swipe-to-refresh list of persons with a scan button, and implements the
 * PersonDetailView callbacks that its PersonListView presenter drives. setAdapter2 assigns the
 * dependencies, including viewPresenter and analyticsHelper, and bindViews reads both, so
 * setAdapter2 must run first. bindViews wires the views to listeners and to the presenter.
 * onPersonChanged and onPersonLoaded switch between the loading state and the content, and
 * messageShown records which one is active so KeyboardToggleAdapter can follow it. onResume
 * registers with callbacks and asks the presenter to refresh.
 */
package bratatro;

import visit.ClickDispatcher2;

import androidx.fragment.app.FragmentActivity;

import app.di.AppComponent;
import app.di.AppServices;

import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.PersonListView;

import alarms.PersonDetailView;

import app.sync.ResultListener;
import app.sync.TaskListener;

import app.lock.NumberTextWatcher;

import app.ui2.Preconditions2;

import ui.AttachmentListener;
import ui.BaseStatefulFragment;

import ui.persons.PersonSearchAdapter;

import app.person.list.PersonListAdapter;

import io.realm.RealmList;
import io.realm.RealmResults;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout;
import se.dravavia.tesapp.views.widgets.SearchEditText;

public class BrataTroFragment extends BaseStatefulFragment<PersonListView, PersonDetailView> implements PersonDetailView, AttachmentListener {

    public View contentView;

    public View loadingView;
    /**
     * True while the progress view replaces the content: onPersonChanged sets it and
     * onPersonLoaded clears it. KeyboardToggleAdapter keeps the content hidden while it is true.
     */
    public boolean messageShown;

    public RecyclerView personList;

    public SearchEditText searchField;
    public PersonSearchAdapter adapter;

    public TextView scanButton;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onAttachmentLoaded(String str) {
    }

    @Override
    public final void showPersonDetails() {
        showMessageId(2131952107);
    }

    @Override
    public final void hidePersonDetails() {
        showMessageId(2131952379);
    }

    @Override
    public final void showPersonLoading() {
        showMessageId(2131951955);
    }

    @Override
    public final void showPersonResults(RealmResults<Person> persons, RealmList<Person> selectedPersons) {
        // The field starts disabled in bindViews and is enabled here, so typing can't start before
        // the adapter has data.
        this.searchField.setEnabled(true);
        // The PersonSearchAdapter is held through its PersonListAdapter type to reach the shared
        // persons, selectedPersons and query fields.
        PersonListAdapter personListAdapter = this.adapter;
        personListAdapter.selectedPersons = selectedPersons;
        personListAdapter.persons = persons;
        // Re-applies the current query to the new results, so an active search survives a reload.
        personListAdapter.setFilter(personListAdapter.query);
    }

    @Override
    public final String getScreenName() {
        return "LSS Start";
    }

    @Override
    public final void bindViews(View view) {
        ((KeyboardToggleLayout) view).setKeyboardToggleListener(new KeyboardToggleAdapter(this));
        FragmentActivity activity = getActivity();
        this.contentView = view.findViewById(R.id.llContent);
        this.loadingView = view.findViewById(R.id.pbProgressBar);
        this.scanButton = (TextView) view.findViewById(R.id.tvScanBadge);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lvPersons);
        this.personList = recyclerView;
        // The adapter takes the CameraViewer role flag from analyticsHelper, so setAdapter2 must
        // have set that field already.
        PersonSearchAdapter personSearchAdapter = new PersonSearchAdapter(activity, null, null, this.analyticsHelper.hasRole(RoleType.CameraViewer), new ResultListener(17, this));
        this.adapter = personSearchAdapter;
        recyclerView.setAdapter(personSearchAdapter);
        this.personList.setLayoutManager(new LinearLayoutManager(activity));
        SearchEditText searchEditText = (SearchEditText) view.findViewById(R.id.svFilterView);
        this.searchField = searchEditText;
        searchEditText.setEnabled(false);
        this.scanButton.setOnClickListener(new ClickDispatcher2(18, this));
        this.searchField.addTextChangedListener(new NumberTextWatcher(1, this));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlSwipeRefresh);
        this.refreshLayout = swipeRefreshLayout;
        PersonListView personListView = this.viewPresenter;
        // The refresh gesture goes to the presenter captured here; onPersonSaved stops the spinner
        // again.
        swipeRefreshLayout.setOnRefreshListener(new TaskListener(15, personListView));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A tag passed in the fragment arguments is handled as if it had been scanned: its id,
            // as formatted by Preconditions2.toHexString, goes through onAttachmentError to the
            // presenter's setPersonFilter.
            Tag tag = (Tag) bundle.getParcelable("android.nfc.extra.TAG");
            if (tag != null) {
                onAttachmentError(Preconditions2.toHexString(tag.getId()));
                // Fragment arguments outlive the view, so removing the tag keeps the same scan
                // from being handled again the next time bindViews runs.
                bundle.remove("android.nfc.extra.TAG");
            }
        }
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;
        this.tesManager = appComponent.connectivityProvider.get();
        this.notifier = appComponent.scannerProvider.get();
        this.analyticsHelper = appComponent.userProvider.get();
        this.tracker = appComponent.notifier.get();
        this.viewPresenter = (PersonListView) appServices.messageProvider.get();
        DataManager dataManager = appComponent.dataManagerProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_lss_start;
    }

    @Override
    public final void onPersonSaved() {
        // BrataTroPresenter calls this when a load succeeds and when it fails, so the spinner
        // always stops.
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPersonDeleted() {
        showErrorText(2131952316);
    }

    @Override
    public final void onPersonError() {
        showMessageId(2131952315);
    }

    @Override
    public final void onAttachmentError(String str) {
        // With BrataTroPresenter, the string is looked up as an RFID in the department: with no
        // match the view shows a message through hidePersonDetails, and with a match that person's
        // shift is opened.
        this.viewPresenter.setPersonFilter(str);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that onResume() adds.
        this.callbacks.removeListener(this);
    }

    @Override
    public final void onPersonLoaded() {
        this.messageShown = false;
        // 0 and 8 are View.VISIBLE and View.GONE: search, content, list and refresh layout are
        // shown and the progress bar is removed.
        this.searchField.setVisibility(0);
        this.contentView.setVisibility(0);
        this.personList.setVisibility(0);
        this.refreshLayout.setVisibility(0);
        this.loadingView.setVisibility(8);
    }

    @Override
    public final void onPersonChanged() {
        // Mirror of onPersonLoaded, so the progress bar is the only one of these views left
        // visible.
        this.messageShown = true;
        this.contentView.setVisibility(8);
        this.personList.setVisibility(8);
        this.searchField.setVisibility(8);
        this.refreshLayout.setVisibility(8);
        this.loadingView.setVisibility(0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With BrataTroPresenter, this first sets the scan button from whether a shift is ongoing,
        // then removes an unstarted shift that has no start time.
        this.callbacks.addListener(this);
        this.viewPresenter.refreshPersonList();
        this.viewPresenter.showPersonEmpty();
    }

    @Override
    public final void showPersonPhoto() {
        showMessageId(2131952111);
    }

    @Override
    public final void setPersonActive(boolean active) {
        // The scan button shows only while active; BrataTroPresenter passes whether an ongoing LSS
        // work shift exists.
        this.scanButton.setVisibility(active ? 0 : 8);
    }
}
