/*
 * Contract for the screen of one lock's records. It covers the record list, its loading and empty
 * states, a filter built from a ConfigResponse, and a note, message, summary and banner that can
 * each be shown and hidden. Visible parts come in show/hide or show/clear pairs, so the caller
 * must send the matching hide or clear.
 */
package alarms;

import app.lock.FirmwareVersionFormatter;
import app.lockcontrol.ConfigResponse;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;

public interface LockRecordView extends BaseView {
    void showRecordsEmpty();
    void showRecord(LockRecord lockRecord);
    void showRecordRange(int size, int count);
    void hideRecords();
    void showRecordsLoading();
    void hideRecordsLoading();
    /**
     * The filter is built from a ConfigResponse; clearRecordFilter removes it again.
     */
    void showRecordFilter(ConfigResponse configResponse);
    void clearRecordFilter();
    void showRecordsList();
    /**
     * Hands the view a DataManager and a LockIdentifier, which puts the loading step on the view's
     * side; onRecordsLoaded and onRecordsError are the completion hooks in the same contract.
     */
    void loadRecords(DataManager dataManager, LockIdentifier lockIdentifier);
    void onRecordsLoaded();
    void onRecordsError();
    void showRecordsTitle();
    void selectRecord(int year);
    void showRecordNote(String preformattedNote);
    void hideRecordNote();

    /**
     * Takes a FirmwareVersionFormatter object rather than a String, so the implementer turns it
     * into text itself.
     */
    void showRecordSummary(FirmwareVersionFormatter preformattedSummary);

    void refreshRecords();
    void showRecordMessage(String formattedMessage);
    void hideRecordMessage();

    void showRecordBanner();

    void hideRecordBanner();

    void showMessageIdAlt(int notice_gets);

    void clearRecords();
}
