/*
 * Realm-persisted record of a personnel entry with public fields and plain accessors. A new record
 * starts with count and flags set to -1 rather than 0, while the other numeric fields start at 0
 * and the strings at null.
 */
package app.sync;

import io.realm.RealmObject;

public class PersonnelRecord extends RealmObject {

    public long timestamp;
    public long endTime;
    public String code;
    public String description;
    public String name;
    public int flags;
    public int count;

    public String personnelId;

    /**
     * Realm requires a public no-argument constructor. The -1 defaults remain only until setCount
     * or setFlags is called.
     */
    public PersonnelRecord() {
        setCount(-1);
        setFlags(-1);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getFlags() {
        return flags;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
