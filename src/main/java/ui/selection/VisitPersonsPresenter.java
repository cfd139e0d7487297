/*
 * Presenter for choosing a visit's persons, and attachView must run before openVisit. openVisit
 * stores the visit, reads the person results and the inactives list through DataManager callbacks,
 * fetches the preselected identifiers and passes all three to the view. showVisits saves the
 * chosen persons for the stored visit and navigates back, while showEmptyVisits only navigates
 * back.
 */
package ui.selection;

import app.callbacks.CallbackAdapter2;

import app.view.VisitListView;

import alarms.PersonListView;
import alarms.BaseView;

import app.navigation.AlarmInteractor;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;

public final class VisitPersonsPresenter implements VisitListView{

    public final DataManager dataManager;
    public final AlarmInteractor router;
    public PersonListView view;
    public VisitIdentifier visit;

    public VisitPersonsPresenter(AlarmInteractor router, DataManager dataManager) {
        this.dataManager = dataManager;
        this.router = router;
    }

    @Override
    public void attachView(alarms.BaseView baseView) {
        this.view = ( PersonListView ) baseView;
    }


    @Override
    public void showVisits(ArrayList visits) {
        // Uses the visit stored by openVisit, which is null until that call.
        dataManager.saveVisitPersons(visit, visits);
        router.navigateBack();
    }

    @Override
    public void showEmptyVisits() {
        router.navigateBack();
    }

    @Override
    public void showError() {
        // After this, openVisit throws a NullPointerException until attachView is called again.
        view = null;
    }

    @Override
    public void close() {


    }

    @Override
    public void showContent() {

    }

    @Override
    public void openVisit(VisitIdentifier visitIdentifier) {
        this.visit = visitIdentifier;
        CallbackAdapter2 callback = new CallbackAdapter2(7, this);
        RealmResults results = (RealmResults) dataManager.readValueFromRealm(callback);
        // Kind 0 makes the reader return manager.getInactives for the Realm.
        RealmList persons = (RealmList) dataManager.readValueFromRealm(new RealmReader(dataManager, 0));

        List<PersonIdentifier> preselected = dataManager.getPersonListForVisit(visitIdentifier);

        view.showPersons(results, preselected, persons);
    }
}
