/*
 * Identifies a department by id and carries its name; both are parceled, id first.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

public class DepartmentIdentifier extends DatabaseIdentifier {
    public static final Creator<DepartmentIdentifier> CREATOR = new Creator<DepartmentIdentifier>() {
        @Override
        public DepartmentIdentifier createFromParcel(Parcel parcel) {
            return new DepartmentIdentifier(parcel);
        }

        @Override
        public DepartmentIdentifier[] newArray(int i) {
            return new DepartmentIdentifier[i];
        }
    };

    /**
     * Not part of equals or hashCode, so two departments with the same id and different names
     * compare equal.
     */
    private final String name;

    public DepartmentIdentifier(String identifier, String name) {
        super(identifier);
        this.name = name;
    }

    public DepartmentIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
        // Reads the name after the id, matching writeToParcel; a null string comes back empty.
        this.name = getNonNull(parcel);
    }

    /**
     * Returns the name of the department
     *
     * @return the name of the department
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Example: id d1 and name Ward print as DepartmentIdentifier{id='d1'name='Ward'}.
        return "DepartmentIdentifier{id='" +
                getIdentifier() +
                "'" +
                "name='" +
                name +
                "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the id itself instead of calling super, keeping the id-first order the parcel
        // constructor expects.
        parcel.writeString(getIdentifier());
        parcel.writeString(name);
    }
}
