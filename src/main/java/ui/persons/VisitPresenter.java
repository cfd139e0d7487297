package ui.persons;

import alarms.PersonPickerView;
import app.model.AlarmSettingsGroup.AlarmSettings;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.ui2.MainThreadHandler;
import app.view.PersonDetailView;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.FirmwareController;
import app.workflow.LocationSettingsChecker;
import app.workflow.PermissionChecker;
import filter.PersonFilterItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.RealmResults;
import java.util.List;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.domain.Dm80Feature;

/**
 * Presenter of the person list: shows the department's persons from the store, reloads them from
 * the server on refresh and opens a person when one is picked.
 */
public final class VisitPresenter implements PersonDetailView {
    public final MainThreadHandler handler;
    public final AlarmInteractor navigator;
    public final DataManager dataManager;
    public final AppPreferences preferences;
    public final PermissionChecker permissions;
    public final VisitNavigator visitNavigator;
    public final FirmwareController departmentLoader;
    public final FeatureSettings features;
    public final LocationSettingsChecker locationChecker;

    public PersonPickerView view;
    public Disposable refreshSubscription;

    public VisitPresenter(MainThreadHandler handler, AlarmInteractor navigator, DataManager dataManager,
                          AppPreferences preferences, PermissionChecker permissions, VisitNavigator visitNavigator,
                          FirmwareController departmentLoader, FeatureSettings features,
                          LocationSettingsChecker locationChecker) {
        this.handler = handler;
        this.navigator = navigator;
        this.dataManager = dataManager;
        this.preferences = preferences;
        this.permissions = permissions;
        this.visitNavigator = visitNavigator;
        this.departmentLoader = departmentLoader;
        this.features = features;
        this.locationChecker = locationChecker;
    }

    @Override
    public final void attachView(alarms.BaseView baseView) {
        view = (PersonPickerView) baseView;
    }

    @Override
    public final void showContent() {
        showPersons();
    }

    /** Pull to refresh: the department's persons are loaded again from the server. */
    @Override
    public final void refresh() {
        dispose();
        DepartmentIdentifier department = dataManager.getCurrentDepartment();
        if (department == null) {
            view.onRefreshError();
            return;
        }
        refreshSubscription = departmentLoader.loadDepartmentFirmware(department)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshed, error -> {
                    if (view != null) {
                        view.onRefreshError();
                    }
                });
    }

    private void onRefreshed() {
        if (view == null) {
            return;
        }
        view.onRefreshDone();
        showPersons();
        // Missed alarms are offered once the fresh data is in.
        new RefreshListener(this).run();
    }

    private void showPersons() {
        if (view == null) {
            return;
        }
        RealmResults<Person> persons = (RealmResults<Person>) dataManager.readValueFromRealm(new PersonListReader(this, false));
        // The inactive persons of the department are marked in the list.
        List<Person> inactives = (List<Person>) dataManager.readValueFromRealm(new ActionCallback(this, ActionCallback.PERSON_DETAIL));
        if (persons.isEmpty()) {
            view.onRefreshStart();
        }
        view.showPersonPicker(persons, inactives, features.dm80Features.contains(Dm80Feature.OrderCustomersByLastName));
        view.hideRefreshIndicator();
    }

    @Override
    public final void showPerson(PersonIdentifier personIdentifier) {
        navigator.openPerson(personIdentifier);
    }

    @Override
    public final void hideLoading() {
        view.hideRefreshIndicator();
    }

    @Override
    public final void showAlarmSettings(AlarmSettings alarmSettings) {
        // The person list shows no alarm settings.
    }

    /** ALL is the popup's only filter, so every person of the department is shown again. */
    @Override
    public final void setFilter(PersonFilterItem.FilterType type) {
        showPersons();
    }

    @Override
    public final void showError() {
        // Detaches the view; attachView sets it again.
        view = null;
    }

    @Override
    public final void close() {
        dispose();
    }

    private void dispose() {
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
    }
}
