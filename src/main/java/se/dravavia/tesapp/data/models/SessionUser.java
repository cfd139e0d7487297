/*
 * Realm-persisted record of the signed-in user: an identifier, personnel and department ids, an
 * alarm-mute flag and two lists of feature flags. Each add method first queries its list for a
 * StoredFeature with the same name, so no name is stored twice in one list. Each remove method
 * looks up the first match by name and deletes it from the Realm. Setters on a managed instance
 * must run inside a Realm write transaction.
 */
package se.dravavia.tesapp.data.models;

import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.UUID;

public class SessionUser extends RealmObject {
    /**
     * Set to a random UUID string by the no-argument constructor, so each new instance gets a
     * distinct value unless setRealmName overwrites it.
     */
    private String realmName;

    private String identifier;
    private String personnelId;
    private String departmentId;
    private boolean isAlarmVolumeMuted;
    private RealmList<StoredFeature> enabledFeatures;
    private RealmList<StoredFeature> disabledFeatures;

    public SessionUser() {
        realmName = UUID.randomUUID().toString();
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setAlarmVolumeMuted(boolean alarmVolumeMuted) {
        isAlarmVolumeMuted = alarmVolumeMuted;
    }

    /**
     * Adds only when no entry in the enabled list has the same feature string. The query matches
     * the StoredFeature field case-sensitively, so "A" and "a" count as different features and
     * both can be stored.
     */
    public void addEnabledFeature(StoredFeature storedFeature) {
        RealmQuery<StoredFeature> query = getEnabledFeatures().where();
        query.equalTo("StoredFeature", storedFeature.getFeature(), Case.SENSITIVE);

        StoredFeature existingFeature = query.findFirst();

        if (existingFeature == null) {
            getEnabledFeatures().add(storedFeature);
        }
    }

    /**
     * Finds the entry by feature string rather than by object identity, so a fresh unmanaged
     * StoredFeature with the same name still locates the stored one. deleteFromRealm removes that
     * object from the Realm, which also drops it from this list. Nothing happens when there is no
     * match.
     */
    public void removeEnabledFeature(StoredFeature removedFeature) {
        RealmQuery<StoredFeature> query = getEnabledFeatures().where();
        query.equalTo("StoredFeature", removedFeature.getFeature(), Case.SENSITIVE);

        StoredFeature storedFeature = query.findFirst();

        if (storedFeature != null) {
            storedFeature.deleteFromRealm();
        }
    }

    /**
     * Mirrors addEnabledFeature for the disabled list. The two lists are checked independently, so
     * one feature name can appear in both.
     */
    public void addDisabledFeature(StoredFeature storedFeature) {
        RealmQuery<StoredFeature> query = getDisabledFeatures().where();
        query.equalTo("StoredFeature", storedFeature.getFeature(), Case.SENSITIVE);

        StoredFeature existingFeature = query.findFirst();

        if (existingFeature == null) {
            getDisabledFeatures().add(storedFeature);
        }
    }

    public void removeDisabledFeature(StoredFeature removedFeature) {
        RealmQuery<StoredFeature> query = getDisabledFeatures().where();
        query.equalTo("StoredFeature", removedFeature.getFeature(), Case.SENSITIVE);

        StoredFeature storedFeature = query.findFirst();

        if (storedFeature != null) {
            storedFeature.deleteFromRealm();
        }
    }

    public RealmList<StoredFeature> getEnabledFeatures() {
        return enabledFeatures;
    }

    public RealmList<StoredFeature> getDisabledFeatures() {
        return disabledFeatures;
    }

    public String getRealmName() {
        return realmName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public boolean isAlarmVolumeMuted() {
        return isAlarmVolumeMuted;
    }
}
