package visit;

import android.app.Activity;
import android.content.DialogInterface;

import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity;

/**
 * Kind decides the type of target. 0 is a VisitFragment whose getActivity() result is finished, 1 is
 * AlarmSoundSettingActivity, 2 is BarcodeActivity, and any other value is AlertActivity. A target
 * of the wrong type throws ClassCastException on dismiss.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public ActivityDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                Object owner = this.target;
                ((VisitFragment) owner).getActivity().finish();
                return;
            case 2:
                ((BarcodeActivity) this.target).finish();
                return;
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
