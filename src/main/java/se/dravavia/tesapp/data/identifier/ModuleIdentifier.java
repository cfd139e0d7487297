/*
 * Names a module by string and parcels only that string; getModule returns it unchanged.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleIdentifier extends DatabaseIdentifier {
    /**
     * Typed as Parcelable.Creator, while the sibling identifiers use the inherited name Creator;
     * both refer to the same interface.
     */
    public static final Parcelable.Creator<ModuleIdentifier> CREATOR = new Creator<ModuleIdentifier>() {
        @Override
        public ModuleIdentifier createFromParcel(Parcel parcel) {
            return new ModuleIdentifier(parcel);
        }

        @Override
        public ModuleIdentifier[] newArray(int i) {
            return new ModuleIdentifier[i];
        }
    };

    public ModuleIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
    }

    public ModuleIdentifier(String identifier) {
        super(identifier);
    }

    public String getModule() {
        return getIdentifier();
    }
}
