package app.view;

import alarms.ServerView;

/**
 * View interface for tasks document.
 */
public interface TaskView extends ExtendedView<ServerView> {

    /**
     * Display the list of tasks.
     */
    void showTasks();

    /**
     * The title to display on the screen.
     * @param title (String) title of page
     */
    void setTaskTitle(String title);
}
