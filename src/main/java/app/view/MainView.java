package app.view;

import java.util.Date;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

/**
 * View interface for MainActivity.
 */
public interface MainView extends RefreshableView<alarms.MainView> {

    /**
     * Display the home view.
     */
    void showHome();

    /**
     * Display the menu.
     */
    void showMenu();

    void showLogin();

    void showLogout();

    void showTabs();

    void showDrawer();

    void showSync();

    /**
     * Open the view that shows details about the Visit.
     */
    void showVisitDetails(VisitIdentifier visitIdentifier, boolean isNew, String personIdentifier, boolean isReadOnly);

    /**
     * Open the view that shows the available Settings.
     */
    void showSettings();

    /**
     * Display the provided title in the UI.
     */
    void showTitle(String title);

    /**
     * Open the view for the provided person.
     */
    void openPerson(PersonIdentifier identifier);

    /**
     * Open the external app described by the provided configuration.
     */
    void openExternalApp(ExternalAppConfiguration externalAppConfiguration);

    /**
     * Show the dashboard.
     */
    void showDashboard();

    /**
     * Show the navigation.
     */
    void showNavigation();

    /**
     * Hide the navigation; showNavigation is its counterpart.
     */
    void hideNavigation();

    /**
     * Display the provided date in the UI.
     * @param calendar (Date) date to display
     */
    void showDate(Date calendar);

    void showQuit();

    void showRestart();

    void showNotifications();

    void showWarning();

    /**
     * Execute the provided action with the given return code.
     */
    void runAction(Action action, int return_code);

    void showHelp();

    void showBack();
}
