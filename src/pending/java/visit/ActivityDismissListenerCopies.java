package visit;

/*
 * Branches of ActivityDismissListener.onDismiss that nothing creates (no app code builds an
 * ActivityDismissListener): the alarm sound settings screen has no DEFAULT_FLAGS and no
 * AlertActivity exists. Kept aside here verbatim, not compiled.
 */
import alerts.ui.AlertActivity;
import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
            case 1:
                int flags = AlarmSoundSettingActivity.DEFAULT_FLAGS;
                owner = (AlarmSoundSettingActivity) this.target;
                ((AlarmSoundSettingActivity) owner).finish();
                return;
            default:
                value = AlertActivity.DEFAULT_VALUE;
                ((AlertActivity) this.target).finish();
                return;
