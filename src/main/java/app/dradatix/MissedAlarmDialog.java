/*
 * Builds the dialog that lists missed alarm entries: it wraps the given results in a
 * MissedAlarmBinder, sets that as the dialog's list adapter under the missed voice notes title,
 * and adds a close button with no click handler.
 */
package app.dradatix;

import app.person.list.GenericArrayAdapter;

import alerts.ui.BaseActivity;

import app.workflow.FeatureSettings;


import dialog.BaseDialog;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import io.realm.RealmResults;

public final class MissedAlarmDialog extends BaseDialog {

    public MissedAlarmDialog(
            final BaseActivity activity,
            final RealmResults<MissedAlarmEntry> dradaTix,
            final FeatureSettings personnelFeatures) {
        super(activity);

        GenericArrayAdapter adapter = new MissedAlarmBinder(activity, dradaTix, personnelFeatures);
        setTitle(R.string.missed_voice_notes);
        setAdapter(adapter, -1, null);
        setNeutralButton(R.string.close, null);
    }
}
