package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Answer to a department registration: how the department's voice and technical alarms beep.
 * Absent values stay null.
 */
public class RegisterDepartmentDto {
    public Integer beepVoiceAlarm;
    public Integer beepTechAlarm;
}
