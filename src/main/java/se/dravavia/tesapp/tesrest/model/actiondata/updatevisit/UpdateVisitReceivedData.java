package se.dravavia.tesapp.tesrest.model.actiondata.updatevisit;

/**
 * Answer to a visit edit. The app only needs it to arrive.
 */
public class UpdateVisitReceivedData {
}
