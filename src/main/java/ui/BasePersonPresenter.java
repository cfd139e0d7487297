/*
 * Presenter that loads a person's record by identifier and reports the person's name and inactive
 * state to the attached view. attachView must precede loadPerson, which asks the view to clear its
 * status whenever the person has a nonzero lock count. The refresh methods reopen the stored
 * person through personRepository.
 */
package ui;

import alarms.StatusView;

import app.navigation.AlarmInteractor;
import app.view.RefreshableView;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.PersonRecord;

/**
 * Presenter for a screen showing a single person.
 */
public abstract class BasePersonPresenter<T extends StatusView> implements RefreshableView<T> {
    public final AlarmInteractor personRepository;
    public final DataManager dataManager;

    public PersonRecord personRecord;
    public PersonIdentifier personId;
    public T view;

    public BasePersonPresenter(final AlarmInteractor personRepository, final DataManager dataManager) {
        this.personRepository = personRepository;
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(final alarms.BaseView view) {
        this.view = (T) view;
    }

    @Override
    public void showError() {
        view = null;
    }

    public void loadPerson(final PersonIdentifier identifier) {
        personId = identifier;
        // Cached together with the identifier, so that isInactive and the refresh methods use the
        // same person.
        personRecord = dataManager.getPersonRecords(personId);

        // Inactive is judged against the department that is current at load time.
        view.showStatus(personId.getName(), isInactive());

        // Any lock count above zero, for example 1, makes the view clear its status.
        if (dataManager.personTBDNLockCount(personId) > 0) {
            view.clearStatus();
        }
    }

    public boolean isInactive() {
        return dataManager.isPersonInactiveInDepartment(dataManager.getCurrentDepartment(), personId);
    }

    // region lifecycle

    @Override
    public final void hideRefreshing() {
        // Does nothing before the first loadPerson.
        if (personId != null) {
            personRepository.openPerson(personId);
        }
    }

    @Override
    public final void showRefreshing() {
        // Needs loadPerson to have set personId.
        personRepository.openPerson(personId);
    }

    // endregion
}
