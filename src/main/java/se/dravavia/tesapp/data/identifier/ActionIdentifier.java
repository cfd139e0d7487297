/*
 * Wraps an Action's id as a parcelable DatabaseIdentifier; only that id is written to and read
 * from a parcel.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

import se.dravavia.tesapp.data.models.Action;

public class ActionIdentifier extends DatabaseIdentifier {
    /**
     * Android uses this to rebuild instances from a parcel; createFromParcel depends on the
     * constructor reading exactly what writeToParcel wrote.
     */
    public static final Creator<ActionIdentifier> CREATOR = new Creator<ActionIdentifier>() {
        @Override
        public ActionIdentifier createFromParcel(Parcel parcel) {
            return new ActionIdentifier(parcel);
        }

        @Override
        public ActionIdentifier[] newArray(int i) {
            return new ActionIdentifier[i];
        }
    };

    /**
     * Reads the single string the inherited writeToParcel writes; a null string or parcel gives an
     * empty id.
     */
    public ActionIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
    }

    public ActionIdentifier(Action action) {
        super(action.getActionID());
    }

    public String getActionID() {
        return getIdentifier();
    }
}
