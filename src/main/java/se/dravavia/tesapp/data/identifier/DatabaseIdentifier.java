/*
 * Base for the app's parcelable identifiers: one string id, equality on that id plus the exact
 * runtime class, and a parcel format that starts with the id. Subclasses with extra fields append
 * them after the id in writeToParcel. They read them back in the same order, using getNonNull so
 * null strings become empty.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class DatabaseIdentifier implements Parcelable {
    private final String identifier;

    public DatabaseIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public DatabaseIdentifier(Parcel parcel) {
        this(getNonNull(parcel));
    }

    /**
     * Turns a null parcel or a null string into "", so identifiers read from a parcel never hold a
     * null id even when one was written.
     */
    public static String getNonNull(Parcel parcel) {
        if (parcel == null) {
            return "";
        }
        String nonNull = parcel.readString();
        return nonNull == null ? "" : nonNull;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() rather than using instanceof: an AlarmIdentifier and a
        // MessageIdentifier with id "42" are not equal, and subclass fields such as names are
        // ignored.
        if (o == null || getClass() != o.getClass()) return false;
        DatabaseIdentifier that = (DatabaseIdentifier) o;
        return Objects.equals(identifier, that.identifier);
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identifier);
    }

    @Override
    public String toString() {
        // Example: an AlarmIdentifier with id 42 prints as AlarmIdentifier{id=42}.
        return getClass().getSimpleName() +
                "{id=" + getIdentifier() +
                "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes only the id; subclasses with more fields override this and keep the id first,
        // because their parcel constructors read it first.
        parcel.writeString(getIdentifier());
    }
}
