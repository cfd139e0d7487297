package se.dravavia.tesapp.tesrest.model.actiondata.department;

import java.util.List;
import se.dravavia.tesapp.tesrest.model.generaldata.LockDto;

/**
 * The department's locks and the firmware versions recommended for each kind of lock.
 */
public class LockInfoReceivedData {
    public List<LockDto> locks;
    public String recommendedAce;
    public String recommendedBt;
    public String recommendedMini;
}
