package se.dravavia.tesapp.tesrest.model.actiondata.updatevisit;

import java.util.Date;
import java.util.List;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;

/**
 * An edited visit as the server stores it; DataManager fills it from the local visit.
 */
public class UpdateVisitSentData {
    public String id;
    public String name;
    public VisitStatusType status;
    public List<String> personIds;
    public Date startTime;
    public Date stopTime;
    public String exceptionId;
    public String exceptionText;
    public List<ActionDto> actions;
}
