package app.presence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * A presence Anna starts and ends with the person's tag is in the presence history the
 * drawer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceHistoryJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aFinishedPresenceIsInTheHistory() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        // the server turns on presence by tag for the department
        Robolectric.buildService(AppGcmListenerService.class).create().get().onMessageReceived(new RemoteMessage.Builder("tes@fcm")
                .addData("message", "Feature").addData("features", "{\"RFIDAlwaysStartsPresence\":\"true\"}").build());
        // Anna holds the phone to Greta's tag: the alarm screen opens and starts the presence
        main.onNewIntent(gretasTag());
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ChatJobTest.waitFor(() -> mServer.api().records("presence/start").size() == 1);
        // the tag again ends it, with a reason
        screen.handleTagIntent(gretasTag());
        ChatJobTest.idle(1);
        StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        StartApp.press(screen.getString(R.string.btn_send_alarm));
        ChatJobTest.waitFor(() -> mServer.api().records("presence/stop").size() == 1);
        assertEquals(1, mServer.api().records("presence/stop").size());

        ChatJobTest.openFromDrawer(main, R.string.presence_history_title);
        ChatJobTest.idle(2);
        PresenceHistoryFragment history = (PresenceHistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals(1, history.historyAdapter.getCount());
    }

    private static Intent gretasTag() {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class,
                "createMockTag", from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}), from(int[].class, new int[0]),
                from(Bundle[].class, new Bundle[0]), from(long.class, 0L)));
    }
}
