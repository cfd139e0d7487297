/*
 * Carries a DataManager, an AlarmIdentifier and a kind code. When handed a Realm, it runs one of
 * two position-update methods on that manager for the identifier. Kind 0 selects the outdoor
 * method and every other value, such as 1 or -1, falls to the indoor one.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.identifier.AlarmIdentifier;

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
                this.manager._lambda$saveIndoorPositionUpdated$55(this.identifier, realm);
                return;
            }
            case 0: {
                this.manager._lambda$saveOutdoorPositionUpdated$56(this.identifier, realm);
                return;
            }
        }
    }
}
