package app.view;

import alarms.LoginView;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for actions on a person.
 */
public interface PersonActionView extends BaseView<LoginView> {

    /**
     * Display the selected person.
     * @param windowMessageCallback (PersonIdentifier) person to show
     */
    void selectPerson(PersonIdentifier windowMessageCallback);

    /**
     * Open a UI with possible actions to perform.
     */
    void showActions();

    /**
     * Hide the UI containing possible actions to perform.
     */
    void hideActions();

    /**
     * Display a message/note.
     * @param message (String) message/note to display
     */
    void showNote(String message);

}
