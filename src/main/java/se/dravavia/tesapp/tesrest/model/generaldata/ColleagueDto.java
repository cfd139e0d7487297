package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * A colleague of the user.
 */
public class ColleagueDto {
    public String personnelCode;
    public String name;
    public String phone;
}
