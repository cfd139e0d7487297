/*
 * A visit for exactly one person, unlike GrouppedVisitDto's list.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

public class SingleVisitDto extends VisitDto {
    public PersonDto person;
}
