package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Tells the server who forwarded an alarm and why.
 */
public class AlarmForwardDto {
    public String username;
    public String forwardedFrom;
    public String forwardedInformation;

    public AlarmForwardDto(String username, String forwardedFrom, String forwardedInformation) {
        this.username = username;
        this.forwardedFrom = forwardedFrom;
        this.forwardedInformation = forwardedInformation;
    }
}
