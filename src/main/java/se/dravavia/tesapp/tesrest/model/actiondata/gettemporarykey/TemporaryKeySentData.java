package se.dravavia.tesapp.tesrest.model.actiondata.gettemporarykey;

import java.util.Date;

/**
 * Asks for a temporary key to a lock, for a time.
 */
public class TemporaryKeySentData {
    public String deviceAddress;
    public Date lockTime;
}
