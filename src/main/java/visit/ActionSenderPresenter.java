package visit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import alarms.DocumentView;
import app.sync.ActionSender;
import app.view.ProgressView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PostRelayAction;
import se.dravavia.tesapp.tesrest.model.actiondata.relay.RelaySentData;
import timber.log.Timber;

/**
 * Presenter of the relay recording screen (VoiceRecordFragment): records a voice relay for a
 * person, plays it back, and sends the relay for the person through the action sender. The view
 * drives the recorder and player; this class keeps the state between the buttons.
 */
public final class ActionSenderPresenter implements ProgressView {
    public final ActionSender sender;

    public DocumentView view;
    public String personId;
    public File recording;
    public boolean recordingActive;
    public boolean recordingFailed;
    public boolean playing;
    public Disposable sending;

    public ActionSenderPresenter(ActionSender sender) {
        this.sender = sender;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    @Override
    public void attachView(alarms.BaseView view) {
        this.view = (DocumentView) view;
    }

    @Override
    public void showContent() {
        // The buttons keep their own state; nothing to load on resume.
    }

    @Override
    public void showError() {
        // Detaches the view; attachView sets it again.
        view = null;
    }

    @Override
    public void close() {
        // Leaving the screen stops a running recording or playback.
        hideSaving();
        if (playing) {
            toggleRecording();
        }
        if (sending != null) {
            sending.dispose();
            sending = null;
        }
    }

    /** Record button: starts a new recording, replacing an earlier one. */
    @Override
    public void showSuccess() {
        if (playing) {
            toggleRecording();
        }
        recording = new File(view.getDocumentFile(), "relay_" + personId + ".3gp");
        recordingFailed = false;
        try {
            view.writeDocument(recording.getAbsolutePath());
            recordingActive = true;
            view.showSignature();
        } catch (IOException e) {
            Timber.e(e);
            recording = null;
            view.onDocumentError();
        }
    }

    /** Stop button, or the recorder's size cap: ends the recording and offers playback. */
    @Override
    public void hideSaving() {
        if (!recordingActive) {
            return;
        }
        recordingActive = false;
        view.openDocument();
        view.clearDocuments();
        // openDocument calls onRecordingFailed when nothing usable was recorded.
        if (!recordingFailed) {
            view.onDocumentSaved();
        }
    }

    public void onRecordingFailed() {
        recordingFailed = true;
        if (recording != null) {
            recording.delete();
            recording = null;
        }
        view.onDocumentError();
    }

    /** Play button: plays the recording, or stops a playback that is running or has ended. */
    public void toggleRecording() {
        if (playing) {
            playing = false;
            view.showSaveDialog();
            view.onDocumentSaved();
            return;
        }
        if (recording == null || !recording.exists()) {
            view.hidePreview();
            return;
        }
        playing = true;
        view.showDocumentName(recording.getAbsolutePath());
        view.hideSaveDialog();
        view.showPreview();
    }

    /** Send button: posts the relay for the person, then closes the screen. */
    public void sendRecording() {
        hideSaving();
        if (recording == null) {
            view.showNoDocuments();
            return;
        }
        RelaySentData data = new RelaySentData();
        data.personId = personId;
        try {
            data.attachment = Base64.getEncoder().encodeToString(Files.readAllBytes(recording.toPath()));
            data.attachmentType = "audio/3gpp";
        } catch (IOException e) {
            Timber.e(e);
            view.onDocumentError();
            return;
        }
        PostRelayAction action = new PostRelayAction();
        action.setRelaySentData(data);
        sending = sender.actionHandler.addAction(action, sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.onDocumentShared();
                        view.refreshDocuments();
                        view.dismiss();
                    }
                }, error -> {
                    Timber.e(error);
                    if (view != null) {
                        view.onDocumentError();
                    }
                });
    }

    /** Cancel button: the recording is thrown away and the screen closes. */
    @Override
    public void onCanceled() {
        close();
        if (recording != null) {
            recording.delete();
            recording = null;
            view.hideDocuments();
        }
        view.dismiss();
    }

    @Override
    public void showFailure() {
        view.onDocumentError();
    }

    // The recording screen has no saving indicator, dialog or message line of its own: the
    // remaining ProgressView calls do nothing here.
    @Override
    public void showSaving() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showDialog(VisitStateCallback callback) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void enableButtons() {
    }

    @Override
    public void disableButtons() {
    }
}
