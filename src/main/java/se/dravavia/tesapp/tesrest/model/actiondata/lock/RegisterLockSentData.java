package se.dravavia.tesapp.tesrest.model.actiondata.lock;

/**
 * A lock installed at a person's home, with its settings.
 */
public class RegisterLockSentData {
    public int battLevel;
    public String info;
    public String description;
    public String deviceAddress;
    public int installationType;
    public String personId;
    public String personnelId;
    public String serialNumber;

    public RegisterLockSentData(int battLevel, String info, String description, String deviceAddress, int installationType, String personId, String personnelId, String serialNumber) {
        this.battLevel = battLevel;
        this.info = info;
        this.description = description;
        this.deviceAddress = deviceAddress;
        this.installationType = installationType;
        this.personId = personId;
        this.personnelId = personnelId;
        this.serialNumber = serialNumber;
    }
}
