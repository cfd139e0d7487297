/*
 * Services screen contract: open the services of a visit, supply the service list, and display it.
 */
package app.view;

import java.util.List;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Service;

/**
 * The presenter type is alarms.VisitListView, not app.view.VisitListView.
 */
public interface ServiceListView extends BaseView<alarms.VisitListView> {

    /**
     * The visit identifier selects which visit's services to open.
     */
    void openServices(VisitIdentifier visitIdentifier);

    void showServices();

    void setServices(List<Service> services);

}
