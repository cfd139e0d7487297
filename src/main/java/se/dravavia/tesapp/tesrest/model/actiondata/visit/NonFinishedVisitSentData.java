package se.dravavia.tesapp.tesrest.model.actiondata.visit;

import java.util.Date;
import java.util.List;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;

/**
 * Report of a visit that was cancelled or rejected, with the reason.
 */
public class NonFinishedVisitSentData extends EndVisitSentData {
    public String exceptionId;

    public NonFinishedVisitSentData(String visitID, String name, List<String> personIds, List<ActionDto> actions,
                                    Date startTime, String startVerification, Date stopTime,
                                    String stopVerification, boolean timeChanged, String exceptionId) {
        super(visitID, name, personIds, actions, startTime, startVerification, stopTime,
                stopVerification, timeChanged);
        this.exceptionId = exceptionId;
    }
}
