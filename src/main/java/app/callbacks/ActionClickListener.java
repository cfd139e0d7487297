/*
 * Click listener for the person info fragment's overview controls, where the action code given at
 * construction picks which call on the fragment's view presenter a click makes.
 */
package app.callbacks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final PersonInfoFragment fragment;

   public ActionClickListener(PersonInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.fragment.viewPresenter.hideOverview();
         return;
      case 1:
         this.fragment.viewPresenter.showOverviewDetails();
         return;
      case 2:
         this.fragment.viewPresenter.setOverviewTitle(null);
         return;
      // Any code other than 0, 1 or 2 hides the overview details.
      default:
         this.fragment.viewPresenter.hideOverviewDetails();
      }
   }
}
