package app.alarm3;

import android.view.View;

/**
 * Clicks on the alarm map screen, by kind: 0 the bottom dialog's close button, 1 the walking chip,
 * 2 the second state chip.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MapPresenter screen;
    public final int kind;

    public ActionClickListener(MapPresenter screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (screen.bottomDialog != null) {
                    screen.bottomDialog.dismiss();
                }
                break;
            case 1:
                screen.setTravelMode("walking");
                break;
            default:
                screen.selectState(2);
                break;
        }
    }
}
