/*
 * Realm record holding an address, a key, a linked LockInfo and Department, and a validity window
 * stored as whole seconds since the epoch. The Date getters convert those seconds to milliseconds
 * when read.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class TBDN extends RealmObject {

    private String Address;
    private String Key;
    private int ValidFromSeconds;
    private int ValidUntilSeconds;

    private LockInfo lock;
    private Department department;

    public TBDN() {
    }

    public String getAddress() {
        return Address;
    }

    public String getKey() {
        return Key;
    }

    public LockInfo getLock() {
        return lock;
    }

    public int getValidFromSeconds() {
        return ValidFromSeconds;
    }

    /**
     * Multiplying by 1000L widens to long before the product is formed. For example, 2,000,000,000
     * seconds becomes 2,000,000,000,000 ms, which would overflow an int without the L.
     */
    public Date getValidFrom() {
        return new Date(getValidFromSeconds() * 1000L);
    }

    public int getValidUntilSeconds() {
        return ValidUntilSeconds;
    }

    public Date getValidUntil() {
        return new Date(getValidUntilSeconds() * 1000L);
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public void setLock(LockInfo lock) {
        this.lock = lock;
    }

    public void setValidFromSeconds(int validFromSeconds) {
        ValidFromSeconds = validFromSeconds;
    }

    public void setValidUntilSeconds(int validUntilSeconds) {
        ValidUntilSeconds = validUntilSeconds;
    }
}
