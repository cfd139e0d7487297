/*
 * Identifies an alarm by id together with a colleague id, and parcels both strings, id first.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

public class AlarmForwardIdentifier extends DatabaseIdentifier {
    public static final Creator<AlarmForwardIdentifier> CREATOR = new Creator<AlarmForwardIdentifier>() {
        @Override
        public AlarmForwardIdentifier createFromParcel(Parcel parcel) {
            return new AlarmForwardIdentifier(parcel);
        }

        @Override
        public AlarmForwardIdentifier[] newArray(int i) {
            return new AlarmForwardIdentifier[i];
        }
    };
    /**
     * Not final and not part of equals or hashCode, so two identifiers with the same id but
     * different colleagues compare equal.
     */
    private String colleagueId;

    public AlarmForwardIdentifier(String id, String colleagueId) {
        super(id);
        this.colleagueId = colleagueId;
    }

    /**
     * Reads id, then colleague id, the same order writeToParcel writes them; a null string comes
     * back empty.
     */
    public AlarmForwardIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
        this.colleagueId = getNonNull(parcel);
    }

    public String getColleagueId() {
        return colleagueId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The super call writes the id first, which the parcel constructor relies on.
        super.writeToParcel(parcel, flags);
        parcel.writeString(colleagueId);
    }
}
