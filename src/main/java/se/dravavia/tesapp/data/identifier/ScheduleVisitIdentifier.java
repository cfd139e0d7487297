/*
 * Identifies a scheduled visit by id and display name and lets both travel in a Parcel; instances
 * come from raw values, from a ScheduleVisit, or from the CREATOR's parcel path.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import se.dravavia.tesapp.data.models.ScheduleVisit;

public class ScheduleVisitIdentifier extends DatabaseIdentifier {

    public static final Parcelable.Creator<ScheduleVisitIdentifier> CREATOR
            = new Parcelable.Creator<ScheduleVisitIdentifier>() {
        public ScheduleVisitIdentifier createFromParcel(Parcel in) {
            return new ScheduleVisitIdentifier(in);
        }

        public ScheduleVisitIdentifier[] newArray(int size) {
            return new ScheduleVisitIdentifier[size];
        }
    };


    private final String name;

    public ScheduleVisitIdentifier(String id, String name){
        super(id);

        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes the id before the name, the same order the parcel constructor reads them in; swapping
     * either side would put the name into the identifier.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getIdentifier());
        dest.writeString(name);
    }

    public ScheduleVisitIdentifier(ScheduleVisit visit){
        super(visit.getVisitID());

        name = visit.getVisitName();
    }

    public ScheduleVisitIdentifier(Parcel in) {
        super(getNonNull(in));
        name = getNonNull(in);
    }
}
