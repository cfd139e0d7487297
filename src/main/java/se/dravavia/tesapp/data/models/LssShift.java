/*
 * Realm-stored shift keyed by typeId, with start and end dates that DateUtil normalizes on every
 * set. It can test whether two shifts overlap, and a null end is treated as an open-ended shift.
 */
package se.dravavia.tesapp.data.models;

import app.tasks.DateUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

public class LssShift extends RealmObject {
    @Getter private Date from;
    @Getter private Date to;
    @Getter @Setter private String type;

    @PrimaryKey
    @Getter @Setter private String typeId;

    public LssShift() {
    }

    /**
     * Goes through the setters so that the dates passed in are normalized too.
     */
    public LssShift(Date from, Date to, String typeId, String type) {
        super();
        setFrom(from);
        setTo(to);
        setTypeId(typeId);
        setType(type);
    }

    public void setFrom(Date from) {
        this.from = DateUtil.normalizeDate(from);
    }

    public void setTo(Date to) {
        this.to = DateUtil.normalizeDate(to);
    }

    /**
     * Two open-ended shifts always overlap, and so do equal starts. Otherwise two bounded shifts
     * overlap when each starts before the other ends: 8–12 against 10–14 overlaps, but 8–12
     * against 12–14 does not. Both start dates must be non-null.
     */
    public boolean shiftOverlaps(LssShift shift) {
        if(to == null && shift.to == null) {
            return true;
        } else if(from.equals(shift.from)) {
            return true;
        } else {
            boolean thisStartsEarlier = from.before(shift.from);
            if(to != null) {
                if(shift.to != null) {
                    return from.before(shift.to) && to.after(shift.from);
                } else {
                    if(thisStartsEarlier) {
                        return to.after(shift.from);
                    } else {
                        return true;
                    }
                }
            } else {
                if(thisStartsEarlier) {
                    return true;
                } else {
                    return shift.to.after(from);
                }
            }
        }
    }
}
