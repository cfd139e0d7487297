package se.dravavia.tesapp.tesrest.model.actiondata.visit;

import java.util.Date;
import java.util.List;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;

/**
 * Report that a visit started: the visit, its persons and actions, and when and how the start was verified.
 */
public class StartVisitSentData {
    public String visitID;
    public String name;
    public List<String> personIds;
    public List<ActionDto> actions;
    public Date startTime;
    public String startVerification;

    public StartVisitSentData(String visitID, String name, List<String> personIds, List<ActionDto> actions,
                              Date startTime, String startVerification) {
        this.visitID = visitID;
        this.name = name;
        this.personIds = personIds;
        this.actions = actions;
        this.startTime = startTime;
        this.startVerification = startVerification;
    }
}
