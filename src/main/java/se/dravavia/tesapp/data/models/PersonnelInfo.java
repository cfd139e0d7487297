/*
 * Realm-persisted shift record keyed by the shift start time, exposed as id through getId/setId.
 * It holds the actual work start and stop dates for that shift.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class PersonnelInfo extends RealmObject {

    @PrimaryKey
    private long startTime; // Start of shift
    private Date workStart;
    private Date workStop;

    public PersonnelInfo() {
    }

    /**
     * Returns the startTime key under the name id.
     */
    public long getId() {
        return startTime;
    }

    public void setId(long id) {
        this.startTime = id;
    }

    public Date getWorkStart() {
        return workStart;
    }

    public void setWorkStart(Date workStart) {
        this.workStart = workStart;
    }

    public Date getWorkStop() {
        return workStop;
    }

    public void setWorkStop(Date workStop) {
        this.workStop = workStop;
    }
}
