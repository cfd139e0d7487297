package app.view;

import java.util.Date;

import alarms.CalendarView;

/**
 * View interface for Date picker.
 */
public interface DateView extends BaseView<CalendarView> {

    /**
     * Open the view to show a date picker.
     */
    void showDatePicker();

    /**
     * Display a date as String in the view.
     * @param date (String) string representation of date to show
     */
    void setDateText(String date);

    /**
     * Indicate what the Start Date of a time picker is.
     * @param timelineEvent (Date) indicating the start date
     */
    void setStartDate(Date timelineEvent);

    /**
     * Indicate what the End Date of a time picker is.
     * @param timelineEvent (Date) indicating the end date
     */
    void setEndDate(Date timelineEvent);
}
