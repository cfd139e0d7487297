/*
 * Identifies a lock device by the identifier used to find it plus its device name.
 * getDeviceAddress returns the same string the base class stores as the id. Both strings are
 * parceled, identifier first.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

public class LockIdentifier extends DatabaseIdentifier {
    public static final Creator<LockIdentifier> CREATOR = new Creator<LockIdentifier>() {
        @Override
        public LockIdentifier createFromParcel(Parcel parcel) {
            return new LockIdentifier(parcel);
        }

        @Override
        public LockIdentifier[] newArray(int i) {
            return new LockIdentifier[i];
        }
    };
    /**
     * Package-private and final; like the other names it is excluded from equals, so the same
     * identifier with a different name compares equal.
     */
    final String deviceName;

    public LockIdentifier(String deviceIdentifier, String deviceName) {
        super(deviceIdentifier);
        this.deviceName = deviceName;
    }

    public LockIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
        // Reads the device name after the identifier, matching writeToParcel; a null string comes
        // back empty.
        this.deviceName = getNonNull(parcel);
    }

    /**
     * Get the identifier used to find the device
     *
     * @return the identifier used to find the device
     */
    public String getDeviceAddress() {
        return getIdentifier();
    }

    /**
     * Returns the name of the device
     *
     * @return the name of the device
     */
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String toString() {
        // Example: identifier AA and name Front print as
        // LockIdentifier{deviceIdentifier='AA'deviceName='Front'}.
        return "LockIdentifier{deviceIdentifier='" +
                getIdentifier() +
                "'deviceName='" +
                deviceName +
                "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Identifier first, then name, the order the parcel constructor reads.
        parcel.writeString(getIdentifier());
        parcel.writeString(deviceName);
    }
}
