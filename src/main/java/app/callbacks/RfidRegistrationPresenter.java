package app.callbacks;

import alarms.LoginView;
import app.sync.ActionSender;
import app.view.PersonActionView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterRfidAction;
import se.dravavia.tesapp.tesrest.model.actiondata.registerrfid.RegisterRfidSentData;

/**
 * Registers a scanned RFID tag to the selected person: a scanned tag is shown with the person it
 * already belongs to, if any, and the register button sends it.
 */
public final class RfidRegistrationPresenter implements PersonActionView {
    public final DataManager dataManager;
    public final ActionSender actionSender;

    public LoginView view;
    public PersonIdentifier personId;
    public String tag;
    public Disposable subscription;

    public RfidRegistrationPresenter(DataManager dataManager, ActionSender actionSender) {
        this.dataManager = dataManager;
        this.actionSender = actionSender;
    }

    @Override
    public final void attachView(alarms.BaseView view) {
        this.view = (LoginView) view;
    }

    @Override
    public final void showContent() {
        // Nothing to reload on resume.
    }

    @Override
    public final void showError() {
        view = null;
    }

    @Override
    public final void close() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public final void selectPerson(PersonIdentifier personId) {
        this.personId = personId;
    }

    /** A tag was scanned; the buttons to register it or to cancel appear. */
    @Override
    public final void showNote(String scannedTag) {
        tag = scannedTag;
        final PersonRecord owner = dataManager.getPersonRecordByRfidInDepartment(scannedTag);
        if (owner == null) {
            view.saveCredentials(scannedTag, null, null, null);
        } else {
            view.saveCredentials(scannedTag, owner.alarmCode(), owner.name(), null);
        }
        view.showLoginProgress();
        view.clearPassword();
    }

    /** Sends the registration of the scanned tag for the selected person. */
    @Override
    public final void showActions() {
        final RegisterRfidSentData data = new RegisterRfidSentData();
        data.personId = personId.getIdentifier();
        data.rfid = tag;
        final RegisterRfidAction action = new RegisterRfidAction();
        action.setRegisterRfidSentData(data);
        final String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        subscription = actionSender.actionHandler.addAction(action, departmentGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.navigateToStart();
                    }
                }, error -> {
                    if (view != null) {
                        view.showLoginError(error.getMessage());
                    }
                });
    }

    /** The scan is discarded; the next scanned tag starts over. */
    @Override
    public final void hideActions() {
        tag = null;
    }
}
