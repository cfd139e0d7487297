package app.alarm3;

import android.view.View;

/**
 * Clicks on the alarm map screen, by kind: 0 the bottom dialog's action button, 1 the bicycling
 * chip, 2 the first state chip, 3 the send-back button.
 */
public final class SpinnerSelectionListener implements View.OnClickListener {
    public final MapPresenter screen;
    public final int kind;

    public SpinnerSelectionListener(MapPresenter screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                screen.performPrimaryAction();
                break;
            case 1:
                screen.setTravelMode("bicycling");
                break;
            case 2:
                screen.selectState(1);
                break;
            default:
                // Sending the alarm back is confirmed first; the dialog's button sends it.
                screen.showAlarmDialog();
                break;
        }
    }
}
