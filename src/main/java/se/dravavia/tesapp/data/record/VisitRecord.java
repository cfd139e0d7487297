/*
 * Value record for a visit, holding its identifier, name, start and end dates, four status flags
 * and its persons as PersonRecords. from converts a Visit entity, turning each Person into a
 * record through PersonRecord.from. toValueArray fixes one field order that equals, hashCode and
 * toString all share, so a new field has to be added there and also to the toString name list.
 */
package se.dravavia.tesapp.data.record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Visit;

public final class VisitRecord {
    private final VisitIdentifier identifier;
    private final String visitName;
    private final Date startDate;
    private final Date endDate;
    private final boolean visitStarted;
    private final boolean groupedVisit;
    private final boolean visitStopped;
    private final boolean planned;
    private final List<PersonRecord> persons;

    public VisitRecord(VisitIdentifier identifier, String visitName, Date startDate, Date endDate, boolean visitStarted, boolean groupedVisit, boolean visitStopped, boolean planned, List<PersonRecord> persons) {
        this.identifier = identifier;
        this.visitName = visitName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.visitStarted = visitStarted;
        this.groupedVisit = groupedVisit;
        this.visitStopped = visitStopped;
        this.planned = planned;
        this.persons = persons;
    }

    public VisitIdentifier identifier() { return this.identifier; }
    public String visitName() { return this.visitName; }
    public Date startDate() { return this.startDate; }
    public Date endDate() { return this.endDate; }
    public boolean visitStarted() { return this.visitStarted; }
    public boolean groupedVisit() { return this.groupedVisit; }
    public boolean visitStopped() { return this.visitStopped; }
    public boolean planned() { return this.planned; }
    public List<PersonRecord> persons() { return this.persons; }

    /**
     * Persons are converted in the entity's iteration order, so getFirstPerson yields the record
     * of the entity's first listed person.
     */
    public static VisitRecord from(Visit entity) {
        List<PersonRecord> persons = new ArrayList<>();
        for (Person personEntity : entity.getPersons())
            persons.add(PersonRecord.from(personEntity));
        return new VisitRecord(new VisitIdentifier(entity.getID()), entity.getName(), entity.getStartDate(), entity.getEndDate(), entity.isVisitStarted(), entity.isGroupedVisit(), entity.isVisitStopped(), entity.isPlanned(), persons);
    }

    /**
     * Booleans are boxed here, and persons is later compared with List equality, element by
     * element and in order.
     */
    private Object[] toValueArray() {
        return new Object[] { identifier, visitName, startDate, endDate, visitStarted, groupedVisit, visitStopped, planned, persons };
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or any other class gives false; otherwise all nine values must match, including the
        // persons list in the same order.
        return !(obj == null || VisitRecord.class != obj.getClass()) && Arrays.equals(this.toValueArray(), ((VisitRecord) obj).toValueArray());
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of the nine values, times 31, plus the class hash, so equal records give
        // equal hashes.
        return (Arrays.hashCode(this.toValueArray()) * 31) +
                VisitRecord.class.hashCode();
    }

    @Override
    public final String toString() {
        // Names must line up one-to-one with toValueArray; extra names would read past the end of
        // the fields array.
        String[] fieldNames = "identifier;visitName;startDate;endDate;visitStarted;groupedVisit;visitStopped;planned;persons".length() == 0 ? new String[0] : "identifier;visitName;startDate;endDate;visitStarted;groupedVisit;visitStopped;planned;persons".split(";");
        StringBuilder sb = new StringBuilder("VisitRecord[");
        Object[] fields = this.toValueArray();
        for (int i = 0; i < fieldNames.length; i++) {
            sb.append(fieldNames[i]).append("=").append(fields[i]);
            if (i != fieldNames.length - 1) sb.append(", ");
        }
        return sb.append("]").toString();
    }

    /**
     * Fetches the first person (or null if not existing).
     */
    public PersonRecord getFirstPerson(){
        // Both a null and an empty persons list give null, so callers must check the result.
        return persons != null && !persons.isEmpty() ? persons.get(0) : null;
    }

    /**
     * Unlike visitName(), this never returns null, because a missing name becomes the empty
     * string.
     */
    public String getVisitName() {
        if (visitName == null)
            return "";

        return visitName;
    }
}
