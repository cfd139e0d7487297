/*
 * Serves as both a Realm reader and a Realm action for one VisitIdentifier on a DataManager. Reads
 * are chosen by kind, while the action runs _lambda$restoreVisitFromBackup$197 whatever kind
 * holds.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

public final class VisitRealmTask implements DataManager.ReadValueFromRealm, DataManager.DoWithRealm {
    public final int kind;
    public final DataManager manager;
    public final VisitIdentifier identifier;

    public VisitRealmTask(final DataManager manager, final VisitIdentifier identifier, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    public Object withRealm_2(final Realm realm) {
        final int kind = this.kind;
        final DataManager manager = this.manager;
        // Kind 0 returns visitRecordWithRealm, 2 visitCoworkerPhone, 3 isVisitDone, and any other
        // value, including 1, visitEndDateWithRealm.
        switch (kind) {
            default: {
                return manager.visitEndDateWithRealm(this.identifier, realm);
            }
            case 3: {
                return manager.isVisitDone(this.identifier, realm);
            }
            case 2: {
                return manager.visitCoworkerPhone(this.identifier, realm);
            }
            case 0: {
                return manager.visitRecordWithRealm(this.identifier, realm);
            }
        }
    }

    /**
     * The kind code is not read here, so an instance built for a read can also be passed where a
     * DoWithRealm is expected.
     */
    @Override
    public final void withRealm(final Realm realm) {
        this.manager._lambda$restoreVisitFromBackup$197(this.identifier, realm);
    }
}
