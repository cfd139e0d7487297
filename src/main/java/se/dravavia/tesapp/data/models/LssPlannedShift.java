/*
 * Realm-stored planned shift with start, end and type text. Realm fills persons with every Person
 * whose LssSchedule field links to this shift.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

public class LssPlannedShift extends RealmObject {
    @Getter @Setter private Date From;
    @Getter @Setter private Date To;
    @Getter @Setter private String Type;

    @LinkingObjects("LssSchedule")
    private final RealmResults<Person> persons = null;
}
