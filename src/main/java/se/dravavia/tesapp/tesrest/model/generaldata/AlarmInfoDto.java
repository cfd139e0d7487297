package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * An alarm code of a person.
 */
public class AlarmInfoDto {
}
