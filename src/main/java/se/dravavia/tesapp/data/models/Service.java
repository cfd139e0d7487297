/*
 * Service definition persisted by Realm, carrying an id, type, subtype, text, description, item
 * count, auto-journal and fixed-time flags, and a default time, each with a plain getter and
 * setter.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class Service extends RealmObject {
    private String id;
    private String type;
    private String subType;
    private String text;
    private boolean autoJournal;
    private String description;
    /**
     * On a new object, itemCount and defaultTime are 0 and autoJournal and fixedTime are false
     * until their setters run.
     */
    private int itemCount;
    private boolean fixedTime;
    /**
     * No unit or range is enforced here; setDefaultTime stores any int, negatives included.
     */
    private int defaultTime;

    public Service() {
    }

    public int getDefaultTime() {
        return defaultTime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getSubType() {
        return subType;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public boolean isAutoJournal() {
        return autoJournal;
    }

    public boolean isFixedTime() {
        return fixedTime;
    }

    public void setAutoJournal(boolean autoJournal) {
        this.autoJournal = autoJournal;
    }

    public void setDefaultTime(int defaultTime) {
        this.defaultTime = defaultTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFixedTime(boolean fixedTime) {
        this.fixedTime = fixedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
