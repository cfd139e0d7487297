/*
 * Ping requests report the PINGREQ packet type unless an implementer overrides getType.
 */
package ping;

import app.types.PacketType;
import app.types.Typed;

public interface PingRequest extends Typed {

@Override
default PacketType getType() {
    return PacketType.PINGREQ;
}
}
