package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

/**
 * A chat message between two colleagues.
 */
public class ChatMessageDto {
    public int id;
    public String fromPersonnelId;
    public String toPersonnelId;
    public String toPersonPhoneNumber;
    public String messageBody;
    public Date time;
    public int sequenceNumber;
    public boolean seen;
}
