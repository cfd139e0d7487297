package alarms;

import io.realm.a0_2;

import java.util.Date;

public interface TimeSlotView extends BaseView {
    void showSlots();
    void hideSlots();
    void showEmptySlots();
    void refreshSlots();

    void showSlotResults(a0_2 activeTimeSlots);

    void clearSlots();

    /**
     * Both ints share a type, so swapping them still compiles.
     */
    void selectSlot(Date date, int didTap, int hour);
}
