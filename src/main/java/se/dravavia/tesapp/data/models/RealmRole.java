/*
 * Realm-persisted object holding one role string, with a no-arg constructor and a getter and
 * setter.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class RealmRole extends RealmObject {
    private String role;

    public RealmRole() {
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
