package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

@Deprecated
public class Relative extends RealmObject {
    private String Desc;
    private String Mobile;
    private String Name;
    private String Phone;

    /**
     * Realm fills this backlink with every Person whose Relatives list holds this object. It
     * must stay final with a null initializer, and it is only populated on managed objects.
     */
    @LinkingObjects("Relatives")
    private final RealmResults<Person> persons = null;

    public Relative() {
    }

    public String getDesc() {
        return this.Desc;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public String getName() {
        return this.Name;
    }

    public String getPhone() {
        return this.Phone;
    }

    public void setDesc(String desc) {
        this.Desc = desc;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }
}
