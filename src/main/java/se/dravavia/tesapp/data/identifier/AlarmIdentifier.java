/*
 * Parcelable identifier for an alarm that holds only its id string.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

public class AlarmIdentifier extends DatabaseIdentifier {
    public static final Creator<AlarmIdentifier> CREATOR = new Creator<AlarmIdentifier>() {
        @Override
        public AlarmIdentifier createFromParcel(Parcel parcel) {
            return new AlarmIdentifier(parcel);
        }

        @Override
        public AlarmIdentifier[] newArray(int i) {
            return new AlarmIdentifier[i];
        }
    };

    public AlarmIdentifier(String id) {
        super(id);
    }

    /**
     * A null id written to the parcel comes back as "", so the result no longer equals an
     * identifier built with null.
     */
    public AlarmIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
    }
}
