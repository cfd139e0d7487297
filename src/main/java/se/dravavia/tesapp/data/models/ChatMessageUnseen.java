/*
 * Realm-persisted count of unseen chat messages from one sender, paired with that sender's
 * personnel id.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class ChatMessageUnseen extends RealmObject {

    private String FromPersonnelId;

    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getFromPersonnelId() {
        return FromPersonnelId;
    }

    public void setFromPersonnelId(String fromPersonnelId) {
        FromPersonnelId = fromPersonnelId;
    }

    /**
     * Realm needs this no-argument constructor, since a two-argument one is declared.
     */
    public ChatMessageUnseen() {
    }

    public ChatMessageUnseen(String FromPersonnelId, int count) {
        this.FromPersonnelId = FromPersonnelId;
        this.Count = count;
    }

    @Override
    public String toString() {
        // For sender p1 with count 2 the result is ChatMessageUnseen{, FromPersonnelId='p1',
        // Count=2}.
        return "ChatMessageUnseen{" +
                ", FromPersonnelId='" + FromPersonnelId + '\'' +
                ", Count=" + Count +
                '}';
    }
}
