package alarms2;

import android.content.Context;

import dialog.BaseDialog;

public final class AlarmMessageDialog extends BaseDialog {
    /**
     * Callbacks for dismissal and for changes to the two text values.
     */
    public interface MessageListener {
        void onDismissed();

        void onValuesChanged(String primaryText, String secondaryText);
    }


    public String primaryText;
    public String secondaryText;

    public AlarmMessageDialog(Context context) {
        super(context);
        // The reasons are a list; its callers set the list's choice mode before its items.
        useListMode();
    }
}
