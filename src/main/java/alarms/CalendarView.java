/*
 * Contract for a calendar screen: the caller toggles visibility, sets the selected date, the
 * minimum date and an optional range, and the on* methods are the view-side hooks for ready and
 * for day, week and month clicks.
 */
package alarms;

import java.util.Date;

public interface CalendarView extends BaseView {

    void showCalendar();

    void hideCalendar();

    void showToday();

    void showMonth(String month);

    void showRange(Date startDate, Date endDate);

    void hideRange();

    void onCalendarReady();

    void setSelectedDate(Date selectedDate);

    void setMinDate(Date now);

    void clearSelection();

    void showEventTitle(String title);

    void onDayClick();

    void onWeekClick();

    void onMonthClick();

}
