/*
 * Lists visit states; @SerializedName ties each one to its exact JSON string, and Gson yields null
 * for any string that matches none of them.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.gethistory;

import com.google.gson.annotations.SerializedName;

public enum VisitStatusType {
    @SerializedName("Planned") Planned,
    @SerializedName("Started") Started,
    @SerializedName("Done") Done,
    @SerializedName("PartiallyDone") PartiallyDone,
    @SerializedName("Skipped") Skipped,
    @SerializedName("Cancelled") Cancelled;
}
