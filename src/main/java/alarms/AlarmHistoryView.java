/*
 * Contract a screen implements to show a list of AlarmRecord entries, with separate calls for the
 * loading, empty and error states around that list.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.record.AlarmRecord;

public interface AlarmHistoryView extends BaseView {
    void showHistoryEmpty();
    void showHistoryLoading();
    void hideHistoryEmpty();
    void refreshHistory();
    void hideHistoryLoading();
    void showHistoryError(String string);

    void showAlarmRecords(List<AlarmRecord> alarmRecordLinks);

    void clearHistory();
}
