/*
 * Realm wrapper for one feature name held as a string. getFeature returns the raw text that
 * SessionUser matches in its queries, and getStoredFeature converts it to a Dm80Feature constant.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import se.dravavia.tesapp.domain.Dm80Feature;

public class StoredFeature extends RealmObject {
    private String StoredFeature;

    public StoredFeature() {

    }

    public StoredFeature(String StoredFeature) {
        this.StoredFeature = StoredFeature;
    }


    public void setStoredFeature(String StoredFeature) {
        this.StoredFeature = StoredFeature;
    }

    public String getFeature() {
        return StoredFeature;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when the text matches no constant name exactly,
     * and NullPointerException when it is null.
     */
    public Dm80Feature getStoredFeature() {
        return Dm80Feature.valueOf(StoredFeature);
    }
}
