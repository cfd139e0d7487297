/*
 * Callbacks for a person presenter whose view is cast to ConfigView. withRealm looks up the person
 * by the presenter's personId in an open Realm and shows one RelativeItem per relative. accept
 * takes a Boolean result and asks the view to save its config when that result is true.
 */
package app.callbacks;



import items.RelativeItem;

import java.util.ArrayList;
import java.util.Iterator;


import alarms.ConfigView;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Relative;

import ui.BasePersonPresenter;
import timber.log.Timber;
import io.realm.Realm;
import io.reactivex.functions.Consumer;

public final class RelativesLoader implements DataManager.DoWithRealm, Consumer {
   public final PersonPresenter presenter;

   public RelativesLoader(PersonPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object value) {
      Boolean saved = (Boolean)value;
      BasePersonPresenter presenter = this.presenter;
      presenter.getClass();
      // Unboxing makes a null value throw here, and false does nothing.
      if (saved) {
         ((ConfigView)presenter.view).saveConfig();
      }
   }

   @Override
   public void withRealm(Realm realm) {
      BasePersonPresenter presenter = this.presenter;
      Person person = presenter.dataManager.getPerson(realm, presenter.personId);
      // A missing person is only logged at debug level, and the view is left unchanged.
      if (person == null) {
         StringBuilder message = new StringBuilder("Couldn't find person in realm: ");
         PersonIdentifier personId = presenter.personId;
         message.append(personId);
         Timber.d(message.toString());
      } else {
         // Items are built while the Realm is open, in the order getRelatives returns them, and a
         // person with no relatives still gets showConfigItems with an empty list.
         ArrayList items = new ArrayList();
         Iterator iterator = person.getRelatives().iterator();

         while(iterator.hasNext()) {
            Relative relative = (Relative)iterator.next();
            RelativeItem item = new RelativeItem(relative);
            items.add(item);
         }

         ((ConfigView)presenter.view).showConfigItems(items);
      }
   }
}
