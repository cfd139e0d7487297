package app.model;

import se.dravavia.tesapp.data.record.LockRecord;

/**
 * A lock with the person it is kept for; the person is null when no person of the lock has an
 * address.
 */
public final class KeyLockChain {

    public static final class ChainPerson {
        public final String id;
        public final String name;
        public final String address;

        public ChainPerson(String id, String name, String address) {
            this.id = id;
            this.name = name;
            this.address = address;
        }
    }

    public final ChainPerson person;
    public final LockRecord lock;

    public KeyLockChain(ChainPerson person, LockRecord lock) {
        this.person = person;
        this.lock = lock;
    }
}
