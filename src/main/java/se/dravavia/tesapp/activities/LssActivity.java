/*
 * Opens the LSS screen. With an ongoing LSS work shift and the drawer disabled, it shows that
 * shift's work-shift fragment with auto start/stop off. Otherwise it shows the BrataTroFragment,
 * passing on any NFC tag from the launching intent.
 */
package se.dravavia.tesapp.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import alerts.ui.MainActivity2;

import bratatro.BrataTroFragment;

import se.dravavia.tesapp.data.realm.LssWorkShift;

import app.shift.WorkShiftFragment;

public class LssActivity extends MainActivity2 {
    @Override
    public final String toString() {
        return "LSS Activity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LssWorkShift ongoingLssWorkShift = dataManager.getOngoingLssWorkShift();
        // Both conditions must hold; an ongoing shift with the drawer enabled still goes to the
        // tag screen.
        if (ongoingLssWorkShift != null && drawerDisabled) {
            final String workShiftId = ongoingLssWorkShift.getId();
            final Fragment workShiftFragment = new WorkShiftFragment();
            final Bundle args = new Bundle();
            args.putString("shift_id", workShiftId);
            args.putBoolean("auto_start_stop", false);
            workShiftFragment.setArguments(args);
            replaceFragment(workShiftFragment);
        } else {
            final Intent intent = getIntent();
            // The literal key matches NfcAdapter.EXTRA_TAG, so the tag is forwarded under the same
            // key; with no tag, the argument is null.
            final Tag tag = intent.getParcelableExtra("android.nfc.extra.TAG");
            final Fragment lssFragment = new BrataTroFragment();
            final Bundle args = new Bundle();
            args.putParcelable(NfcAdapter.EXTRA_TAG, tag);
            lssFragment.setArguments(args);
            replaceFragment(lssFragment);
        }

    }
}
