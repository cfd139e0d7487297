package values;

import io.realm.Realm;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Parameter;

/**
 * Stores a value on a stored object; kind picks it. 6: the signal of an alarm sound, 8: the
 * exception of a visit, 9: the status of an alarm.
 */
public final class ValueTask implements DataManager.DoWithRealm {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ValueTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void withRealm(Realm realm) {
        switch (kind) {
            case 6:
                DataManager.saveAlarmSoundSignalLambda((AlarmSound) first, (String) second, (String) third, realm);
                break;
            case 8:
                DataManager.saveVisitExceptionLambda((DataManager) first, (VisitIdentifier) second, (Parameter) third, realm);
                break;
            default:
                DataManager.saveAlarmStatusLambda((DataManager) first, (AlarmIdentifier) second, (AlarmStatus) third, realm);
                break;
        }
    }
}
