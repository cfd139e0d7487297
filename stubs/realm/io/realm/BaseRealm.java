// Stands in for Realm's database (in-memory, for the JVM build): what every Realm instance does.
package io.realm;

import io.realm.internal.OsSharedRealm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    /** The id of the thread that opened this instance. */
    public final long l = Thread.currentThread().getId();
    public final RealmConfiguration m;
    public final OsSharedRealm o = new OsSharedRealm();
    public final RealmSchema u = new RealmSchema();
    final RealmStore store;
    /** How often this thread has opened the file without closing it. */
    int refs = 1;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.m = configuration;
        this.store = store;
    }

    public RealmSchema getSchema() {
        return u;
    }

    public RealmSchema F() {
        return getSchema();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean I() {
        return isClosed();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void g() {
        checkIfValid();
    }

    /** Queries are allowed on every thread, so only the instance is checked. */
    public void c() {
        checkIfValid();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Waits until no other instance of the file is writing, then starts a write transaction. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + m.c);
        }
        store.writeLock.lock();
        inTransaction = true;
        store.beginUndo();
    }

    public void a() {
        beginTransaction();
    }

    /** Ends the write transaction and tells listeners, on their own Loopers, of what changed. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        try {
            store.committed();
        } finally {
            store.writeLock.unlock();
        }
    }

    public void m() {
        commitTransaction();
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        try {
            store.rollback();
        } finally {
            store.writeLock.unlock();
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void checkSchema(Class<?> type) {
        checkIfValid();
        if (m.classes != null && !m.classes.contains(type)) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    public void removeAllChangeListeners() {
        checkIfValid();
        store.unwatch(this, null);
    }

    /** Each getInstance needs a close; the last close of this thread's instance closes it. */
    @Override
    public void close() {
        if (closed || !store.release(this)) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }
}
