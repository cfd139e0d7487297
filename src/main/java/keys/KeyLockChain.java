package keys;

import se.dravavia.tesapp.data.record.LockRecord;

/**
 * A lock and the person it is reached through: for a device installation the person the key
 * belongs to, otherwise the person whose address the lock is at. The person may be missing.
 */
public final class KeyLockChain {
    public final ChainPerson person;
    public final LockRecord lock;

    public KeyLockChain(ChainPerson person, LockRecord lock) {
        this.person = person;
        this.lock = lock;
    }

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
}
