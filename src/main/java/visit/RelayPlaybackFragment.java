package visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sync.ActionSender;
import app.tasks.DateUtil;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RelayAckAction;
import se.dravavia.tesapp.tesrest.tes.TesService;
import timber.log.Timber;
import ui.BaseDialogFragment;
import ui.PersonView;

/**
 * The relays left for a person (AlarmInteractor.showRelays), shown as a dialog: who left each one,
 * when, and its text, as the store holds them for the "person_id" argument.
 */
public final class RelayPlaybackFragment extends BaseDialogFragment<PersonView> {
    public LinearLayout content;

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
        for (PerformerRelay relay : TESApp.appComponent.dataManagerProvider.get().getPerformerRelays(person.getIdentifier())) {
            TextView line = new TextView(getContext());
            line.setText(relay.getFrom() + " " + created(relay.getCreated()) + "\n" + relay.getText());
            content.addView(line);
            // The relay is read once shown: the server hands it to no later performer
            RelayAckAction ack = new RelayAckAction();
            ack.setSentData(relay.getId(), new Date());
            sender.actionHandler.addAction(ack, sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"))
                    .subscribe(response -> { }, error -> Timber.e((Throwable) error));
        }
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
