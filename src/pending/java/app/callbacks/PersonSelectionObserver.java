/*
 * Observes a list of alarms and picks the one whose identifier matches the fragment's PERSON_ID
 * argument. It stores that alarm as selectedAlarm and then updates the info visibility.
 */
package app.callbacks;

import android.os.Bundle;


import java.util.Iterator;
import java.util.List;

import location.AlarmInfo;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import androidx.lifecycle.Observer;

public final class PersonSelectionObserver implements Observer {
   public final PersonInfoFragment fragment;

   public PersonSelectionObserver(PersonInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      List alarms = (List)value;
      PersonInfoFragment fragment = this.fragment;
      fragment.getClass();
      // A null or empty list leaves selectedAlarm as it was.
      if (alarms != null && !alarms.isEmpty()) {
         Bundle arguments = fragment.getArguments();
         PersonIdentifier personId = null;
         if (arguments != null) {
            personId = (PersonIdentifier)arguments.getParcelable("PERSON_ID");
         }

         // It is cleared before the search so a list with no match leaves no stale alarm, and in
         // that case updateInfoVisibility is not called.
         fragment.selectedAlarm = null;
         if (personId != null) {
            Iterator iterator = alarms.iterator();

            AlarmInfo alarm;
            // Linear search that stops at the first match, comparing with equals called on the
            // person's identifier.
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               alarm = (AlarmInfo)iterator.next();
            } while(!personId.getIdentifier().equals(alarm.identifier));

            fragment.selectedAlarm = alarm;
            fragment.updateInfoVisibility();
         }
      }
   }
}
