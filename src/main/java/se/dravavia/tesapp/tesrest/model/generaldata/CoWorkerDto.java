package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * The colleague who shares a visit.
 */
public class CoWorkerDto {
    public String dateTime;
    public String personnel;
    public String phone;
    public boolean mainVisit;
}
