/*
 * Identifies a colleague by personnel code, built from a raw string, from a ColleagueInfo or from
 * a parcel.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

import se.dravavia.tesapp.data.models.ColleagueInfo;

public class ColleagueInfoIdentifier extends DatabaseIdentifier {
    public static final Creator<ColleagueInfoIdentifier> CREATOR = new Creator<ColleagueInfoIdentifier>() {
        @Override
        public ColleagueInfoIdentifier createFromParcel(Parcel parcel) {
            return new ColleagueInfoIdentifier(parcel);
        }

        @Override
        public ColleagueInfoIdentifier[] newArray(int i) {
            return new ColleagueInfoIdentifier[i];
        }
    };

    /**
     * Equality checks the exact class, so this never equals another identifier type that holds the
     * same string.
     */
    public ColleagueInfoIdentifier(String identifier) {
        super(identifier);
    }

    /**
     * The colleague's personnel code becomes the identifier, and getPersonnelCode returns it
     * unchanged.
     */
    public ColleagueInfoIdentifier(ColleagueInfo info) {
        super(info.getPersonnelCode());
    }

    /**
     * Only the code is parceled; a null string or parcel gives an empty code.
     */
    public ColleagueInfoIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
    }

    public String getPersonnelCode() {
        return getIdentifier();
    }
}
