/*
 * Marks a packet as PUBCOMP by supplying getType as a default method.
 */
package app.mqtt;

import app.types.PacketType;
import app.types.Typed;

public interface PubCompPacket extends Typed {
    @Override
    default PacketType getType() {
        return PacketType.PUBCOMP;
    }
}
