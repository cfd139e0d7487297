/*
 * Serves as one item-click listener for three screens, picking its behaviour from switch5. Value 0
 * opens an AlarmDetailSection for the tapped alarm of an AlarmHistoryFragment, value 1 stores the
 * tapped position in a LoginSettingsFragment, and any other value updates a shift through a
 * WorkShiftFragment's presenter. owner is cast to the fragment type of its branch, so the owner
 * and switch5 passed in must match.
 */
package app.alarm4;


import android.view.View;
import android.widget.AdapterView;

import app.login.LoginSettingsFragment;

import app.shift.WorkShiftFragment;

import alerts.ui.BaseActivity;

import ui.BaseViewFragment;

import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.LssShift;
import androidx.fragment.app.FragmentActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final BaseViewFragment owner;
    public final int switch5;

    public ItemClickHandler(BaseViewFragment owner, int switch5) {
        this.switch5 = switch5;
this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (switch5) {
            case 0: {
                AlarmHistoryFragment o = (AlarmHistoryFragment) owner;
                FragmentActivity activity = o.requireActivity();

                // The hosting activity must be a BaseActivity; the alarm is taken from
                // alarmAdapter at the tapped position.
                AlarmDetailSection dialog = new AlarmDetailSection(
                        (BaseActivity) activity,
                        (Alarm) ((AlarmHistoryFragment) owner)
                                .alarmAdapter.getItem(position)
                );

                // onShown runs the base dialog's handling and then posts the section's callback on
                // its scroll view.
                dialog.onShown();
                return;
            }
            case 1: {
                ((LoginSettingsFragment) owner).secondaryTransportIndex = position;
                return;
            }
            default: {
                WorkShiftFragment fragment = (WorkShiftFragment) owner;
                // Position 0 has no shift in the adapter
                if (position > 0) {
                    // The list position is shifted down by one to index the adapter; for example,
                    // tapping position 3 reads adapter item 2.
                    LssShift shift = (LssShift) fragment.adapter.getItem(position - 1);
                    fragment.viewPresenter.setShiftActive(shift, false);
                }
            }
        }
    }
}
