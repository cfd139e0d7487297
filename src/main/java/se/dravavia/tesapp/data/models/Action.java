package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

/**
 * Abstraction of performed or planned action/activity.
 */
public class Action extends RealmObject {
    /**
     * No constructor sets ActionID, so it stays null until setActionID is called.
     */
    private String ActionID;
    private String ServiceID;

    private String Name;
    private String ExceptionID;
    private String ExceptionText;

    private boolean AutoJournal;
    private boolean Planned;
    private boolean Done;
    private boolean ManualSelection;
    private boolean TimeSelection;

    private int Count;
    private int Time;

    /**
     * Realm needs a public no-argument constructor to create managed instances. This one leaves
     * every field at its default.
     */
    public Action() {
    }

    /**
     * Constructor for creating a {@link Action} from service data.
     *
     * @param serviceId service id.
     * @param name service name.
     * @param autoJournal flag for auto journaling.
     * @param count item count; time selection is enabled only when it is zero.
     */
    private Action(String serviceId, String name, boolean autoJournal, int count) {
        setServiceID(serviceId);
        setName(name);
        setAutoJournal(autoJournal);
        // Actions built from service data always start as done.
        setDone(true);
        setCount(count);
        // Must run after setCount, because it reads the stored count. Count 0 gives time selection
        // true; count 3 gives false.
        setTimeSelection(getCount() == 0);
    }

    /**
     * Constructor for creating an {@link Action} from a {@link Service}.
     *
     * @param service the service to take the action data from.
     */
    public Action(Service service) {
        this(service.getId(), service.getText(), service.isAutoJournal(), service.getItemCount());
        // Only service-based actions take a default time. Actions built from a ScheduledService
        // keep Time at 0.
        setTime(service.getDefaultTime());
    }

    /**
     * Constructor for creating an {@link Action} from a {@link ScheduledService}.
     *
     * @param service the scheduled service to take the action data from.
     */
    public Action(ScheduledService service) {
        this(service.getServiceID(), service.getServiceName(), service.isAutoJournal(), service.getItemCount());
        // Only actions from scheduled services are marked planned. Service-based ones stay false.
        setPlanned(true);
    }

    public String getActionID() {
        return ActionID;
    }

    public void setActionID(String actionID) {
        ActionID = actionID;
    }

    public String getServiceID() {
        return ServiceID;
    }

    public void setServiceID(String serviceID) {
        ServiceID = serviceID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExceptionID() {
        return ExceptionID;
    }

    public void setExceptionID(String exceptionID) {
        ExceptionID = exceptionID;
    }

    public String getExceptionText() {
        return ExceptionText;
    }

    public void setExceptionText(String exceptionText) {
        ExceptionText = exceptionText;
    }

    public boolean isAutoJournal() {
        return AutoJournal;
    }

    public void setAutoJournal(boolean autoJournal) {
        AutoJournal = autoJournal;
    }

    public boolean isPlanned() {
        return Planned;
    }

    public void setPlanned(boolean planned) {
        Planned = planned;
    }

    public boolean isDone() {
        return Done;
    }

    public void setDone(boolean done) {
        Done = done;
    }

    public boolean isManualSelection() {
        return ManualSelection;
    }

    public void setManualSelection(boolean manualSelection) {
        ManualSelection = manualSelection;
    }

    public boolean isTimeSelection() {
        return TimeSelection;
    }

    public void setTimeSelection(boolean timeSelection) {
        TimeSelection = timeSelection;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
