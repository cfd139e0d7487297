package app.view;

import java.util.Date;

import se.dravavia.tesapp.data.models.LssShift;

/**
 * View interface for shift details.
 */
public interface ShiftView extends RefreshableView<alarms.WorkShiftView> {

    void showShifts();

    void hideShifts();

    void setShiftActive(LssShift shift, boolean active);

    /**
     * Display a message in the UI if no Shifts are available to display.
     */
    void showShiftEmpty();

    /**
     * Display details for the shift; enabled applies to the shown details.
     */
    void showShiftDetails(LssShift shift, String title, String slotText, Date start, Date end, boolean enabled);

    void openShift(LssShift shift);

    void setShiftTitle(String title);

    void hideShiftDetails();

    /**
     * Set the note text and whether it is enabled.
     */
    void setShiftNote(String note, boolean enabled);
}
