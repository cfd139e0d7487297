package se.dravavia.tesapp.tesrest.model.actiondata.relay;

import java.util.Date;

/**
 * Acknowledges a hand-over.
 */
public class RelayAckSentData {
    public long relayId;
    public Date AcknowledgedDate;
}
