/*
 * Posts notes to the server and refreshes a person's stored notes from it. postNote builds a dated
 * note action, submits it through ActionSender's handler and returns its response stream.
 * getCustomerNotes fetches a person's notes, maps each item with that person's id, gathers them
 * into one list and saves the list through DataManager. It exposes only completion.
 */
package app.workflow;

import java.util.Date;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.bundle.MessageDispatcher;
import app.bundle.SwitchDispatcher;
import app.sync.ActionSender;
import app.ui2.Preconditions2;
import app.wiring.AppPreferences;
import mappers.PersonNoteMapper;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCustomerNotesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PostNoteAction;
import se.dravavia.tesapp.tesrest.model.actiondata.note.PostNoteSentData;

public final class NoteRepository {
    public final DataManager dataManager;
    public final ActionSender actionRepository;
    public final ServerHandler serverHandler;
    public final AppPreferences preferences;

    public NoteRepository(DataManager dataManager, ActionSender actionRepository, ServerHandler serverHandler, AppPreferences preferences) {
        this.dataManager = dataManager;
        this.actionRepository = actionRepository;
        this.serverHandler = serverHandler;
        this.preferences = preferences;
    }

    public final Observable<ResponseBody> postNote(String noteId, String noteText) {
        ActionSender actionSender = this.actionRepository;
        // Throws NullPointerException here if no ActionSender was injected.
        actionSender.getClass();
        PostNoteAction action = new PostNoteAction();
        // The note is stamped with the current time at the moment postNote runs.
        PostNoteSentData postNoteSentData = new PostNoteSentData(noteText, new Date());
        action.setPostNoteData(noteId, postNoteSentData);
        // The department GUID is read from ActionSender's own preferences, not from this class's
        // preferences field.
        String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        return actionSender.actionHandler.addAction(action, departmentGuid);
    }

    public final Completable getCustomerNotes(String personId) {
        // A null id fails here, before any request is built.
        Preconditions2.checkNotNull(personId, "person id");
        GetCustomerNotesAction action = new GetCustomerNotesAction(personId);
        String departmentGuid = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        // The request is subscribed on the computation scheduler, and each response is flattened into
        // individual items.
        Observable observable = this.serverHandler.addAction(action, departmentGuid).subscribeOn(Schedulers.computation()).flatMap(new SwitchDispatcher(18), false);
        // Each flattened item is mapped by a PersonNoteMapper built with this personId.
        PersonNoteMapper noteMapper = new PersonNoteMapper(personId);
        observable.getClass();
        Observable singleResult = observable.map(noteMapper);
        ArrayListSupplier arrayListSupplier = new ArrayListSupplier();
        MessageDispatcher dispatcher = new MessageDispatcher(17);
        // collect puts every mapped note into one fresh ArrayList and emits it once on completion.
        // With no notes, the empty list is still emitted and handed to the saver.
        Single collector = singleResult.collect(arrayListSupplier, dispatcher);
        Observable source = collector.toObservable();
        DataManager dataManager = this.dataManager;
        // Fails with NullPointerException if dataManager is null, before the saver captures it.
        Objects.requireNonNull(dataManager);
        RealmSaver realmSaver = new RealmSaver(dataManager);
        // The collected list goes to realmSaver before the elements are dropped.
        Observable mapped = source.doOnNext(realmSaver);
        Completable flattened = mapped.ignoreElements();
        // A failed fetch completes quietly; the notes stored before stay.
        return flattened.onErrorComplete();
    }
}
