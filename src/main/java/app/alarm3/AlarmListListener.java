package app.alarm3;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import dialog.BaseDialog;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;

/**
 * A pick in the colleague list of showAlarmList: the alarm is forwarded to that colleague and the
 * list closes. The list is in the order the picker shows it.
 */
public final class AlarmListListener implements AdapterView.OnItemClickListener {
    public final MapPresenter screen;
    public final ArrayList colleagues;
    public final BaseDialog dialog;
    public final int kind;

    public AlarmListListener(MapPresenter screen, ArrayList colleagues, BaseDialog dialog, int kind) {
        this.screen = screen;
        this.colleagues = colleagues;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.viewPresenter.showColleague((ColleagueInfoRecord) colleagues.get(position));
        dialog.dismiss();
    }
}
