package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

/**
 * A message from the server to the user's inbox.
 */
public class MessageDto {
    public String guid;
    public boolean read;
    public Date date;
    public String from;
    public String subject;
    public String body;
    public String attachmentId;
    public String attachmentType;
}
