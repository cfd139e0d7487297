package app.mmp;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A device report kept while no server connection was up, sent once one is.
 */
public class MmpRealmObject extends RealmObject {
    @PrimaryKey
    private String id;
    /** The encoded report. */
    private String mData;
    private long createdAt;
    private boolean disconnected;

    public String realmGet$mData() {
        return mData;
    }

    public void realmSet$mData(String data) {
        mData = data;
    }

    public long createdAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }
}
