package app.callbacks;

import android.view.View;

import alerts.ui.BaseActivity;
import app.alarm4.AlarmDetailSection;
import app.lock.LockSettingsFragment;
import app.lock.list.LockRecordAdapter;
import app.login.LoginSettingsFragment;
import app.view.ProfileView;
import dialog.BaseDialog;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import visit.PersonListAdapter;

/**
 * Click handler for rows and buttons of the person, alarm, lock and connection screens; kind picks
 * the screen, target is its owner and extra the row's item.
 */
public final class LockClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public LockClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((PersonListAdapter) target).presenter.openPerson((PersonIdentifier) extra);
                return;
            case 5: {
                // The alarm's person opens from the alarm details, which then close.
                AlarmDetailSection section = (AlarmDetailSection) target;
                BaseActivity activity = section.activity;
                activity.transactionTags.openPerson(new PersonIdentifier(((Alarm) extra).getPerson()));
                section.dismiss();
                return;
            }
            case 10: {
                LockRecordAdapter adapter = (LockRecordAdapter) target;
                adapter.listener.toggleLock(((LockRecord) extra).lockIdentifier());
                return;
            }
            case 12: {
                // The lock's new description from the name dialog.
                LockSettingsFragment fragment = (LockSettingsFragment) target;
                String name = ((BaseDialog) extra).inputField.getText().toString();
                fragment.descriptionView.setText(name);
                ((ProfileView) fragment.viewPresenter).setProfileName(name);
                return;
            }
            case 14: {
                LoginSettingsFragment fragment = (LoginSettingsFragment) target;
                Connection.Transport[] transports = Connection.Transport.values();
                fragment.viewPresenter.saveConnectionSettings(
                        fragment.phoneNumberField.getText().toString(),
                        fragment.phoneNameField.getText().toString(),
                        fragment.addressField.getText().toString(),
                        fragment.portField.getText().toString(),
                        transports[fragment.primaryTransportIndex],
                        fragment.secondaryAddressField.getText().toString(),
                        fragment.secondaryPortField.getText().toString(),
                        transports[fragment.secondaryTransportIndex]);
                return;
            }
            default:
                // Kind 11 (lock icon of a key chain row) has no action its callers make out.
        }
    }
}
