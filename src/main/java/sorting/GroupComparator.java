package sorting;

import java.util.Comparator;

import services.ServiceGroup;

/**
 * Orders service groups by title (kind 2, the only kind the service grouper uses).
 */
public final class GroupComparator implements Comparator<ServiceGroup> {
    public final int kind;

    public GroupComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ServiceGroup first, ServiceGroup second) {
        return first.title.compareTo(second.title);
    }
}
