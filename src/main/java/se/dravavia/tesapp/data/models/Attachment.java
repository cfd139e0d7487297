/*
 * Realm-persisted attachment: its ID, content held as a String, content type, MD5 text, length and
 * download date, each behind a plain getter and setter.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class Attachment extends RealmObject {

    private String AttachmentID;
    private String Data;
    private String ContentType;
    /**
     * MD5 and Length are stored as supplied; nothing here computes them from Data or checks that
     * they match it.
     */
    private String MD5;
    private int Length;
    /**
     * Null on a new instance until setDownloadedDate is called.
     */
    private Date DownloadedDate;

    public String getAttachmentID() {
        return AttachmentID;
    }

    public void setAttachmentID(String attachmentID) {
        AttachmentID = attachmentID;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public Date getDownloadedDate() {
        return DownloadedDate;
    }

    public void setDownloadedDate(Date downloadedDate) {
        DownloadedDate = downloadedDate;
    }

}
