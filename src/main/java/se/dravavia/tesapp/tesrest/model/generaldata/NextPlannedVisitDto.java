package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

/**
 * The next visit planned for the same person.
 */
public class NextPlannedVisitDto {
    public Date dateTime;
    public String visitName;
    public String personnel;
}
