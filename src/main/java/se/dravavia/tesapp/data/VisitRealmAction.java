/*
 * Write callback that, depending on kind, saves a visit end or saves a new lock for a person
 * through DataManager. The three Object and Serializable fields are untyped so that both branches
 * can share them, and each branch casts them to the types its method needs.
 */
package se.dravavia.tesapp.data;

import app.workflow.AlarmSource;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.PersonRecord;

public final class VisitRealmAction implements DataManager.DoWithRealm {
    public final DataManager manager;
    public final Object visitIdentifier;
    public final Serializable argument;
    public final Object date;
    // 0 saves a visit end, any other value saves a new lock for a person
    public final int kind;

    /**
     * Arguments must match kind: for 0, a VisitIdentifier, a Date and an AlarmSource; for any
     * other value, a PersonRecord, a LockRecord and an AtomicReference. A mismatch throws
     * ClassCastException when withRealm runs, not at construction.
     */
    public VisitRealmAction(DataManager manager, Object visitIdentifier, Object date, Serializable argument, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.visitIdentifier = visitIdentifier;
        this.date = date;
        this.argument = argument;
    }

    @Override
    public void withRealm(Realm realm) {
        switch (kind) {
            case 0:
                manager._lambda$saveVisitEnd$41((VisitIdentifier)visitIdentifier, (Date)date, (AlarmSource)argument, realm);
                break;
            default:
                // In this branch the field named visitIdentifier carries the PersonRecord and date
                // carries the LockRecord.
                manager._lambda$saveNewLock$64((PersonRecord)visitIdentifier, (LockRecord)date, (AtomicReference)argument, realm);
                break;
        }
    }
}
