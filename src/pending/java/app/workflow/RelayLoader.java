package app.workflow;

import io.realm.Realm;

import app.callbacks.PersonRelayMapper;
import app.scheduler.HandlerScheduler;
import app.scheduler.MainThreadSchedulers;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import logging.Logger2;
import maybe.EmptyMaybe;
import maybe.JustMaybe;
import maybe.MapMaybe;
import maybe.ObserveOnMaybe;
import operations.Maybe;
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

    /**
     * Returns a locally stored relay when one exists. Otherwise fetches it, maps it and saves it.
     */
    public final Maybe<PerformerRelay> loadRelay(Realm realm, PersonIdentifier personIdentifier) {
        // A null identifier is logged and gives an empty result instead of an exception.
        if (personIdentifier == null) {
            Logger2.log("Received a [null] person identifier");
            return (Maybe<PerformerRelay>) (Maybe) EmptyMaybe.INSTANCE;
        }

        DataManager dataManager = this.dataManager;
        PerformerRelay existingRelay = dataManager.getPerformerRelayWithRealm(realm, personIdentifier);

        if (existingRelay != null) { // já existe
            return new JustMaybe<>(existingRelay);
        }
        GetRelayAction action = new GetRelayAction();
        action.setPersonId(personIdentifier.getIdentifier());

        String departmentGuid = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        Maybe maybe = this.serverHandler.addActionMaybe(action, departmentGuid);

        HandlerScheduler handlerScheduler = MainThreadSchedulers.getScheduler();
        // Throws NullPointerException here if addActionMaybe returned null.
        maybe.getClass();
        // Later steps run on the main-thread handler scheduler.
        ObserveOnMaybe observed = new ObserveOnMaybe<>(maybe, handlerScheduler);

        PersonRelayMapper mapper = new PersonRelayMapper(personIdentifier, 1);
        MapMaybe mapped = new MapMaybe<>(observed, mapper);
        RealmSaver realmSaver = new RealmSaver(dataManager);
        // The mapped relay is stored, and the result is the value copyToRealmOrUpdate returns.
        return new MapMaybe<>(mapped, realmSaver);
    }
}
