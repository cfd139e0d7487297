package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

/**
 * A list of reasons or names the server keeps (cancel and reject reasons, visit names, activities, alarm reasons).
 */
public class ListItemsDto {
    public List<ItemDto> parameters;
}
