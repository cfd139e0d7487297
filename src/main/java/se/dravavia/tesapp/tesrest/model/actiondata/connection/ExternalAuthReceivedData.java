package se.dravavia.tesapp.tesrest.model.actiondata.connection;

/**
 * Whether the server logs users in through an outside sign-on page, and where that page is.
 */
public class ExternalAuthReceivedData {
    public boolean isExternalAuth;
    public String signOnServiceLocation;
}
