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
      // Action 0 shows the overview. Every other code opens it with a null argument.
      switch(this.action) {
      case 0:
         this.fragment.overview.showOverview();
         return;
      default:
         this.fragment.overview.openOverview(null);
      }
   }
}
