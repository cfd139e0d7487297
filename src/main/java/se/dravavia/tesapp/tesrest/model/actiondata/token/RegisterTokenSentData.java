package se.dravavia.tesapp.tesrest.model.actiondata.token;

/**
 * The push token the server sends alarms to, with the platform it belongs to.
 */
public class RegisterTokenSentData {
    public String platform;
    public String token;

    public RegisterTokenSentData(String platform, String token) {
        this.platform = platform;
        this.token = token;
    }
}
