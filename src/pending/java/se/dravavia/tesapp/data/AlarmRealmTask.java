package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.identifier.AlarmIdentifier;

/**
 * Kind 0 saves the outdoor position update. Every other kind saves the indoor one.
 */
public final class AlarmRealmTask implements DataManager.DoWithRealm {
    public final int kind;
    public final DataManager manager;
    public final AlarmIdentifier identifier;

    public AlarmRealmTask(final DataManager manager, final AlarmIdentifier identifier, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    public final void withRealm(final Realm realm) {
        switch (this.kind) {
            default: {
                DataManager.saveIndoorPositionUpdated2(this.manager, this.identifier, realm);
                return;
            }
            case 0: {
                DataManager.saveOutdoorPositionUpdated2(this.manager, this.identifier, realm);
                return;
            }
        }
    }
}
