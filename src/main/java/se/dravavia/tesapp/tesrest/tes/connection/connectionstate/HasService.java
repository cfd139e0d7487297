package se.dravavia.tesapp.tesrest.tes.connection.connectionstate;

import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * A connection state that can make calls to the REST API.
 */
public interface HasService {
    TesService getTesService();
}
