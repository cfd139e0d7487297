package app.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.AlarmSound;

/**
 * The alarm sounds of the user settings, one row per alarm priority.
 */
public final class AlarmSoundAdapter extends ArrayAdapter<AlarmSound> {

    public AlarmSoundAdapter(Context context, int layout, List<AlarmSound> sounds) {
        super(context, layout, sounds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getContext().getString(R.string.alarm_sound_priority_title, getItem(position).getPriority()));
        return view;
    }
}
