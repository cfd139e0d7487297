/*
 * Parcelable wrapper for a visit's id string with no fields of its own; the CREATOR rebuilds it
 * from a parcel through the parcel constructor.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitIdentifier extends DatabaseIdentifier {

    public static final Parcelable.Creator<VisitIdentifier> CREATOR
            = new Parcelable.Creator<VisitIdentifier>() {
        public VisitIdentifier createFromParcel(Parcel in) {
            return new VisitIdentifier(in);
        }

        public VisitIdentifier[] newArray(int size) {
            return new VisitIdentifier[size];
        }
    };

    public VisitIdentifier(String id){
        super(id);
    }

    /**
     * Reads the id back with getNonNull.
     */
    public VisitIdentifier(Parcel in) {
        super(getNonNull(in));
    }
}
