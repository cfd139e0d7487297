package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * An entry of a server list: its id and the text shown.
 */
public class ItemDto {
    public String id;
    public String name;
}
