/*
 * Reads a value from a Realm for a DataManager and returns the query result as a plain Object. It
 * passes the stored AlarmStatus array and name array through unchanged, and the kind code picks
 * which manager query runs.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.android.network.dtos.AlarmStatus;

public final class AlarmStatusReadTask implements DataManager.ReadValueFromRealm {
    public final int kind;
    public final DataManager manager;
    public final AlarmStatus[] statuses;
    public final String[] names;

    public AlarmStatusReadTask(final DataManager manager, final AlarmStatus[] statuses, final String[] names, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.statuses = statuses;
        this.names = names;
    }

    @Override
    public final Object withRealm_2(final Realm realm) {
        // Kind 0 runs findOngoingAlarmByCode; any other value, such as 1 or -1, runs
        // revokedAlarmRecords with the same two arrays and Realm.
        switch (this.kind) {
            default: {
                final String[] names = this.names;
                final AlarmStatus[] statuses = this.statuses;
                final DataManager manager = this.manager;
                return manager.revokedAlarmRecords(statuses, names, realm);
            }
            case 0: {
                return this.manager.findOngoingAlarmByCode(this.statuses, this.names, realm);
            }
        }
    }
}
