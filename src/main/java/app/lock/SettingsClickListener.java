/*
 * Click handler for LockSettingsFragment, chosen by action. Action 0 opens or shuts the settings
 * panel, wrapperLayout, using ExpandAnimation or CollapseAnimation, and swaps the header's
 * settings icon to match. Any other action opens a dialog for editing the lock description. That
 * dialog's save button is handled by LockClickListener with code 12, the fragment and the dialog.
 */
package app.lock;

import app.callbacks.LockClickListener;
import dialog.BaseDialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import se.dravavia.tesapp.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final LockSettingsFragment target;

    public SettingsClickListener(LockSettingsFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                LockSettingsFragment caller = target;
                // A GONE panel is measured first to learn its full height. It is then given height
                // 1 and made visible, so the expand animation grows it from almost nothing to that
                // height.
                if (caller.wrapperLayout.getVisibility() == View.GONE) {
                    View v = caller.wrapperLayout;
                    v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int height = v.getMeasuredHeight();
                    v.getLayoutParams().height = 1;
                    v.setVisibility(View.VISIBLE);
                    Animation a = new ExpandAnimation(v, height);
                    // The duration is the height in density-independent pixels, used as
                    // milliseconds. For example, 300 px on a density 2.0 screen gives 150 ms, so
                    // taller panels animate longer.
                    a.setDuration((int) (height / v.getContext().getResources().getDisplayMetrics().density));
                    v.startAnimation(a);
                    ((ImageView) caller.headerLayout.findViewById(R.id.settingsIcon)).setImageResource(R.drawable.ic_menu_select);
                } else {
                    View v1 = caller.wrapperLayout;
                    // Collapsing starts from the panel's last measured height. CollapseAnimation
                    // sets the panel GONE on its final frame, which sends the next click to the
                    // expand branch.
                    int height = v1.getMeasuredHeight();
                    Animation a = new CollapseAnimation(v1, height);
                    a.setDuration((int) (height / v1.getContext().getResources().getDisplayMetrics().density));
                    v1.startAnimation(a);
                    ((ImageView) caller.headerLayout.findViewById(R.id.settingsIcon)).setImageResource(R.drawable.ic_menu_cancel);
                }
                break;

            default:
                caller = target;
                BaseDialog nameDialog = new BaseDialog(caller.requireActivity());
                nameDialog.setTitle(R.string.lock_info);
                // The dialog's input field is made visible and prefilled with the current
                // description text before showInput and show are called.
                String name = caller.descriptionView.getText().toString();
                EditText input = nameDialog.inputField;
                input.setVisibility(View.VISIBLE);
                input.setText(name);
                nameDialog.showInput();
                nameDialog.addButton(nameDialog.buttonBar, R.string.save, new LockClickListener(12, caller, nameDialog), false);
                nameDialog.show();
                break;
        }
    }
}
