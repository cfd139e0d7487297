package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Answer to an accepted alarm. The app only needs it to arrive.
 */
public class AlarmAcceptDto {
}
