/*
 * Holds the validated URL, user agent, transport choice and forced-DM80 flag that every connection
 * state reads when it builds its service; all fields are final and set once in the constructor.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.UrlUtil;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

/**
 * Immutable state object that contains everything that is needed to create a connection
 */

public class ConnectionConfiguration {
    private final String url;
    private final String userAgent;
    private final Connection.Transport transport;
    private final boolean forceDm80Only;

    /**
     * Rejects the address with BaseUrlInvalidException when UrlUtil does not accept it, then
     * requires a non-empty address and user agent. The stored url is the given address with the
     * fixed scheme and :// put in front of it.
     */
    public ConnectionConfiguration(String url, String userAgent, Connection.Transport transport, boolean forceDm80Only) throws Connection.BaseUrlInvalidException {
        boolean isUrl = UrlUtil.isUrl(url);

        if (!isUrl) {
            throw new Connection.BaseUrlInvalidException();
        } else {
            Preconditions.notEmpty(url, "address");
            Preconditions.notEmpty(userAgent, "userAgent");

            this.url = getProtocol() + "://" + url;
            this.userAgent = userAgent;
            this.transport = transport;
            this.forceDm80Only = forceDm80Only;
        }
    }

    private static String getProtocol() {
        return "https";
    }

    public Connection.Transport getTransport() {
        return transport;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isForceDm80Only() {
        return forceDm80Only;
    }
}
