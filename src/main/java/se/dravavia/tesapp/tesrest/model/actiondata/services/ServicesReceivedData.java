package se.dravavia.tesapp.tesrest.model.actiondata.services;

import java.util.List;

/**
 * The services that can be performed in visits.
 */
public class ServicesReceivedData {
    public List<ServiceDto> services;
}
