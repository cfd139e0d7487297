/*
 * Click listener whose action code picks closing the overview (0), calling showOverviewBack (1),
 * or, for any other code, titling the overview with the current alarm's code.
 */
package app.callbacks;

import android.view.View;

import app.alarms.AlarmInfo;

public final class SelectionClickListener implements View.OnClickListener {
   public final int action;
   public final PersonInfoFragment fragment;

   public SelectionClickListener(PersonInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.fragment.viewPresenter.closeOverview();
         return;
      case 1:
         this.fragment.viewPresenter.showOverviewBack();
         return;
      default:
         PersonInfoFragment fragment = this.fragment;
         AlarmInfo alarm = fragment.getPersonDetails();
         // resumed follows whether details exist, so it turns false when there are none, and
         // OpenMapCallback checks this same flag before launching a map.
         fragment.resumed = alarm != null;
         if (alarm != null) {
            String title = alarm.code;
            fragment.viewPresenter.setOverviewTitle(title);
         }
      }
   }
}
