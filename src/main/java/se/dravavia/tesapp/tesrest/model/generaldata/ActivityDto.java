package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

/**
 * A planned activity of the user that is not a visit.
 */
public class ActivityDto {
    public String id;
    public String instanceID;
    public String name;
    public String description;
    public Date startTime;
    public int duration;
    public String travelMode;
    public boolean info;
}
