package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;

/**
 * A colleague of the user, with the state and presence the colleague list shows.
 */
public class ColleagueDto {
    public String personnelCode;
    public String name;
    public String phone;
    public int state;
    public String presence;
    public Date presenceTime;
    public String departmentUuid;
    public String departmentName;
}
