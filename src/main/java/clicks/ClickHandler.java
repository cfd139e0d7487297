package clicks;

import android.content.Intent;
import android.view.View;

import alarms2.EmergencyDialogFragment;
import se.dravavia.tesapp.activities.AlarmActivity;

/**
 * The details link of the emergency alarm dialog: opens the alarm in the alarm screen, the way
 * the navigator opens one alarm, and closes the dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final EmergencyDialogFragment fragment;

    public ClickHandler(int kind, EmergencyDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), AlarmActivity.class);
        intent.putExtra("alarm_ids", new String[]{fragment.alarmData.alarmId});
        fragment.startActivity(intent);
        fragment.dismiss();
    }
}
