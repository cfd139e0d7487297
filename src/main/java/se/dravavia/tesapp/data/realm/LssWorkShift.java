/*
 * Realm-persisted work shift for one Person: start and stop times with their verification strings,
 * a department, done and time-changed flags, and a list of LssShift entries. Each new instance
 * gets a random UUID string as its primary key, which setId can replace. The class has no logic
 * beyond plain getters and setters.
 */
package se.dravavia.tesapp.data.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Person;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class LssWorkShift extends RealmObject {
    // Primary key, so ids must stay unique within one Realm when setId overrides the generated
    // value.
    @PrimaryKey
    private String id;
    private Date start;
    private Date stop;
    private String startVerification;
    private String stopVerification;
    private String department;
    // Both flags are false until their setters run.
    private boolean done;
    private boolean timeChanged;
    // On a new unmanaged object this is null until setShifts is called.
    private RealmList<LssShift> shifts;
    // Link to a Person object; null when unset.
    private Person person;

    // Realm needs a public no-argument constructor; this one also assigns a fresh random UUID, so
    // each new object has a distinct key before it is stored.
    public LssWorkShift() {
        id = UUID.randomUUID().toString();
    }

    public String getDepartment() {
        return department;
    }

    public String getId() {
        return id;
    }

    public Person getPerson() {
        return person;
    }

    public RealmList<LssShift> getShifts() {
        return shifts;
    }

    public Date getStart() {
        return start;
    }

    public String getStartVerification() {
        return startVerification;
    }

    public Date getStop() {
        return stop;
    }

    public String getStopVerification() {
        return stopVerification;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setShifts(RealmList<LssShift> shifts) {
        this.shifts = shifts;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setStartVerification(String startVerification) {
        this.startVerification = startVerification;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public void setStopVerification(String stopVerification) {
        this.stopVerification = stopVerification;
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }
}
