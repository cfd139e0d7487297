/*
 * Holds an immutable snapshot of one alarm. The static from method copies each value out of an
 * Alarm model, wraps its ID in an AlarmIdentifier and wraps its person, when present, in a
 * PersonRecord. fieldValues lists the 28 fields in one fixed order, and equals, hashCode and
 * toString all work from that array, so two records are equal exactly when every field compares
 * equal, including the nested PersonRecord. The name list in toString must keep the same order and
 * length as fieldValues, so adding, removing or reordering a field means editing the constructor,
 * from, fieldValues and that name list together.
 */
package se.dravavia.tesapp.data.record;


import java.util.Arrays;
import java.util.Date;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmState;

public final class AlarmRecord {

    private final AlarmIdentifier alarmIdentifier;
    private final AlarmStatus status;
    private final int priority;
    private final boolean isSwiped;
    private final String personName;
    private final String code;
    private final String ssn;
    private final String description;
    private final String color;
    private final Date timeReceived;
    private final String departmentName;
    private final String responsePerson;
    private final String indoorPositionName;
    private final String dm80Uuid;
    private final boolean isRequiredPresence;
    /**
     * Null when the source alarm had no person; getPersonId checks for this before reading through
     * it.
     */
    private final PersonRecord personRecord;
    private final long timeReceivedInApp;
    private final Date timeAcknowledged;
    private final Date timePresence;
    private final boolean requiresReason;
    private final boolean requiresAction;
    private final AlarmState state;
    private final String lastKnownIndoorPosition;
    private final String lastKnownGeoCoordinates;
    private final String reasonId;
    private final String presenceVerification;
    private final String geoCoordinates;
    private final String geoAccuracy;

    /**
     * Stores each argument as given with no checks, so any reference field may be null; from
     * passes values by position, so its argument order must match this parameter order.
     */
    public AlarmRecord(AlarmIdentifier alarmIdentifier,
                       AlarmStatus status,
                       int priority,
                       boolean isSwiped,
                       String personName,
                       String code,
                       String ssn,
                       String description,
                       String color,
                       Date timeReceived,
                       String departmentName,
                       String responsePerson,
                       String indoorPositionName,
                       String dm80Uuid,
                       boolean isRequiredPresence,
                       PersonRecord personRecord,
                       long timeReceivedInApp,
                       Date timeAcknowledged,
                       Date timePresence,
                       boolean requiresReason,
                       boolean requiresAction,
                       AlarmState state,
                       String lastKnownIndoorPosition,
                       String lastKnownGeoCoordinates,
                       String reasonId,
                       String presenceVerification,
                       String geoCoordinates,
                       String geoAccuracy) {
        this.alarmIdentifier = alarmIdentifier;
        this.status = status;
        this.priority = priority;
        this.isSwiped = isSwiped;
        this.personName = personName;
        this.code = code;
        this.ssn = ssn;
        this.description = description;
        this.color = color;
        this.timeReceived = timeReceived;
        this.departmentName = departmentName;
        this.responsePerson = responsePerson;
        this.indoorPositionName = indoorPositionName;
        this.dm80Uuid = dm80Uuid;
        this.isRequiredPresence = isRequiredPresence;
        this.personRecord = personRecord;
        this.timeReceivedInApp = timeReceivedInApp;
        this.timeAcknowledged = timeAcknowledged;
        this.timePresence = timePresence;
        this.requiresReason = requiresReason;
        this.requiresAction = requiresAction;
        this.state = state;
        this.lastKnownIndoorPosition = lastKnownIndoorPosition;
        this.lastKnownGeoCoordinates = lastKnownGeoCoordinates;
        this.reasonId = reasonId;
        this.presenceVerification = presenceVerification;
        this.geoCoordinates = geoCoordinates;
        this.geoAccuracy = geoAccuracy;
    }

    /**
     * The type description becomes description. A null person gives a null personRecord, because
     * PersonRecord.from calls getters on its argument and would fail on null.
     */
    public static AlarmRecord from(Alarm alarm) {
        PersonRecord personRecord =
                alarm.getPerson() != null ? PersonRecord.from(alarm.getPerson()) : null;
        return new AlarmRecord(
                new AlarmIdentifier(alarm.getID()),
                alarm.getStatus(),
                alarm.getPriority(),
                alarm.isSwiped(),
                alarm.getPersonName(),
                alarm.getCode(),
                alarm.getSSN(),
                alarm.getTypeDescription(),
                alarm.getColor(),
                alarm.getTimeReceived(),
                alarm.getDepartmentName(),
                alarm.getResponsePerson(),
                alarm.getIndoorPositionName(),
                alarm.getDm80Uuid(),
                alarm.isRequiresPresence(),
                personRecord,
                alarm.getTimeReceivedInApp(),
                alarm.getTimeAcknowledged(),
                alarm.getTimePresence(),
                alarm.isRequiresReason(),
                alarm.isRequiresAction(),
                alarm.getState(),
                alarm.getLastKnownIndoorPosition(),
                alarm.getLastKnownGeoCoordinates(),
                alarm.getReasonId(),
                alarm.getPresenceVerification(),
                alarm.getGeoCoordinates(),
                alarm.getGeoAccuracy()
        );
    }

    /**
     * Builds a new array on each call, with primitives boxed (priority as Integer,
     * timeReceivedInApp as Long), so changing the array does not change the record; equals,
     * hashCode and toString index into this element order.
     */
    public final Object[] fieldValues() {
        return new Object[]{
                alarmIdentifier,
                status,
                priority,
                isSwiped,
                personName,
                code,
                ssn,
                description,
                color,
                timeReceived,
                departmentName,
                responsePerson,
                indoorPositionName,
                dm80Uuid,
                isRequiredPresence,
                personRecord,
                timeReceivedInApp,
                timeAcknowledged,
                timePresence,
                requiresReason,
                requiresAction,
                state,
                lastKnownIndoorPosition,
                lastKnownGeoCoordinates,
                reasonId,
                presenceVerification,
                geoCoordinates,
                geoAccuracy
        };
    }

    public AlarmIdentifier alarmIdentifier() {
        return alarmIdentifier;
    }

    public AlarmStatus status() {
        return status;
    }

    public int priority() {
        return priority;
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public String personName() {
        return personName;
    }

    public String code() {
        return code;
    }

    public String ssn() {
        return ssn;
    }

    public String description() {
        return description;
    }

    public String color() {
        return color;
    }

    public Date timeReceived() {
        return timeReceived;
    }

    public String departmentName() {
        return departmentName;
    }

    public String responsePerson() {
        return responsePerson;
    }

    public String indoorPositionName() {
        return indoorPositionName;
    }

    public String dm80Uuid() {
        return dm80Uuid;
    }

    public boolean isRequiredPresence() {
        return isRequiredPresence;
    }

    public PersonRecord personRecord() {
        return personRecord;
    }

    public long timeReceivedInApp() {
        return timeReceivedInApp;
    }

    public Date timeAcknowledged() {
        return timeAcknowledged;
    }

    public Date timePresence() {
        return timePresence;
    }

    public boolean requiresReason() {
        return requiresReason;
    }

    public boolean requiresAction() {
        return requiresAction;
    }

    public AlarmState state() {
        return state;
    }

    public String lastKnownIndoorPosition() {
        return lastKnownIndoorPosition;
    }

    public String lastKnownGeoCoordinates() {
        return lastKnownGeoCoordinates;
    }

    public String reasonId() {
        return reasonId;
    }

    public String presenceVerification() {
        return presenceVerification;
    }

    public String geoCoordinates() {
        return geoCoordinates;
    }

    public String geoAccuracy() {
        return geoAccuracy;
    }

    /**
     * Reads the ID through the nested record's identifier and returns null instead of throwing
     * when the alarm has no person.
     */
    public String getPersonId() {
        return personRecord != null ? personRecord.personIdentifier().getIdentifier() : null;
    }

    /**
     * Falls back to the code only when personName is the empty string, and personName must not be
     * null because isEmpty is called on it directly. For example, personName "" with code "A12"
     * gives "A12", while personName "X" gives "X" whatever the code.
     */
    public String getPersonNameOrCode() {
        return personName.isEmpty() ? code : personName;
    }

    @Override
    public final boolean equals(Object o) {
        // The class is final, so the getClass comparison acts as an instanceof test; null and
        // other types are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Arrays.equals compares element by element with equals and treats two nulls as equal, so
        // boxed primitives match by value, Dates by their time value and personRecord through
        // PersonRecord.equals.
        return Arrays.equals(fieldValues(), ((AlarmRecord) o).fieldValues());
    }

    @Override
    public final int hashCode() {
        // Equal records have equal field arrays and the same class, so they always get the same
        // hash, which keeps hashCode consistent with equals.
        return 31 * Arrays.hashCode(fieldValues()) + getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = fieldValues();
        // These 28 names pair with fieldValues by index, so values[i] is printed under names[i]. A
        // change in order would mislabel fields, and a shorter value array would throw
        // ArrayIndexOutOfBoundsException.
        String[] names = "alarmIdentifier;status;priority;isSwiped;personName;code;ssn;description;color;timeReceived;departmentName;responsePerson;indoorPositionName;dm80Uuid;isRequiredPresence;personRecord;timeReceivedInApp;timeAcknowledged;timePresence;requiresReason;requiresAction;state;lastKnownIndoorPosition;lastKnownGeoCoordinates;reasonId;presenceVerification;geoCoordinates;geoAccuracy"
                .split(";");
        StringBuilder builder = new StringBuilder("AlarmRecord[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // Skips the separator after the last pair, giving AlarmRecord[alarmIdentifier=...,
            // status=..., ..., geoAccuracy=...], with null fields printed as null.
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

}
