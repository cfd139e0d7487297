/*
 * Handles a tap in the upcoming-visit list dialog built by VisitNavigator. It closes that dialog,
 * looks up the tapped schedule record in the adapter and resolves it to a VisitIdentifier through
 * the DataManager. It then starts VisitActivity through the same navigator, passing on the
 * autoStart flag and lock address captured when the dialog was built.
 */
package app.permission;

import android.view.View;
import android.widget.AdapterView;

import timber.log.Timber;
import app.person.list.ScheduleVisitAdapter;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;

/**
 * The type Visit item click listener that starts the correct visit
 */
public final class VisitItemClickListener implements AdapterView.OnItemClickListener {

    public final VisitNavigator navigator;
    public final ScheduleVisitAdapter adapter;
    /**
     * VisitNavigator fills this from its navigateToClientInfo argument, so the value that picks
     * the dialog title also becomes the visit's auto_start_stop extra.
     */
    public final boolean autoStart;
    public final String lockAddress;

    /**
     * Instantiates a new VisitItemClickListener with the arguments
     *
     * @param navigator    the navigator
     * @param adapter      the adapter
     * @param autoStart    the autoStart flag
     * @param lockAddress  the lockAddress
     */
    public VisitItemClickListener(final VisitNavigator navigator,
                                  final ScheduleVisitAdapter adapter,
                                  final boolean autoStart,
                                  final String lockAddress) {

        this.navigator = navigator;
        this.adapter = adapter;
        this.autoStart = autoStart;
        this.lockAddress = lockAddress;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view,
                            final int position,
                            final long id) {

        // The dialog is dismissed before the lookup, so it closes even when the tapped position
        // yields no record.
        navigator.dialog.dismiss();

        final ScheduleVisitRecord record = (ScheduleVisitRecord) adapter.getItem(position);
        if (record == null) {
            Timber.e("No visit on position " + position);
        } else {
            final String visitId = record.identifier().getIdentifier();
            // The record's schedule id is passed to assureVisitExists inside readValueFromRealm,
            // and the VisitIdentifier that comes back is the one handed to startVisit.
            final VisitIdentifier startedVisit = navigator.dataManager
                    .readValueFromRealm(realm -> navigator.dataManager.assureVisitExists(realm, visitId));
            navigator.startVisit(startedVisit, autoStart, lockAddress);
        }
    }
}
