/*
 * Holds a role name as the identifier itself and makes it parcelable; getRole returns that same
 * string.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleIdentifier extends DatabaseIdentifier {

    public static final Parcelable.Creator<RoleIdentifier> CREATOR
            = new Parcelable.Creator<RoleIdentifier>() {
        public RoleIdentifier createFromParcel(Parcel in) {
            return new RoleIdentifier(in);
        }

        public RoleIdentifier[] newArray(int size) {
            return new RoleIdentifier[size];
        }
    };

    public RoleIdentifier(String roleName){
        super(roleName);
    }

    public String getRole(){
        return getIdentifier();
    }

    /**
     * Restores the role name from the parcel through getNonNull; it is the only value this class
     * reads.
     */
    public RoleIdentifier(Parcel in) {
        super(getNonNull(in));
    }
}
