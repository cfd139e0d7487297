package app.callbacks;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
   public final int action;
   public final PersonInfoFragment fragment;

   public SecondaryClickListener(PersonInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Action 0 shows the route description. Every other code opens the address on the map.
      switch(this.action) {
      case 0:
         this.fragment.viewPresenter.showOverview();
         return;
      default:
         this.fragment.viewPresenter.setOverviewTitle(null);
      }
   }
}
