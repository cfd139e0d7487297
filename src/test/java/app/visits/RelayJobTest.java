package app.visits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import app.chat.ChatJobTest;
import app.lock.LockJobTest;
import app.player.AudioPlayerController;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.VisitActivity;
import tesapphost.StartApp;
import tesserver.TesServer;
import visit.ActionSenderPresenter;
import visit.RelayPlaybackFragment;
import visit.VoiceRecordFragment;

/**
 * On the visit screen anna reads and hears the voice relay Bertil left for Erik, which the
 * server then counts as read, and leaves him a voice relay of her own; Sven, without a relay, is
 * offered none.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayJobTest {
    private static final byte[] RECORDING = {9, 8, 7, 6};
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        // Bertil's phone recorded his relay: the server keeps the recording as an attachment
        mServer = ChatJobTest.startDevice(data -> {
            data.getAsJsonArray("relays").get(0).getAsJsonObject().addProperty("attachmentId", 2);
            data.getAsJsonArray("attachments").add(JsonParser.parseString("{\"AttachmentID\": \"2\", \"ContentType\": \"audio/3gpp\", \"Data\": \""
                    + Base64.getEncoder().encodeToString(RECORDING) + "\"}"));
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aRelayIsReadAndAVoiceRelayLeft() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        // Sven has no relay: his visit offers none
        VisitActivity shopping = PlanningJobTest.openVisit(main, 1);
        ChatJobTest.idle(4);
        assertFalse(shopping.findViewById(R.id.visit_action_icon).isShown());
        VisitActivity visit = PlanningJobTest.openVisit(main, 0);
        // Erik's relay is fetched: the screen offers it
        ChatJobTest.waitFor(() -> visit.findViewById(R.id.visit_action_icon).isShown());
        visit.findViewById(R.id.visit_action_icon).performClick();
        ShadowLooper.idleMainLooper();
        RelayPlaybackFragment relays = fragment(visit, RelayPlaybackFragment.class);
        String shown = ((TextView) relays.content.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("Bertil Berg 2024-01-0") && shown.endsWith("Erik slept badly last night."));
        assertFalse(shown, shown.contains("T07:00"));
        // read: the server hands it to nobody else
        ChatJobTest.waitFor(() -> relay() == null);
        assertEquals(null, relay());
        // the recording is fetched and plays, until the dialog closes
        ChatJobTest.waitFor(() -> relays.zendeskPlaybackView != null && relays.zendeskPlaybackView.prepared);
        AudioPlayerController player = relays.zendeskPlaybackView;
        assertArrayEquals(RECORDING, Files.readAllBytes(Paths.get(player.path)));
        assertEquals(DataSource.toDataSource(player.path), shadowOf(player.player).getDataSource());
        player.playButton.performClick();
        assertTrue(player.player.isPlaying());
        relays.dismiss();
        assertFalse(player.player.isPlaying());
        // once the dialog is gone, no "Loading.." is left over the visit screen
        ShadowLooper.idleMainLooper();
        LockJobTest.assertNoLoadingShown();

        PlanningJobTest.scrollToEnd(visit);
        PlanningJobTest.findText(visit.getWindow().getDecorView(), "Leave a relay").performClick();
        ShadowLooper.idleMainLooper();
        VoiceRecordFragment record = fragment(visit, VoiceRecordFragment.class);
        record.actionButton.performClick();
        ActionSenderPresenter presenter = (ActionSenderPresenter) record.viewPresenter;
        assertTrue(presenter.recordingActive);
        // the status tells of the running recording, then of its length
        ChatJobTest.waitFor(() -> record.statusText.getText().length() > 0);
        assertTrue(record.statusText.getText().toString(), record.statusText.getText().toString().matches("Recording \\d\\d:\\d\\d"));
        // the microphone fills the recording; the same button stops it
        Files.write(presenter.recording.toPath(), new byte[]{1, 2, 3, 4});
        record.actionButton.performClick();
        assertFalse(presenter.recordingActive);
        assertTrue(record.statusText.getText().toString(), record.statusText.getText().toString().matches("Recorded \\d\\d:\\d\\d"));
        StartApp.press("Send");
        ChatJobTest.waitFor(() -> relay() != null);
        JsonObject sent = relay();
        assertNotEquals(0, sent.get("attachmentId").getAsInt());
        JsonObject audio = ChatJobTest.rest(mServer, "attachments/" + sent.get("attachmentId").getAsInt(), token(), null).getAsJsonObject();
        assertEquals(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4}), audio.get("Data").getAsString());
    }

    private static <T> T fragment(VisitActivity visit, Class<T> type) {
        return type.cast(visit.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Erik's unread relay as another phone gets it from the server, or null. */
    private JsonObject relay() {
        try {
            return ChatJobTest.rest(mServer, "persons/pers-1/relay", token(), null).getAsJsonObject();
        } catch (IllegalStateException notFound) {
            return null;
        }
    }

    private String token() {
        return ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
    }
}
