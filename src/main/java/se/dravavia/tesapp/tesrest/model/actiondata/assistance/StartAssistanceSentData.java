package se.dravavia.tesapp.tesrest.model.actiondata.assistance;

import java.util.Date;

/**
 * Start of a personal-assistance shift for a person.
 */
public class StartAssistanceSentData {
    public String personId;
    public Date startTime;
    public String startVerification;
    public boolean timeChanged;

    public StartAssistanceSentData(String personId, Date startTime, String startVerification, boolean timeChanged) {
        this.personId = personId;
        this.startTime = startTime;
        this.startVerification = startVerification;
        this.timeChanged = timeChanged;
    }
}
