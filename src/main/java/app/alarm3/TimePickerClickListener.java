package app.alarm3;

import android.view.View;

/**
 * Clicks on the alarm map screen, by kind: 0 the forward button (loads the colleagues, then
 * showAlarmList offers them), 1 the driving chip, 2 the third state chip.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final MapPresenter screen;
    public final int kind;

    public TimePickerClickListener(MapPresenter screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                screen.viewPresenter.subscribeColleagueUpdates();
                break;
            case 1:
                screen.setTravelMode("driving");
                break;
            default:
                screen.selectState(3);
                break;
        }
    }
}
