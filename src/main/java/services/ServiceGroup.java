package services;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.models.Service;

/**
 * A titled group of services in the service selection list, e.g. the granted services or the
 * services of one type ("Type / Sub type" when sorted by sub category).
 */
public final class ServiceGroup {
    public final String title;
    public final List<Service> services = new ArrayList<>();

    public ServiceGroup(String title) {
        this.title = title;
    }
}
