package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * A work type of personal-assistance shifts, with how much an hour of it counts.
 */
public class LssWorkTypeDto {
    public String id;
    public String name;
    public double equivalentValue;
}
