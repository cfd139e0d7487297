package alarms;

import io.realm.RealmResults;
import timeline.LockKeyInfo;
import visit.NoteDialog;

import java.util.ArrayList;

/**
 * Extends CameraView, so a config screen also implements every camera and status method.
 */
public interface ConfigView extends CameraView {

    void showConfig(LockKeyInfo lockIdentifier);

    void hideConfig();

    void showConfigEmpty();
    /**
     * keyName and keyValue are both Strings, so swapping them still compiles.
     */
    void showConfigPair(String keyName, String keyValue);

    void showConfigFilter(NoteDialog.OnNoteEnteredListener onNoteEnteredListener);

    void saveConfig();
    void resetConfig();

    void showConfigName(String name);

    /**
     * Lock keys come either as a RealmResults here or as a raw ArrayList through showConfigItems.
     */
    void showConfigList(RealmResults lockKeys);

    void showConfigItems(ArrayList items);

    void showConfigNote(String note);

    void hideConfigList();

    void showConfigLoading();
}
