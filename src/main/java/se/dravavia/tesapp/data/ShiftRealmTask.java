/*
 * Updates an LssWorkShift through a static DataManager method inside a Realm, passing the stored
 * boolean along.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.realm.LssWorkShift;

public final class ShiftRealmTask implements DataManager.DoWithRealm {
    public final int kind;
    public final LssWorkShift shift;
    public final boolean flag;

    public ShiftRealmTask(final LssWorkShift shift, final boolean flag, final int kind) {
        this.kind = kind;
        this.shift = shift;
        this.flag = flag;
    }

    @Override
    public final void withRealm(final Realm realm) {
        // Kind 0 runs _lambda$saveLssWorkShiftDone$173; any other value runs setLssTimeChanged, so
        // the flag carries whichever state the chosen method writes.
        switch (this.kind) {
            default: {
                DataManager.setLssTimeChanged(this.shift, this.flag, realm);
                return;
            }
            case 0: {
                DataManager._lambda$saveLssWorkShiftDone$173(this.shift, this.flag, realm);
                return;
            }
        }
    }
}
