/*
 * Realm-persisted object holding a single module string, read and written through one getter and
 * setter.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class RealmModule extends RealmObject {
    private String module;

    public String getModule() {
        return this.module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
