package visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.PerformerRelay;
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
        for (PerformerRelay relay : TESApp.appComponent.dataManagerProvider.get().getPerformerRelays(person.getIdentifier())) {
            TextView line = new TextView(getContext());
            line.setText(relay.getFrom() + " " + relay.getCreated() + "\n" + relay.getText());
            content.addView(line);
        }
    }

    @Override
    public String getScreenName() {
        return "Relay Playback";
    }
}
