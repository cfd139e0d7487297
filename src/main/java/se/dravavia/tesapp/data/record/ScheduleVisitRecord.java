/*
 * Value record for a scheduled visit, holding its identifier, its first person's identifier and
 * its start time, built from a ScheduleVisit entity by from. equals, hashCode and toString all
 * read the same three fields in the same order.
 */
package se.dravavia.tesapp.data.record;

import java.util.Arrays;
import java.util.Date;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.models.ScheduleVisit;

public final class ScheduleVisitRecord {
    private final ScheduleVisitIdentifier identifier;
    private final PersonIdentifier person;
    private final Date startTime;

    public ScheduleVisitRecord(ScheduleVisitIdentifier identifier, PersonIdentifier person, Date startTime) {
        this.identifier = identifier;
        this.person = person;
        this.startTime = startTime;
    }

    public ScheduleVisitIdentifier identifier() { return this.identifier; }
    public PersonIdentifier person() { return this.person; }
    public Date startTime() { return this.startTime; }

    /**
     * Only the entity's first person is kept, while the visit identifier is built from the whole
     * entity.
     */
    public static ScheduleVisitRecord from(ScheduleVisit entity) {
        return new ScheduleVisitRecord(new ScheduleVisitIdentifier(entity), new PersonIdentifier(entity.getFirstPerson()), entity.getStartDateTime());
    }

    /**
     * Null-safe element equality is used, so two records whose start times are both null still
     * compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null || ScheduleVisitRecord.class != obj.getClass())
            return false;

        ScheduleVisitRecord other = (ScheduleVisitRecord) obj;
        return Arrays.equals(new Object[] { this.identifier, this.person, this.startTime },
                new Object[] { other.identifier, other.person, other.startTime });
    }

    /**
     * The result is Arrays.hashCode of the three fields times 31, plus the class hash, so equal
     * records always give equal hashes.
     */
    @Override
    public final int hashCode() {
        return (Arrays.hashCode(new Object[] { this.identifier, this.person, this.startTime }) * 31) +
                ScheduleVisitRecord.class.hashCode();
    }

    @Override
    public final String toString() {
        // Names must stay in the same order as the fields array below, giving output such as
        // ScheduleVisitRecord[identifier=…, person=…, startTime=…].
        String[] fieldNames = "identifier;person;startTime".length() == 0 ? new String[0] : "identifier;person;startTime".split(";");
        StringBuilder sb = new StringBuilder("ScheduleVisitRecord[");
        Object[] fields = new Object[] { this.identifier, this.person, this.startTime };
        for (int i = 0; i < fieldNames.length; i++) {
            sb.append(fieldNames[i]).append("=").append(fields[i]);
            if (i != fieldNames.length - 1) sb.append(", ");
        }
        return sb.append("]").toString();
    }
}
