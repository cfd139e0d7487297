package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * A note written about a person.
 */

@Getter
@Setter
@SuppressWarnings("WeakerAccess")
public class Note extends RealmObject {
    // Id of the person
    private String personId;
    // The actual note
    private String Text;
    // The time it was added
    private Date Time;
    // The name of personnel who added the note
   private String Personnel;
   /**
    * A plain field, not Realm's annotation, so Realm does not enforce uniqueness here.
    */
   private String PrimaryKey;
}
