package se.dravavia.tesapp.tesrest.model.actiondata.registerrfid;

/**
 * Registers an RFID tag to a person.
 */
public class RegisterRfidSentData {
    public String personId;
    /** The tag read, as the reader gave it. */
    public String rfid;
}
