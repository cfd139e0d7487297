/*
 * Packet type whose getType() reports PUBREL by default.
 */
package mqtt.pubrel;

import app.types.PacketType;
import app.types.Typed;

public interface PubRelPacket extends Typed {

    @Override
    default PacketType getType() {
        return PacketType.PUBREL;
    }
}
