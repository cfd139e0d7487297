package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

/**
 * The work types of personal-assistance shifts.
 */
public class LssWorkTypesListDto {
    public List<LssWorkTypeDto> lssWorkTypes;
}
