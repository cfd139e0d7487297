package se.dravavia.tesapp.tesrest.model.actiondata.assistance;

import java.util.Date;
import java.util.List;
import se.dravavia.tesapp.tesrest.model.generaldata.WorkTimeDto;

/**
 * End of a personal-assistance shift, with the time worked in each work type.
 */
public class EndAssistanceSentData {
    public String personId;
    public Date startTime;
    public String startVerification;
    public Date stopTime;
    public String stopVerification;
    public boolean timeChanged;
    public List<WorkTimeDto> workTimes;

    public EndAssistanceSentData(String personId, Date startTime, String startVerification, Date stopTime, String stopVerification, boolean timeChanged, List<WorkTimeDto> workTimes) {
        this.personId = personId;
        this.startTime = startTime;
        this.startVerification = startVerification;
        this.stopTime = stopTime;
        this.stopVerification = stopVerification;
        this.timeChanged = timeChanged;
        this.workTimes = workTimes;
    }
}
