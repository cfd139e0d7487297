/*
 * Opens a picked position in a map app through a geo: VIEW intent started with the fragment's
 * result launcher, but only while the fragment's resumed flag is set.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.tracking.DevicePosition;
import location.ArrivalListener;

public final class OpenMapCallback implements ArrivalListener {
   public final PersonInfoFragment fragment;

   public OpenMapCallback(PersonInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPositionSelected(DevicePosition position) {
      PersonInfoFragment fragment = this.fragment;
      // When resumed is false the selection is dropped and no intent is launched.
      if (fragment.resumed) {
         StringBuilder coordinatesBuilder = new StringBuilder();
         Double latitude = position.getLatitude();
         coordinatesBuilder.append(latitude);
         String separator = ",";
         coordinatesBuilder.append(separator);
         coordinatesBuilder.append(position.getLongitude());
         String coordinates = coordinatesBuilder.toString();
         // For example, latitude 59.3 and longitude 18.07 give geo:59.3,18.07?q=59.3,18.07&z=17, a
         // point query on the same coordinates at zoom 17.
         StringBuilder uriBuilder = new StringBuilder("geo:");
         uriBuilder.append(coordinates);
         uriBuilder.append("?q=");
         uriBuilder.append(coordinates);
         String zoom = "&z=17";
         uriBuilder.append(zoom);
         Uri uri = Uri.parse(uriBuilder.toString());
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         intent.setFlags(536870912);
         fragment.resultLauncher.launch(intent);
      }

   }
}
