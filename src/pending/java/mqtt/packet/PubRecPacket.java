/*
 * Marks a packet type as PUBREC through a default getType.
 */
package mqtt.packet;

import app.types.PacketType;
import app.types.Typed;

public interface PubRecPacket extends Typed{

    @Override
    public default PacketType getType(){
        return PacketType.PUBREC;
    }

}
