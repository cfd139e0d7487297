package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

public class ServiceId extends RealmObject {
    private String Id;

    /**
     * Realm fills this backlink with the Person objects whose GrantedServices list holds this
     * object; it is only populated on managed objects.
     */
    @LinkingObjects("GrantedServices")
    private final RealmResults<Person> persons = null;

    public ServiceId() {
    }

    public ServiceId(String id) {
        setId(id);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }
}
