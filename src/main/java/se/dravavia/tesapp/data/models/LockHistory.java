/*
 * Realm-persisted log entry for one lock event. The full constructor takes a LockInfo, the acting
 * Person and the event's codes, stamps the current time and copies the lock's description and
 * location. Every instance gets a random UUID id from the no-argument constructor, which the full
 * constructor calls first.
 */
package se.dravavia.tesapp.data.models;

import lock.bluetooth.ErrorCode;

import io.realm.RealmObject;

import java.util.Date;
import java.util.UUID;

public class LockHistory extends RealmObject {

    private String Id;

    private Date Date;

    private short Event;

    private short Result;

    private short LockResultCode;

    /**
     * Holds an ErrorCode ordinal. A value of 0 means either that no fail code was given or that
     * the first ErrorCode constant was given, and the two cannot be told apart.
     */
    private int LockActionFailCode;

    private String location;

    private String lockDesc;

    private Person person;

    public LockHistory() {
        Id = UUID.randomUUID().toString();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public short getEvent() {
        return Event;
    }

    public void setEvent(short event) {
        Event = event;
    }

    public short getResult() {
        return Result;
    }

    public void setResult(short result) {
        Result = result;
    }

    public short getLockResultCode() {
        return LockResultCode;
    }

    public void setLockResultCode(short lockResultCode) {
        LockResultCode = lockResultCode;
    }

    public String getLockDesc() {
        return lockDesc;
    }

    public void setLockDesc(String lockDesc) {
        this.lockDesc = lockDesc;
    }

    public LockHistory(LockInfo lockInfo, Person person, short event, short result
            , ErrorCode failCode, Short lockResultCode) {
        this();
        Date = new Date();
        // Takes the description and location strings that lockInfo holds now, so later changes to
        // lockInfo do not alter this entry.
        lockDesc = lockInfo.getDescription();
        this.person = person;
        Event = event;
        Result = result;
        // A null result code is stored as 0, the same as an explicit 0.
        LockResultCode = lockResultCode == null ? 0 : lockResultCode;
        location = lockInfo.getLocation();
        if (failCode != null) {
            LockActionFailCode = failCode.ordinal();
        }

    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }


    public int getLockActionFailCode() {
        return LockActionFailCode;
    }

    public void setLockActionFailCode(int lockActionFailCode) {
        LockActionFailCode = lockActionFailCode;
    }

    public String getLocation() {
        return location;
    }
}
