package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * A temporary key for a lock, valid in a time window given in seconds.
 */
public class TBDNDto {
    public String tbdnk;
    public String address;
    public int validFromSeconds;
    public int validUntilSeconds;
}
