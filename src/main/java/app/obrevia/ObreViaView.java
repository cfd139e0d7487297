package app.obrevia;

import alarms.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the presenter makes on the screen: notices, list contents and tag scan results.
 */
public interface ObreViaView extends BaseView {
    void showNfcTagError();

    void showErrorResource(int i);

    void showUnknownTag();

    void showNfcTagScanned();

    void showAlarmStarted(String str);

    void setItems(ArrayList arrayList, List list);

    void showNoAlarm();

    void showPresenceStatus(String str, String str2);

    void refreshItems();

    void showTagMessage(String str);

    void showNoPresence();

    /** The request was sent; the message id says which. */
    void showMessage(int message);

    /** An assistance request could not be sent. */
    void onAlarmFailed();
}
