package se.dravavia.tesapp.tesrest.model.actiondata.login;

/**
 * The part of an earlier login answer that a federated login sends back, as a SAML login does,
 * with the schedule refresh interval.
 */
public class FederatedLoginReceivedData extends SamlLoginReceivedData {
    int scheduleRefreshInterval;
}
