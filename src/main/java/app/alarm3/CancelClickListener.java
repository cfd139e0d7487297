package app.alarm3;

import android.view.View;

/**
 * Clicks on the alarm map screen, by kind: 0 the confirm button of the send-back dialog, 1 the
 * primary button, 2 the assistance button.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final MapPresenter screen;
    public final int kind;

    public CancelClickListener(MapPresenter screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                screen.viewPresenter.sendAlarmBack();
                break;
            case 1:
                screen.performPrimaryAction();
                break;
            default:
                screen.viewPresenter.refreshColleagues();
                break;
        }
    }
}
