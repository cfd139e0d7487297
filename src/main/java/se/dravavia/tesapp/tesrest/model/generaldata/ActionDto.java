package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * An action reported for a visit: the service, whether it was done, or why not, and the count or time entered.
 */
public class ActionDto {
    public String serviceTypeID;
    public boolean done;
    public String exceptionID;
    public Integer count;
    public Integer time;
}
