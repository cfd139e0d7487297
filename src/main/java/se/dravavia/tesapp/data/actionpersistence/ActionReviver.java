/*
 * Rebuilds a PersistableAction from a stored ActionDataImpl. It loads the class named in the
 * record and creates it through its no-argument constructor. It then gives the object the stored
 * id and lets it read the rest from the record. The listed reflection and JSON errors are logged
 * at debug level and turned into null, which RealmActionPersister.restoreActions skips.
 */
package se.dravavia.tesapp.data.actionpersistence;

import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;

public class ActionReviver {
    public static PersistableAction actionFromData(ActionDataImpl data) {
        try {
            Timber.i("Trying to recreate action from data: %s", data);
            // newInstance needs an accessible no-argument constructor; a loaded class that is not
            // a PersistableAction fails the cast and ends in the ClassCastException branch.
            PersistableAction action = (PersistableAction) Class.forName(data.getClassName()).newInstance();
            // The id comes from the record itself, not from the data string that readFromData
            // receives.
            action.setId(data.getId());
            action.readFromData(data);
            return action;

        } catch (ClassCastException e) {
            Timber.d(e, "ClassCastException trying to create PersistableAction from ActionData");
            return null;
        } catch (ClassNotFoundException e) {
            Timber.d(e, "ClassNotFoundException trying to create PersistableAction from ActionData");
            return null;
        } catch (InstantiationException e) {
            Timber.d(e, "InstantiationException trying to create PersistableAction from ActionData");
            return null;
        } catch (IllegalAccessException e) {
            Timber.d(e, "IllegalAccessException trying to create PersistableAction from ActionData");
            return null;
        } catch (JsonSyntaxException e) {
            Timber.d(e, "Incorrect Json format when reading action %s", data.getClassName());
            return null;
        }
    }
}
