package app.protocol;

import app.types.PacketType;
import app.types.Typed;

/**
 * Every implementer reports PUBACK as its packet type unless it overrides getType.
 */
public interface PubAckMessage extends Typed {
	@Override
	default PacketType getType() {
		return PacketType.PUBACK;
	}
}
