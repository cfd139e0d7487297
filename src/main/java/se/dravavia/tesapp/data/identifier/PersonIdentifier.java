/*
 * Identifies a person by database id together with a name and address, and carries all three
 * through a Parcel; the CREATOR rebuilds instances with the parcel constructor.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import se.dravavia.tesapp.data.models.Person;

public class PersonIdentifier extends DatabaseIdentifier {
    public static final Parcelable.Creator<PersonIdentifier> CREATOR
            = new Parcelable.Creator<PersonIdentifier>() {
        public PersonIdentifier createFromParcel(Parcel in) {
            return new PersonIdentifier(in);
        }

        public PersonIdentifier[] newArray(int size) {
            return new PersonIdentifier[size];
        }
    };

    private final String name;
    private final String address;

    public PersonIdentifier(String id, String name, String address){
        super(id);

        this.name = name;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes id, then name, then address, which is the order the parcel constructor reads them
     * back in, so changing one side means changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getIdentifier());
        dest.writeString(name);
        dest.writeString(address);
    }

    /**
     * Takes id, name and address from the Person once; the fields are final, so they keep these
     * values afterwards.
     */
    public PersonIdentifier(Person person){
        super(person.getID());

        this.name = person.getName();
        this.address = person.getAddress();
    }

    public PersonIdentifier(Parcel in) {
        super(getNonNull(in));

        this.name = getNonNull(in);
        this.address = getNonNull(in);
    }

}
