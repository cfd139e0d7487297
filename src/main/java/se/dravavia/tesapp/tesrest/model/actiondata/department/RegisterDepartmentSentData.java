package se.dravavia.tesapp.tesrest.model.actiondata.department;

import java.util.Date;

/**
 * Tells the server which department the user works in from now on.
 */
public class RegisterDepartmentSentData {
    public String departmentGuid;
    public Date time;

    public RegisterDepartmentSentData(String departmentGuid, Date time) {
        this.departmentGuid = departmentGuid;
        this.time = time;
    }
}
