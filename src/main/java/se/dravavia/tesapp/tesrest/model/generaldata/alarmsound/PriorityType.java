package se.dravavia.tesapp.tesrest.model.generaldata.alarmsound;

/**
 * The alarm priorities a sound can be set for.
 */
public enum PriorityType {
    priority1,
    priority2,
    priority3,
    priority4,
    priority5
}
