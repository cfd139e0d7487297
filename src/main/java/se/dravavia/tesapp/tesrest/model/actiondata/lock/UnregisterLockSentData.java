package se.dravavia.tesapp.tesrest.model.actiondata.lock;

/**
 * A lock taken out of use, and who did it.
 */
public class UnregisterLockSentData {
    public String deviceAddress;
    public String carerId;

    public UnregisterLockSentData(String deviceAddress, String carerId) {
        this.deviceAddress = deviceAddress;
        this.carerId = carerId;
    }
}
