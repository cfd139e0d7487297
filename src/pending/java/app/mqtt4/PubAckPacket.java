/*
 * MQTT PUBACK packet whose packet id, reason code, reason string and properties are held by the
 * Identified base class. equals accepts only other PubAckPacket instances and then defers to the
 * base's partialEquals. hashCode uses partialHashCode to match it. toString prints the reason code
 * followed by the base attribute text.
 */
package app.mqtt4;

import app.codes.ResultCode;
import app.datatypes.PropertySet;
import app.datatypes.TextValue;
import app.message.MessageBase;
import app.protocol.PubAckMessage;
import app.protocol.ReasonCode;
import app.text.TextUtil;

public final class PubAckPacket extends MessageBase.Reasoned.Coded.Identified<ReasonCode> implements PubAckMessage {
	public static final ReasonCode DEFAULT_REASON_CODE = ReasonCode.SUCCESS;
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		
		if (!(obj instanceof PubAckPacket)) {
			return false;
		}
		
		return partialEquals((PubAckPacket) obj);
	}
	
	@Override
	public final int hashCode() {
		return partialHashCode();
	}
	
	@Override
	public final String toString() {
		return "MqttPubAck{" +
				"reasonCode=" + reasonCode +
				TextUtil.formatSuffix(attributeString()) +
				'}';
	}

	public PubAckPacket(int packetId, ResultCode code, TextValue text, PropertySet properties) {
		super(packetId, code, text, properties);
	}
}
