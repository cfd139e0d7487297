package visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alarms.DialogView;
import app.callbacks.DispatchingCallback2;
import app.di.ActivityComponent;
import app.di.AppServices;
import app.player.AudioPlayerController;
import app.sync.ActionSender;
import app.tasks.DateUtil;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RelayAckAction;
import se.dravavia.tesapp.tesrest.tes.TesService;
import timber.log.Timber;
import ui.AttachmentPresenter;
import ui.BaseDialogFragment;
import ui.PersonView;

/**
 * The relays left for a person (AlarmInteractor.showRelays), shown as a dialog: who left each one,
 * when, and its text, as the store holds them for the "person_id" argument. A voice relay's
 * recording is fetched as the inbox fetches a message's attachment and plays in the dialog.
 */
public final class RelayPlaybackFragment<T extends PersonView> extends BaseDialogFragment<T> implements DialogView {
    public LinearLayout content;

    /** The player of the voice relay's recording, once it is fetched. */
    public AudioPlayerController zendeskPlaybackView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PersonIdentifier person = getArguments().getParcelable("person_id");
        ActionSender sender = (ActionSender) TESApp.appComponent.operationQueue.get();
        // The inbox's attachment presenter fetches a voice relay's recording into a file for the player
        ActivityComponent adapter = callbacks.getAdapter();
        AttachmentPresenter presenter = (AttachmentPresenter) new AppServices(adapter.componentImpl, adapter).syncScheduler.get();
        presenter.attachView(this);
        for (PerformerRelay relay : TESApp.appComponent.dataManagerProvider.get().getPerformerRelays(person.getIdentifier())) {
            TextView line = new TextView(getContext());
            line.setText(relay.getFrom() + " " + created(relay.getCreated()) + "\n" + relay.getText());
            content.addView(line);
            if (relay.getAttachmentId() != 0) {
                new DispatchingCallback2(3, presenter).accept(relay);
            }
            // The relay is read once shown: the server hands it to no later performer
            RelayAckAction ack = new RelayAckAction();
            ack.setSentData(relay.getId(), new Date());
            sender.actionHandler.addAction(ack, sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"))
                    .subscribe(response -> { }, error -> Timber.e((Throwable) error));
        }
    }

    @Override
    public void showDialogMessage(String path) {
        View player = LayoutInflater.from(getContext()).inflate(R.layout.relay_player, content, false);
        content.addView(player);
        zendeskPlaybackView = new AudioPlayerController(path, getHostActivity(), (ImageButton) player.findViewById(R.id.player_play_button),
                (ImageButton) player.findViewById(R.id.player_secondary_button), (ProgressBar) player.findViewById(R.id.player_progress_bar),
                (TextView) player.findViewById(R.id.player_status_text));
        // The recording stops with the dialog
        dialogHelper.dismissListener = new DismissListener(0, this);
    }

    @Override
    public void showDialog() {
        // The relay's text stays shown while its recording loads
    }

    @Override
    public void hideDialog() {
        showMessageId(R.string.voice_preview_unavailable);
    }

    @Override
    public void onDialogConfirmed() {
    }

    /** The server's time stamp as the app shows dates and times; an unreadable one as it came. */
    public static String created(String created) {
        try {
            return DateUtil.formatDateTime(new SimpleDateFormat(TesService.DATE_FORMAT, Locale.US).parse(created));
        } catch (ParseException e) {
            return created;
        }
    }

    @Override
    public String getScreenName() {
        return "Relay Playback";
    }
}
