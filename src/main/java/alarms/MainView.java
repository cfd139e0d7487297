/*
 * Contract for the main screen, extending StatusView. It covers the menu and title, sync and
 * offline state, the action list with its filters and date range, external apps, banners, badges
 * and person links. Actions reach it by two paths, a List or a RealmResults. They are opened
 * either for time entry through a TimeCallback or for details through an ActionCallback. Many
 * calls come in show/hide pairs (sync, loading, banner, badge, retry, empty state), so the caller
 * must issue the hide to reverse each show.
 */
package alarms;

import app.callbacks.DelayedAction;
import io.realm.RealmResults;
import ui.selection.ActionJournalItemView;
import ui.selection.TimeEntryView;
import visit.NoteDialog;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public interface MainView extends StatusView {
    void showMainMenu();
    void setMenuVisible(boolean visible);
    void openSettings();
    /**
     * Opens an action for time entry; the TimeEntryView.TimeCallback passed in is the caller's
     * hook for the result.
     */
    void openAction(Action action, TimeEntryView.TimeCallback timeCallback);
    void showUserName(String userName);
    void showMainTitle(String tabTitle);
    void setOfflineMode(boolean offlineMode);
    void showLogout();

    void setSyncing(boolean syncing);
    void showSync();
    void hideSync();
    void showHome();
    void openExternalApp(String packageName, ExternalAppConfiguration app);
    void setLoading(boolean loading);
    void showMessage(String message);
    void hideMessage();
    /**
     * Shows both ends of the range in one call, while setStartDate and setEndDate further down set
     * each end on its own.
     */
    void showDateRange(Date startDate, Date endDate);
    void showNoActions();
    void refreshActions();
    void showActions();
    /**
     * Takes the PersonIdentifier list with a migrated flag the implementer must honour.
     */
    void showPersonLinks(List<PersonIdentifier> personIdentifiers, boolean migrated);
    void showFilterSheet(NoteDialog.OnNoteEnteredListener onNoteEnteredListener);
    void showMainEmpty();
    void showExternalApps(List<ExternalAppConfiguration> apps);
    void showMainLoading();
    void hideMainLoading();
    void showMainOffline();
    /**
     * The boolean marks the banner text as urgent; hideBanner takes it down again.
     */
    void showBanner(String bannerTexts, boolean isUrgentBanner);
    void hideBanner();


    void setNotificationsEnabled(boolean enabled);

    void openNotifications();

    void showSchedule(String billing, String participantZone, Date scheduledStartTime);

    /**
     * readOnly and hideProgressByPerformer travel with the ActionCallback and control how the
     * details view behaves for this action.
     */
    void openActionDetails(Action action, ActionJournalItemView.ActionCallback actionCallback, boolean readOnly, boolean hideProgressByPerformer);

    void onStart2();

    void showBadge(int taskCount);

    void hideBadge();

    void showTutorial();

    void setStartDate(Date startDate);

    void setEndDate(Date endDate);

    void setDarkMode(boolean showCurrentDayActionsInEditList);

    void refreshMenu();

    void resumeMainView();

    void onPause2();

    void showEmptyState();

    void showTabIndex(int fragmentId);

    /**
     * Actions reach this view either as a List here or as a RealmResults through showRealmList. An
     * implementer must handle both.
     */
    void showActionList(List<Action> actions, boolean useFilter);

    /**
     * The parameter is a raw RealmResults, so no element type is checked.
     */
    void showRealmList(RealmResults actions);

    void hideEmptyState();

    void onRefresh();

    void showRetry();

    void hideRetry();

    void setAutoSync(boolean isTablet);

    /**
     * Takes the Action itself rather than a position, so the implementer must find it in whichever
     * list it is showing.
     */
    void markActionDone(Action action);

    void stopMainView();
    /**
     * Takes a DelayedAction from app.callbacks for the form filter; clearFilter resets the filter
     * state.
     */
    void showFormFilter(DelayedAction delayedAction);

    void clearFilter();

    void setTitleVisible(String downloadingData, boolean visible);

    void showFooter();
}
