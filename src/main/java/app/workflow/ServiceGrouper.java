/*
 * Builds the list of service groups for a person. Services granted to the person form one group,
 * titled with the department GUID, at the front. Unless the person is limited to granted services,
 * more services from DataManager are grouped by type, or by type and subtype, and appended in
 * sorted order. The settings, dataManager and departmentGuid fields are read here but set from
 * outside.
 */
package app.workflow;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.bundle.StringUtils;
import services.ServiceGroup;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Service;
import sorting.GroupComparator;

public final class ServiceGrouper {
    public ApplicationSettings settings;
    public DataManager dataManager;
    public String departmentGuid;

    public final ArrayList groupServices(Person person, LinkedList linkedList) {
        AbstractList serviceIds = linkedList;
        DataManager dataManager = this.dataManager;
        // The original list, possibly null, goes to getGrantedServices; a null list is replaced
        // only afterwards.
        List<Service> users = dataManager.getGrantedServices(person, linkedList);
        ArrayList list = new ArrayList();

        if (linkedList == null) {
            serviceIds = new ArrayList();
        }

        if (users != null && users.size() > 0) { // faz grupo dos serviços
            ServiceGroup grantedServices = new ServiceGroup(this.departmentGuid);
            Iterator grantedIterator = users.iterator();

            while (grantedIterator.hasNext()) {
                Service grantedService = (Service) grantedIterator.next();
                grantedServices.services.add(grantedService);
                // Granted IDs are appended to the passed list itself when one was given, so the
                // caller sees it grow, and the grown list is then passed to getServices.
                serviceIds.add(grantedService.getId());
            }

            // Inserting at index 0 and sorting only the other groups keeps the granted group
            // first.
            list.add(0, grantedServices);
        }

        if (person == null || !person.isShowOnlyGrantedServices()) {
            List<Service> services = dataManager.getServices(serviceIds);
            ArrayList groups = new ArrayList();
            Iterator serviceIterator = services.iterator();

            while (serviceIterator.hasNext()) {
                Service service = (Service) serviceIterator.next();
                String name = service.getType();
                String breadCrumb;
                // Services without a type are left out of every group.
                if (name == null) {
                    continue;
                }

                if (this.settings.getSortBySubCategory()) { // faz concatenação de categoria e sub categoria
                    // With subcategory sorting, type "Care" and subtype "Night" give the title
                    // "Care / Night"; without it, the title is just "Care". Services with the same
                    // title share one group.
                    breadCrumb = StringUtils.concatToBuilder(name, " / ").append(service.getSubType()).toString();
                } else {
                    breadCrumb = name;
                }

                ServiceGroup serviceGroup = null;
                Iterator iterator = groups.iterator();

                while (iterator.hasNext()) {
                    ServiceGroup group = (ServiceGroup) iterator.next();
                    if (group.title.equals(breadCrumb)) {
                        serviceGroup = group;
                    }
                }

                if (serviceGroup == null) {
                    serviceGroup = new ServiceGroup(breadCrumb);
                    groups.add(serviceGroup);
                }

                serviceGroup.services.add(service);
            }

            GroupComparator comparator = new GroupComparator(2);
            Collections.sort(groups, comparator);
            list.addAll(groups);
        }

        return list;
    }
}
