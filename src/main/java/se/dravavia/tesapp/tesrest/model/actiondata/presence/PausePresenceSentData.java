package se.dravavia.tesapp.tesrest.model.actiondata.presence;

/**
 * Pauses or resumes a presence.
 */
public class PausePresenceSentData {
    public String guid;
    public boolean pause;

    public PausePresenceSentData(String guid, boolean pause) {
        this.guid = guid;
        this.pause = pause;
    }
}
