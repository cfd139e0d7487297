/*
 * Presents a SubAckMessage as a SubAck. Equality delegates to the wrapped message, hashing uses
 * its content hash, and toString converts its reason codes into SubAckReturnCode values.
 */
package mqtt.suback;

import app.mqtt2.ReasonCode;

import collections.ImmutableList;

import message.SubAckMessage;

import mqtt3.SubAck;
import mqtt3.SubAckReturnCode;

public final class SubackReturnCodes implements SubAck {
    public final SubAckMessage codes;

    public SubackReturnCodes(SubAckMessage codes) {
        this.codes = codes;
    }

    public final
    boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SubackReturnCodes)) {
            return false;
        }

        final SubackReturnCodes c = (SubackReturnCodes) o;

        // Two wrappers are equal when their messages are equal. Because hashCode uses
        // contentHashCode, equal messages must yield equal content hashes for hashed collections
        // to behave.
        return this.codes.equals(c.codes);
    }

    public final
    int hashCode() {
        return this.codes.contentHashCode();
    }

    public final
    String toString() {
        ImmutableList<ReasonCode> reasonCodes = this.codes.reasonCodes;
        ImmutableList.Builder returnCodes = ImmutableList.builder(reasonCodes.size());
        for (int i = 0; i < reasonCodes.size(); i++) {
            SubAckReturnCode returnCode;
            // Mapping is by ReasonCode ordinal. Ordinals 0, 1 and 2 become the success codes with
            // maximum QoS 0, 1 and 2, and ordinal 3 becomes FAILURE. Any higher ordinal throws
            // IllegalStateException, so toString then fails.
            switch (reasonCodes.get(i).ordinal()) {
                case 0:
                    returnCode = SubAckReturnCode.SUCCESS_MAXIMUM_QOS_0;
                    break;
                case 1:
                    returnCode = SubAckReturnCode.SUCCESS_MAXIMUM_QOS_1;
                    break;
                case 2:
                    returnCode = SubAckReturnCode.SUCCESS_MAXIMUM_QOS_2;
                    break;
                case 3:
                    returnCode = SubAckReturnCode.FAILURE;
                    break;
                default:
                    throw new IllegalStateException();
            }
            returnCodes.add(returnCode);
        }
        // The result is the text returnCodes= followed by the built list's string and a closing
        // brace.
        return new StringBuilder("").
                append(
                        new StringBuilder("returnCodes=").
                                append(returnCodes.build()).
                                toString()
                ).
                append("}").
                toString();
    }
}
