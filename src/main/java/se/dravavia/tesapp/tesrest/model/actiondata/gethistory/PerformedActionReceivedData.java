package se.dravavia.tesapp.tesrest.model.actiondata.gethistory;

/**
 * An action performed in a visit of the history.
 */
public class PerformedActionReceivedData {
    public String actionID;
    public String serviceTypeID;
    public String serviceTypeName;
    public int count;
    public int time;
    public boolean done;
}
