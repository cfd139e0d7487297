package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * The colleague planned to perform a visit.
 */
public class PlannedPerformerDto {
}
