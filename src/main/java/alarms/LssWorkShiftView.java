/*
 * Single-method view that receives the LssWorkShift list to display.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.realm.LssWorkShift;

public interface LssWorkShiftView extends BaseView {
    void showWorkShifts(List<LssWorkShift> lssWorkShifts);
}
