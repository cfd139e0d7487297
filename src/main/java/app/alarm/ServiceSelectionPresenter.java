/*
 * Presenter for the service picker of one visit. openServices loads the visit, collects the
 * service IDs of its planned actions and passes grouped services to the view. setServices turns
 * the chosen services into action changes on that visit, saves them and navigates back. Both
 * methods call the attached view, and setServices uses the visit stored by openServices, so
 * attachView and then openServices must run first.
 */
package app.alarm;

import app.view.ServiceListView;

import alarms.VisitListView;
import alarms.BaseView;

import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmQuery;

import app.workflow.ServiceGrouper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import services.ServiceGroup;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.Visit;

import app.navigation.AlarmInteractor;

public final class ServiceSelectionPresenter implements ServiceListView {

    public Visit visit;
    public VisitListView view;
    public AlarmInteractor router;
    public DataManager dataManager;
    public ServiceGrouper serviceFinder;


    public void attachView(BaseView baseView) {
        this.view = (VisitListView)baseView;
    }

    public final void close() {
        this.view = (VisitListView)null;
    }

    public final void openServices(VisitIdentifier identifier) {

        final LinkedList identifiers = new LinkedList();
        ActionDispatcher readFunc = new ActionDispatcher(0, this, identifier);
        this.visit = (Visit)this.dataManager.readValueFromRealm(readFunc);

        Iterator it = this.visit.getActions().iterator();

        while (it.hasNext()) {
            Action action = (Action)it.next();
            // Only planned actions contribute service IDs to the grouping.
            if (action.isPlanned()) {
                identifiers.add(action.getServiceID());
            }
        }

        // A grouped visit passes no person; otherwise the visit's first person is used, which
        // needs a non-empty person list.
        Person person = this.visit.isGroupedVisit() ? (Person)null : (Person)this.visit.getPersons().get(0);
        RealmList<Action> actions = this.visit.getActions();
        ArrayList<ServiceGroup> serviceGroups = this.serviceFinder.groupServices(person, identifiers);
        // No groups leads to showVisits; otherwise the view gets the groups together with the
        // visit's action list.
        if (serviceGroups.size() == 0) {
            this.view.showVisits();
        } else {
            this.view.showVisitResults(serviceGroups, actions);
        }
    }

    public final void setServices(List<Service> services) {
        // An empty selection saves nothing and does not navigate; it only shows the view's
        // message.
        if (services.size() == 0) {
            this.view.hideVisits();
        } else {
            final LinkedList actionsToAdd = new LinkedList();
            final LinkedList actionsToRemove = new LinkedList();
            Iterator actionIterator = this.visit.getActions().iterator();

            // unplanned actions whose service is no longer selected get removed
            while(actionIterator.hasNext()) {
                Action action = (Action)actionIterator.next();
                // Planned actions are never removed here, even when their service is no longer
                // selected.
                if (!action.isPlanned()) {
                    boolean isPlanned = false;
                    Iterator serviceIterator = services.iterator();

                    while(serviceIterator.hasNext()) {
                        Service s = (Service)serviceIterator.next();
                        if (s.getId().equals(action.getServiceID())) {
                            isPlanned = true;
                            break;
                        }
                    }

                    if (!isPlanned) {
                        actionsToRemove.add(action);
                    }
                }
            }

            // selected services without an action on the visit get a new one
            Iterator serviceIterator = services.iterator();
            while(serviceIterator.hasNext()) {
                Service s = (Service)serviceIterator.next();
                // Each selected service is looked up by exact, case-sensitive ServiceID among all
                // of the visit's actions, planned or not.
                RealmQuery query = this.visit.getActions().where();
                query.equalTo("ServiceID", s.getId(), Case.SENSITIVE);
                if (query.count() == 0L) {
                    actionsToAdd.add(new Action(s));
                }
            }

            Visit visit = this.visit;
            DataManager manager = this.dataManager;

            // Example: with actions for s1 (planned) and for s2 and s3 (unplanned), selecting s1,
            // s3 and s4 removes the s2 action and adds one for s4. Removal runs before the save.
            manager.removeActionsFromVisit(visit, actionsToRemove);
            manager.saveVisit(this.visit, actionsToAdd);
            this.router.navigateBack();
        }
    }

    public void showContent() {
        // Not applicable
    }

    public void showError() {
    }

    public final void showServices() {
        // Leaves the screen without saving anything.
        this.router.navigateBack();
    }

}
