/*
 * Holds an immutable snapshot of one person, including contact, address, health, route and two
 * RFID values, copied from a Person model whose whole object is passed to PersonIdentifier.
 * AlarmRecord nests one of these, so the equals and hashCode defined here also decide alarm
 * equality. fieldValues gives the 14 fields in one order that equals, hashCode and toString share,
 * and toString's name list must follow that order.
 */
package se.dravavia.tesapp.data.record;


import java.util.Arrays;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

public final class PersonRecord {

    private final PersonIdentifier personIdentifier;
    private final String name;
    private final boolean hasCamera;
    private final String ssn;
    private final String zipCode;
    private final String city;
    private final String address;
    private final String alarmCode;
    private final String phoneNo;
    private final String mobilePhone;
    private final String healthInformation;
    private final String routeDescription;
    private final String rfid;
    private final String rfidSecond;

    /**
     * Stores each argument as given with no null checks; from passes values by position, so its
     * argument order must match this parameter order.
     */
    public PersonRecord(PersonIdentifier personIdentifier,
                        String name, boolean hasCamera,
                        String ssn,
                        String zipCode,
                        String city,
                        String address,
                        String alarmCode,
                        String phoneNo,
                        String mobilePhone,
                        String healthInformation,
                        String routeDescription,
                        String rfid,
                        String rfidSecond) {
        this.personIdentifier = personIdentifier;
        this.name = name;
        this.hasCamera = hasCamera;
        this.ssn = ssn;
        this.zipCode = zipCode;
        this.city = city;
        this.address = address;
        this.alarmCode = alarmCode;
        this.phoneNo = phoneNo;
        this.mobilePhone = mobilePhone;
        this.healthInformation = healthInformation;
        this.routeDescription = routeDescription;
        this.rfid = rfid;
        this.rfidSecond = rfidSecond;
    }

    /**
     * Needs a non-null person, because getters are called on it directly; AlarmRecord.from checks
     * for null before calling here.
     */
    public static PersonRecord from(Person person) {
        return new PersonRecord(
                new PersonIdentifier(person),
                person.getName(),
                person.isHasCamera(),
                person.getSSN(),
                person.getZipCode(),
                person.getCity(),
                person.getAddress(),
                person.getAlarmCode(),
                person.getPhoneNo(),
                person.getMobilePhone(),
                person.getHealthInformation(),
                person.getRouteDescription(),
                person.getRFID(),
                person.getRFIDSecond()
        );
    }

    /**
     * Builds a new array on each call, with hasCamera boxed; equals, hashCode and toString rely on
     * these element positions.
     */
    public final Object[] fieldValues() {
        return new Object[]{
                personIdentifier,
                name,
                hasCamera,
                ssn,
                zipCode,
                city,
                address,
                alarmCode,
                phoneNo,
                mobilePhone,
                healthInformation,
                routeDescription,
                rfid,
                rfidSecond
        };
    }

    public PersonIdentifier personIdentifier() {
        return personIdentifier;
    }

    public String name() {
        return name;
    }

    public boolean hasCamera() {
        return hasCamera;
    }

    public String ssn() {
        return ssn;
    }

    public String zipCode() {
        return zipCode;
    }

    public String city() {
        return city;
    }

    public String address() {
        return address;
    }

    public String alarmCode() {
        return alarmCode;
    }

    public String phoneNo() {
        return phoneNo;
    }

    public String mobilePhone() {
        return mobilePhone;
    }

    public String healthInformation() {
        return healthInformation;
    }

    public String routeDescription() {
        return routeDescription;
    }

    public String rfid() {
        return rfid;
    }

    public String rfidSecond() {
        return rfidSecond;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares all 14 fields pairwise with equals, null-safe per element, so two distinct
        // instances are equal when every field compares equal.
        return Arrays.equals(fieldValues(), ((PersonRecord) o).fieldValues());
    }

    @Override
    public final int hashCode() {
        // Equal records give equal arrays and share the class, so the hash agrees with equals;
        // AlarmRecord's hash takes this value in through Arrays.hashCode.
        return 31 * Arrays.hashCode(fieldValues()) + getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = fieldValues();
        String[] names = "personIdentifier;name;hasCamera;ssn;zipCode;city;address;alarmCode;phoneNo;mobilePhone;healthInformation;routeDescription;rfid;rfidSecond"
                .split(";");
        StringBuilder builder = new StringBuilder("PersonRecord[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                // Separators go only between pairs, giving PersonRecord[personIdentifier=...,
                // name=..., ..., rfidSecond=...].
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
