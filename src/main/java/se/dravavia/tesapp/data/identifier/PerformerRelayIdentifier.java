/*
 * Wraps a performer relay's numeric id as a string identifier that can travel in a Parcel, and
 * builds it from a raw string, a PerformerRelay or a parcel.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import se.dravavia.tesapp.data.models.PerformerRelay;

public class PerformerRelayIdentifier extends DatabaseIdentifier {

    public static final Parcelable.Creator<PerformerRelayIdentifier> CREATOR
            = new Parcelable.Creator<PerformerRelayIdentifier>() {
        public PerformerRelayIdentifier createFromParcel(Parcel in) {
            return new PerformerRelayIdentifier(in);
        }

        public PerformerRelayIdentifier[] newArray(int size) {
            return new PerformerRelayIdentifier[size];
        }
    };

    public PerformerRelayIdentifier(String id){
        super(id);
    }

    /**
     * Parses the stored string back into a number, so an identifier built from a non-numeric
     * string throws NumberFormatException here.
     */
    public long getId() {
        return Long.parseLong(getIdentifier());
    }

    /**
     * Stores the id as decimal text, so 42 becomes "42", which getId turns back into 42.
     */
    public PerformerRelayIdentifier(PerformerRelay performerRelay){
        super(String.valueOf(performerRelay.getId()));
    }

    public PerformerRelayIdentifier(Parcel in) {
        super(getNonNull(in));
    }

}
