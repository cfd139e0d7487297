package se.dravavia.tesapp.tesrest.model.actiondata.note;

import java.util.Date;

/**
 * A note written about a person.
 */
public class PostNoteSentData {
    public String note;
    public Date time;

    public PostNoteSentData(String note, Date time) {
        this.note = note;
        this.time = time;
    }

    public String personId;
}
