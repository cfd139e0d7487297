package app.permission;

import android.view.View;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * The register button of the visit list: a new, unplanned visit is created for the person and
 * started, as when the person has no upcoming visits. The dialog closes after the click.
 */
public final class VisitRegisterClickListener implements View.OnClickListener {
    public final VisitNavigator navigator;
    public final PersonIdentifier personIdentifier;
    public final boolean autoStart;
    public final String lockAddress;

    public VisitRegisterClickListener(final VisitNavigator navigator,
                                      final PersonIdentifier personIdentifier,
                                      final boolean autoStart,
                                      final String lockAddress) {
        this.navigator = navigator;
        this.personIdentifier = personIdentifier;
        this.autoStart = autoStart;
        this.lockAddress = lockAddress;
    }

    @Override
    public void onClick(final View view) {
        navigator.startVisit(navigator.dataManager.createVisit(personIdentifier), autoStart, lockAddress);
    }
}
