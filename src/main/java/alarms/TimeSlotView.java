/*
 * Time-slot screen contract with show, hide, refresh and clear calls; slots arrive as an untyped
 * RealmResults, and selectSlot takes a Date with two ints.
 */
package alarms;

import io.realm.RealmResults;

import java.util.Date;

public interface TimeSlotView extends BaseView {
    void showSlots();
    void hideSlots();
    void showEmptySlots();
    void refreshSlots();

    void showSlotResults(RealmResults activeTimeSlots);

    void clearSlots();

    void selectSlot(Date date, int didTap, int hour);
}
