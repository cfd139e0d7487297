package app.status;

/**
 * What the app's services provider hands out as the status presenter: a holder of the data syncer.
 */
public interface StatusPresenter {
}
