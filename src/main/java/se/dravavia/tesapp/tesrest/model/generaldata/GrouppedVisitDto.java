/*
 * A visit shared by several persons, unlike SingleVisitDto's single person.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

public class GrouppedVisitDto extends VisitDto {
    public List<PersonDto> persons;
}
