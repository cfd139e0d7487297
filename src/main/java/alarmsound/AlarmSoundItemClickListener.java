/*
 * Opens the alarm sound settings screen for a tapped list row: the row's position picks an
 * AlarmSound from the adapter, and only its priority goes to the new activity, as the "alarm_prio"
 * intent extra.
 */
package alarmsound;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import alerts.ui.BaseActivity;
import app.navigation.AlarmSoundAdapter;

import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
import se.dravavia.tesapp.data.models.AlarmSound;

public final class AlarmSoundItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeDialog owner;
    public final BaseActivity activity;
    public final AlarmSoundAdapter adapter;

    public AlarmSoundItemClickListener(ThemeDialog owner, BaseActivity activity, AlarmSoundAdapter adapter) {
        this.owner = owner;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The adapter must hold AlarmSound items; any other item type fails this cast with
        // ClassCastException.
        AlarmSound selectedItem = (AlarmSound) this.adapter.getItem(pos);

        Context context = this.activity;
        // The activity serves as the Context, so the settings screen starts on top of it.
        Intent subCallbackIntent = new Intent(context, AlarmSoundSettingActivity.class);
        subCallbackIntent.putExtra("alarm_prio", selectedItem.getPriority());
        context.startActivity(subCallbackIntent);
    }
}
