/*
 * Packet built from an ID, reason code, user properties and reason string, all passed to the
 * superclass, with SUCCESS as its default reason code. equals is true for the same object and
 * false for anything that is not a PubCompPacket; otherwise it returns an inherited method's
 * result.
 */
package app.mqtt5;

import F5.h_2;
import F5.j_2;

import I6.c_2;

import autosize.l_2;

public final class PubCompPacket extends V5.b_2.a_2.a_3.a_4<Q6.b_2> implements Q6.a_2 {

    public static final Q6.b_2 defaultReasonCode = Q6.b_2.SUCCESS;

    public PubCompPacket(int packetId, c_2 reasonCode, j_2 userProperties, h_2 reasonString) {
        super(packetId, reasonCode, userProperties, reasonString);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PubCompPacket)) return false;
        return f((PubCompPacket) o);
    }

    @Override
    public final int hashCode() {
        return e();
    }

    @Override
    public final String toString() {
        return "MqttPubComp{" + "reasonCode=" + d + l_2.h(d()) + '}';
    }

}
