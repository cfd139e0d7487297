/*
 * Identifies the next planned visit by id and carries its visit name. The values come from a
 * NextPlannedVisitInfo or are restored from a parcel in id-then-name order.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;

public class NextPlannedVisitInfoIdentifier extends DatabaseIdentifier {
    public static final Creator<NextPlannedVisitInfoIdentifier> CREATOR = new Creator<NextPlannedVisitInfoIdentifier>() {
        @Override
        public NextPlannedVisitInfoIdentifier createFromParcel(Parcel parcel) {
            return new NextPlannedVisitInfoIdentifier(parcel);
        }

        @Override
        public NextPlannedVisitInfoIdentifier[] newArray(int i) {
            return new NextPlannedVisitInfoIdentifier[i];
        }
    };

    /**
     * Excluded from equals and hashCode, so visits with the same id compare equal whatever their
     * names.
     */
    private final String name;

    public NextPlannedVisitInfoIdentifier(NextPlannedVisitInfo visit) {
        super(visit.getID());
        this.name = visit.getVisitName();
    }

    public NextPlannedVisitInfoIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
        // Read after the id, matching writeToParcel; a null string comes back empty.
        this.name = getNonNull(parcel);
    }

    public String getVisitName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Id first, then name; the parcel constructor reads them in this order.
        parcel.writeString(getIdentifier());
        parcel.writeString(name);
    }
}
