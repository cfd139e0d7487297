package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Marks as seen the chat messages a colleague sent to the user.
 */
public class SeenDto {
    public String colleagueId;
    public String userId;

    public SeenDto(String colleagueId, String userId) {
        this.colleagueId = colleagueId;
        this.userId = userId;
    }
}
