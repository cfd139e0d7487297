package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.UUID;

@Getter
@Setter
@SuppressWarnings("WeakerAccess")
public class NextPlannedVisitInfo extends RealmObject {
    // The date
    private Date DateTime;
    // Name of the personnel
    private String Personnel;
    // Name of the visit
    private String VisitName;
    // Unique id, generated on creation
    private String ID;

    /**
     * Each new instance gets a random UUID, so equal content never shares an ID.
     */
    public NextPlannedVisitInfo(){
        this.ID = UUID.randomUUID().toString();

    }

    @Deprecated
    public String getID() {
        return ID;
    }
}
