package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * The next visit planned for the same person.
 */
public class NextPlannedVisitDto {
    public String dateTime;
    public String visitName;
    public String personnel;
}
