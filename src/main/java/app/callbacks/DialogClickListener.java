package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import alarms2.EmergencyDialogFragment;
import alarms2.ServiceSelectionDialog;
import alerts.ui.BaseActivity;
import app.alarm.ServiceSelectionFragment;
import app.chat.ChatFragment;
import app.drawer.DrawerHost;
import app.player.AudioPlayerController;
import app.shift.WorkShiftFragment;
import app.visits.TimelineFragment;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import ui.selection.PersonSelectionFragment;
import ui.selection.TimeEntryView;
import visit.NoteDialog;
import visit.PersonListAdapter;

/**
 * Click handler for buttons of several screens; kind picks the screen and target is its owner.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // Cancel leaves the service selection without saving.
                ((ServiceSelectionFragment) target).requireActivity().getSupportFragmentManager().popBackStack();
                return;
            case 2:
                ((NoteDialog) target).dismiss();
                return;
            case 3: {
                PersonListAdapter adapter = (PersonListAdapter) target;
                adapter.presenter.showDate(adapter.fromDate);
                return;
            }
            case 4:
                ((TimeEntryView) target).dismiss();
                return;
            case 5: {
                // The chosen persons become the visit's persons.
                PersonSelectionFragment fragment = (PersonSelectionFragment) target;
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                VisitIdentifier visitId = fragment.requireArguments().getParcelable("visit_id");
                activity.dataManager.saveVisitPersons(visitId, new ArrayList<>(fragment.selectedPersons));
                activity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 12: {
                ChatFragment fragment = (ChatFragment) target;
                String message = fragment.inputField.getText().toString().trim();
                if (!message.isEmpty()) {
                    fragment.viewPresenter.sendMessage(message);
                    fragment.inputField.setText("");
                }
                return;
            }
            case 16: {
                EmergencyDialogFragment fragment = (EmergencyDialogFragment) target;
                String position = fragment.alarmData.geoCoordinates;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position)));
                return;
            }
            case 17: {
                ServiceSelectionDialog dialog = (ServiceSelectionDialog) target;
                dialog.listener.onCancelled();
                dialog.dismiss();
                return;
            }
            case 18:
                // Tapping the version reveals the hidden sync entry of the drawer footer.
                ((DrawerHost) target).listView.findViewById(R.id.drawer_sync_view).setVisibility(View.VISIBLE);
                return;
            case 20:
                ((WorkShiftFragment) target).viewPresenter.showShifts();
                return;
            case 22:
                ((TimelineFragment) target).scrollToNow();
                return;
            case 23:
                ((AudioPlayerController) target).startPlayback();
                return;
            default:
                // Kind 21: the offline sync dialog closes on its own; cancelling starts nothing.
        }
    }
}
