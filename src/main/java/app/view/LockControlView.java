/*
 * Lock control contract; through RefreshableView, implementers also supply the
 * refreshing-indicator methods on top of BaseView.
 */
package app.view;

import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for Lock control view.
 */
public interface LockControlView extends RefreshableView<alarms.SyncView> {

    void toggleLock(LockIdentifier lockIdentifier);

    void showControls();

    /**
     * The only method here taking a person rather than a LockIdentifier.
     */
    void selectControlPerson(PersonIdentifier person);

    void hideControls();

    void openLockControl(LockIdentifier lockIdentifier);
}
