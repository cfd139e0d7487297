/*
 * Schedule screen contract for TimelineEvent entries. It has loading, refresh, offline, error and
 * empty states, a date header, and a VisitApprover.State filter. Other calls highlight an entry by
 * index or scroll to now. showScheduleEmpty and showEmpty are declared separately, so an
 * implementer must provide both.
 */
package alarms;

import app.visits.VisitApprover;
import timeline.TimelineEvent;

import java.util.Date;
import java.util.List;

public interface ScheduleView extends BaseView {
    void showScheduleEmpty();

    void showLoading();

    void showDate(Date date);

    void hideLoading();

    void showNextDay();

    void showFilter(VisitApprover.State filter);

    void showTitle(String title);

    void showError();

    void showCount(int count);

    void scrollToNow();

    void showEmpty();

    void showContent();

    void showRefresh();

    void showEntries(List<TimelineEvent> events);

    void hideRefresh();

    void highlightEntry(int index);

    void showOffline();

    void hideEntries();

    void showDetails();

    void hideDetails();

    /**
     * Takes a single Date plus a pager flag, unlike showDate, which takes the date alone.
     */
    void showDateRange(Date date, boolean pager);
}
