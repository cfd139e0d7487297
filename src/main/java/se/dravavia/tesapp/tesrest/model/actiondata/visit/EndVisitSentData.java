package se.dravavia.tesapp.tesrest.model.actiondata.visit;

import java.util.Date;
import java.util.List;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;

/**
 * Report that a visit is done: the start report with the stop time and verification.
 */
public class EndVisitSentData extends StartVisitSentData {
    public Date stopTime;
    public String stopVerification;
    public boolean timeChanged;

    public EndVisitSentData(String visitID, String name, List<String> personIds, List<ActionDto> actions,
                            Date startTime, String startVerification, Date stopTime,
                            String stopVerification, boolean timeChanged) {
        super(visitID, name, personIds, actions, startTime, startVerification);
        this.stopTime = stopTime;
        this.stopVerification = stopVerification;
        this.timeChanged = timeChanged;
    }
}
