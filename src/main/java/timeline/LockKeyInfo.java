package timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import se.dravavia.tesapp.R;

/**
 * The key information and door code of a visit's person, shown in the extras of its timeline row.
 */
public final class LockKeyInfo {
    public final String keyInfo;
    public final String doorCode;

    public LockKeyInfo(String keyInfo, String doorCode) {
        this.keyInfo = keyInfo;
        this.doorCode = doorCode;
    }

    /** Returns false, showing nothing, when there is neither key information nor a door code. */
    public boolean display(Context context, View extras) {
        if (TextUtils.isEmpty(keyInfo) && TextUtils.isEmpty(doorCode)) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(keyInfo)) {
            text.append(keyInfo);
        }
        if (!TextUtils.isEmpty(doorCode)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(doorCode);
        }
        ((TextView) extras.findViewById(R.id.extraTextView)).setText(text);
        extras.setVisibility(View.VISIBLE);
        return true;
    }
}
