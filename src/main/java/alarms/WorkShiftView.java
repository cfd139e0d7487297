/*
 * Work-shift screen contract on top of StatusView. It covers the shift list as an untyped
 * RealmResults, with its loading, empty and error states. An editor opens per shift, and the
 * caller drives its start, end, note and save steps.
 */
package alarms;

import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.LssWorkShift;

public interface WorkShiftView extends StatusView {
    void showShifts();
    void showShiftResults(RealmResults realmBacklinks);
    void hideShifts();
    void showShiftsEmpty();
    void hideShiftDetails();
    void showShiftLoading();
    void hideShiftLoading();
    void showShiftSummary();

    void clearShifts();

    /**
     * Receives the LssWorkShift, the chosen LssShift, the list of Parameter places and a showBreak
     * flag in one call; closeShift is its counterpart.
     */
    void openShift(LssWorkShift lssWorkShift, LssShift selectedShift, List<Parameter> shiftPlaces, boolean showBreak);

    void closeShift();

    void showShiftError();

    void refreshShifts();

    void showShiftNote();

    void hideShiftNote();

    void setShiftStart(Date fromDisplayFormat);

    void setShiftEnd(Date fromDisplayFormat);

    void selectShift();

    void saveShift();

    void showShiftTitle();

    void hideShiftTitle();

    void showShiftActions();
}
