package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * One planned shift; times in the API date format.
 */
public class ShiftDto {
    public String from;
    public String to;
}
