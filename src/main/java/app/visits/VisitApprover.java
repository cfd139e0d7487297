package app.visits;

/**
 * Visit approval as the planning screens drive it: choose visits, sign with the password, send.
 */
public interface VisitApprover {

    /** In this order: the timeline's buttons switch on the ordinal. */
    enum State {
        NO_APPROVE,
        APPROVE_POSSIBLE,
        APPROVAL_ONGOING,
        SIGNING_ONGOING
    }

    boolean isAvailable();

    void startApproval();

    boolean submitApproval(String password);

    void cancel();

    boolean isVisitSelected(String visitId);

    State refreshState();

    boolean toggleVisit(String visitId);

    void beginSigning();
}
