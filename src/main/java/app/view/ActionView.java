package app.view;

import alarms.AlarmDialogView;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for actions in a pick list.
 */
public interface ActionView extends ExtendedView<AlarmDialogView> {

    /**
     * Display the person the actions apply to.
     * @param person (PersonIdentifier) person to show
     */
    void selectAction(PersonIdentifier person);

    /**
     * Display the list of possible actions to the user.
     */
    void showActionList();
}
