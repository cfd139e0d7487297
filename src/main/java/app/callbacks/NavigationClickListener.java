/*
 * Click listener for the person info fragment whose action code picks one of three behaviours:
 * asking for Bluetooth or location access, putting the alarm's callback number with a label into
 * the overview, or refreshing the overview.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.alarms.AlarmInfo;

import app.permission.PermissionHelper;

import app.view.OverviewView;

public final class NavigationClickListener implements View.OnClickListener {
   public final int action;
   public final PersonInfoFragment fragment;

   public NavigationClickListener(PersonInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         Fragment fragment = this.fragment;
         PermissionHelper.requestBluetoothOrLocation(fragment.requireActivity(), new DelayedAction(0, fragment));
         return;
      case 1:
         PersonInfoFragment infoFragment = this.fragment;
         AlarmInfo alarm = infoFragment.getPersonDetails();
         // With no person details the click does nothing. Otherwise the callback number goes in as
         // the position argument of setOverviewRange, with a string resource as its label.
         if (alarm != null) {
            OverviewView overview = infoFragment.viewPresenter;
            String position = alarm.callbackNumber;
            String label = infoFragment.getString(2131951777);
            overview.setOverviewRange(position, label);
         }

         return;
      default:
         // Every code other than 0 and 1 refreshes the overview.
         this.fragment.viewPresenter.refreshOverview();
      }
   }
}
