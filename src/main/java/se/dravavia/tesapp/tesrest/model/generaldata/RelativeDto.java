package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * A relative of a person, to call.
 */
public class RelativeDto {
    public String name;
    public String desc;
    public String phone;
    public String mobile;
}
