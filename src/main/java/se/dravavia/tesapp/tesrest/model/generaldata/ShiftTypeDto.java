package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

/**
 * The planned personal-assistance shifts of one work type.
 */
public class ShiftTypeDto {
    public String type;
    public List<ShiftDto> shifts;
}
