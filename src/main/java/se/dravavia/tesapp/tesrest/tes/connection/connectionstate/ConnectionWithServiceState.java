package se.dravavia.tesapp.tesrest.tes.connection.connectionstate;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

/**
 * Base class for the different states of the Connections internal state machine.
 * This one has a TesService, which is provided to implementations so that they
 * can make calls to the REST API.
 */

public abstract class ConnectionWithServiceState extends ConnectionState implements HasService {
    /**
     * Fixed for the life of the state. Each state builds its own service, so switching service
     * means switching state object.
     */
    private final TesService tesService;

    public ConnectionWithServiceState(final Connection.ConnectionToRemoteState connectionToRemoteState, final TesService tesService) {
        super(connectionToRemoteState);

        // Any state of this type holds a non-null service once construction completes.
        Preconditions.notNull(tesService, "tesService");

        this.tesService = tesService;
    }

    @Override
    public final TesService getTesService() {
        return tesService;
    }
}
