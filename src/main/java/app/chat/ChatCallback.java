package app.chat;

import java.util.ArrayList;

/**
 * Outcome of loading the colleague list from the server.
 */
public interface ChatCallback {
    /**
     * The colleagues other than the user, as ColleagueInfoRecords.
     */
    void onLoaded(ArrayList<?> colleagues);

    /**
     * The server answered with no colleagues besides the user.
     */
    void onFinished();

    void onError();
}
