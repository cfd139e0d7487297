/*
 * Realm record for one work shift bounded by a start date and a stop date, each set and read as
 * given, with nothing checking their order.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class WorkShift extends RealmObject {
    private Date startDate;
    private Date stopDate;

    public WorkShift() {
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setStopDate(Date date) {
        this.stopDate = date;
    }
}
