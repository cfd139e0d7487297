/*
 * Shows a one-off dialog built from the message and tilte intent extras on top of an invisible
 * activity, and finishes when OK is pressed.
 */
package se.dravavia.tesapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import alerts.ui.BaseActivity;

import dialog.BaseDialog;

import se.dravavia.tesapp.R;

public class DialogActivity extends BaseActivity {
    @Override
    public final String toString() {
        return "DialogActivity";
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        final Intent intent = getIntent();
        String messageBody = intent.getStringExtra("message");
        String tilte = intent.getStringExtra("tilte");

        // Either extra on its own is enough to show the dialog; it finishes at once only when both
        // are null or empty.
        if (TextUtils.isEmpty(messageBody) && TextUtils.isEmpty(tilte)) {
            finish();
            return;
        }

        BaseDialog dialog = new BaseDialog(this);
        dialog.setTitle(tilte);
        dialog.setMessage(messageBody);
        dialog.setPositiveButton(R.string.ok, v -> finish());
        dialog.show();
    }
}
