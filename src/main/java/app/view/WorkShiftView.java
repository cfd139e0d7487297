/*
 * Single-method view contract that displays one LssWorkShift realm object.
 */
package app.view;

import alarms.LssWorkShiftView;
import se.dravavia.tesapp.data.realm.LssWorkShift;

public interface WorkShiftView extends BaseView<LssWorkShiftView> {
    void showWorkShift(LssWorkShift workShift);
}
