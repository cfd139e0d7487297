package se.dravavia.android.network.outgoing.payload.requests;

/**
 * What a login request tells the server about the phone and its settings.
 */
public class LoginRequest {

    public interface DeviceSettings {
        String getPhoneName();

        String getPhoneNumber();

        String getPrimaryAddress();

        String getSecondaryAddress();
    }

    public interface PhoneInfo {
        String getDeviceId();

        String getManufacturer();

        String getModel();

        String getSimOperatorName();
    }
}
