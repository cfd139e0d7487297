/*
 * Realm-stored missed alarm for a person, identified by SSN and name, with code, description and
 * time; Lombok supplies every accessor.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@SuppressWarnings("WeakerAccess")
public class MissedAlarmEntry extends RealmObject {
    private String PersonSSN;
    private String Code;
    private String TypeDescription;
    private Date Time;

    private String personName;
    private String ID;
}
