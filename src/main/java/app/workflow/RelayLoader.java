/*
 * Returns a person's PerformerRelay from the local database when present and from the server
 * otherwise. A server reply is mapped to a relay for that person and stored through RealmSaver.
 * The Maybe therefore emits the stored copy, and a later call can find it locally.
 */
package app.workflow;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import app.callbacks.PersonRelayMapper;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import timber.log.Timber;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetRelayAction;

public final class RelayLoader {
    public final ServerHandler serverHandler;
    public final ActionSender actionRepository;
    public final DataManager dataManager;
    public final AppPreferences preferences;

    public RelayLoader(DataManager dataManager, ActionSender actionRepository, ServerHandler serverHandler, AppPreferences preferences) {
        this.dataManager = dataManager;
        this.actionRepository = actionRepository;
        this.serverHandler = serverHandler;
        this.preferences = preferences;
    }

    public final Maybe<PerformerRelay> loadRelay(Realm realm, PersonIdentifier personIdentifier) {
        // A null identifier yields an empty Maybe rather than an error, so subscribers simply
        // complete.
        if (personIdentifier == null) {
            Timber.d("Received a [null] person identifier");
            return (Maybe<PerformerRelay>) (Maybe) Maybe.empty();
        }

        DataManager dataManager = this.dataManager;
        // This lookup uses the caller's Realm and runs at call time, before anyone subscribes.
        PerformerRelay existingRelay = dataManager.getPerformerRelayWithRealm(realm, personIdentifier);

        if (existingRelay != null) { // já existe
            return Maybe.just(existingRelay);
        }
        GetRelayAction action = new GetRelayAction();
        action.setPersonId(personIdentifier.getIdentifier());

        String departmentGuid = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        Maybe maybe = this.serverHandler.addActionMaybe(action, departmentGuid);

        // observeOn comes before both maps, so mapping and saving run on the Android main thread.
        Scheduler handlerScheduler = AndroidSchedulers.mainThread();
        maybe.getClass();
        Maybe observed = maybe.observeOn(handlerScheduler);

        PersonRelayMapper mapper = new PersonRelayMapper(personIdentifier, 1);
        Maybe mapped = observed.map(mapper);
        RealmSaver realmSaver = new RealmSaver(dataManager);
        // If the server Maybe completes empty, neither map runs and the result is empty too.
        return mapped.map(realmSaver);
    }
}
