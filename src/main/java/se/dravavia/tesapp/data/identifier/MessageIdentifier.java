/*
 * Parcelable identifier for a message, built from a raw id, from a Message's id or from a parcel;
 * only the id is stored and parceled.
 */
package se.dravavia.tesapp.data.identifier;

import android.os.Parcel;

import se.dravavia.tesapp.data.models.Message;

public class MessageIdentifier extends DatabaseIdentifier {
    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        @Override
        public MessageIdentifier createFromParcel(Parcel parcel) {
            return new MessageIdentifier(parcel);
        }

        @Override
        public MessageIdentifier[] newArray(int i) {
            return new MessageIdentifier[i];
        }
    };

    public MessageIdentifier(String id) {
        super(id);
    }

    public MessageIdentifier(Message message) {
        super(message.getId());
    }

    /**
     * A null string or parcel gives an empty id, which then differs from an identifier built with
     * null.
     */
    public MessageIdentifier(Parcel parcel) {
        super(getNonNull(parcel));
    }
}
