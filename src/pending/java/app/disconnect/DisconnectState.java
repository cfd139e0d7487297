/*
 * Marks disconnect types: getType reports DISCONNECT by default, and normalDisconnection is a
 * shared constant.
 */
package app.disconnect;

import app.types.PacketType;
import app.types.Typed;

public interface DisconnectState extends Typed {

    DisconnectReason normalDisconnection = DisconnectReason.NORMAL_DISCONNECTION;

    @Override
    default PacketType getType() {
        return PacketType.DISCONNECT;
    }
}
