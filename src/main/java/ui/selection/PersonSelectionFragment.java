/*
 * Modal screen for choosing the persons of a visit. setAdapter2 fills the base fields and the
 * presenter from the dependency component. bindViews wires the title, list, cancel, confirm and
 * search views. loadData reads the visit id argument and asks the presenter to open that visit.
 * The presenter answers through showPersons, which merges the preselected identifiers into
 * selectedPersons, builds the adapter over that same list and refreshes the title count.
 */
package ui.selection;

import app.callbacks.CallbackClickListener;
import app.callbacks.DialogClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.VisitListView;

import alarms.PersonListView;

import app.di.AppComponent;
import app.di.AppServices;

import ui.BaseStatefulFragment;

import app.alarm.SearchTextWatcher;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.views.TitleBar;
import se.dravavia.tesapp.views.widgets.SearchEditText;

public class PersonSelectionFragment extends BaseStatefulFragment<VisitListView, PersonListView> implements PersonListView {

    /**
     * Shared with PersonAdapter; its size is the count shown in the title.
     */
    public final ArrayList selectedPersons = new ArrayList<PersonIdentifier>();
    public RecyclerView recyclerView;
    public PersonAdapter adapter;
    public TitleBar titleBar;
    public SearchEditText searchEdit;

    public final boolean isModal() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return "Person Selection";
    }

    @Override
    public final void bindViews(View contentView) {
        titleBar = contentView.findViewById(R.id.person_select_title);
        recyclerView = contentView.findViewById(R.id.person_select_recycler_view);

        Button cancelButton = contentView.findViewById(R.id.person_select_cancel_button);
        cancelButton.setOnClickListener(new CallbackClickListener(11,this));

        Button confirmButton = contentView.findViewById(R.id.person_select_confirm_button);
        confirmButton.setOnClickListener(new DialogClickListener(5,this));

        // Runs before any data arrives, so the title first shows a count of 0.
        updateTitle();

        searchEdit = contentView.findViewById(R.id.person_select_search);
        // Enabled here and again in showPersons after the list is bound.
        searchEdit.setEnabled(true);
        searchEdit.addTextChangedListener(new SearchTextWatcher(1,this));
    }

    @Override
    public final void setAdapter2(AppServices component) {
        // Each base-class field is filled from one of the parent component's providers.
        AppComponent app = component.parent;
        tesManager = app.connectivityProvider.get();
        notifier = app.scannerProvider.get();
        analyticsHelper = app.userProvider.get();
        tracker = app.notifier.get();
        // The visit persons presenter (PresenterProvider kind 0).
        viewPresenter = (VisitListView) (Object) component.licenseProvider.get();
        DataManager manager = app.dataManagerProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.person_select_fragment;
    }

    public final void updateTitle() {
        // With three identifiers selected, String.format fills the resource's placeholder with 3.
        titleBar.setTitle(String.format(getString(R.string.person_select_nof_items), selectedPersons.size()));
    }

    @Override
    public final void showPersons(RealmResults<Person> result, List<PersonIdentifier> selected, RealmList<Person> placeholderPersons) {
        // Appends the presenter's preselected identifiers to the shared list; the list is not
        // cleared first.
        selectedPersons.addAll(selected);

        // showPersonDate is true only for users holding the CameraViewer role.
        adapter = new PersonAdapter(getHostActivity(), result, selectedPersons, placeholderPersons, analyticsHelper.hasRole(RoleType.CameraViewer), this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
        mLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);

        updateTitle();

        searchEdit.setEnabled(true);
    }


    @Override
    public final void loadData() {
        Bundle args = getArguments();
        // The caller must supply arguments holding a parcelable under "visit_id"; getArguments()
        // returns null when none were set, which would throw here.
        final VisitIdentifier visitIdentifier = args.getParcelable("visit_id");

        // The presenter reads and calls showPersons synchronously, so the views from bindViews
        // must already exist.
        viewPresenter.openVisit(visitIdentifier);
    }

}
