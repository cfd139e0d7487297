/*
 * Identifies a detached visit by its id and keeps the visit's name, taken from a DetachedVisit or
 * read back from a parcel.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

import se.dravavia.tesapp.data.models.DetachedVisit;

public class DetachedVisitIdentifier extends DatabaseIdentifier {
    public static final Creator<DetachedVisitIdentifier> CREATOR = new Creator<DetachedVisitIdentifier>() {
        @Override
        public DetachedVisitIdentifier createFromParcel(Parcel parcel) {
            return new DetachedVisitIdentifier(parcel);
        }

        @Override
        public DetachedVisitIdentifier[] newArray(int i) {
            return new DetachedVisitIdentifier[i];
        }
    };

    /**
     * Excluded from equals and hashCode, which compare only the id and class.
     */
    private final String name;

    public DetachedVisitIdentifier(DetachedVisit visit) {
        super(visit.getID());
        this.name = visit.getName();
    }

    public DetachedVisitIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
        // Name is read after the id, matching writeToParcel; a null string comes back empty.
        this.name = getNonNull(parcel);
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Id first, then name; reordering these breaks the parcel constructor.
        parcel.writeString(getIdentifier());
        parcel.writeString(name);
    }
}
