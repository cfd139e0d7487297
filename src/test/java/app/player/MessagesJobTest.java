package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.data.record.MessageRecord;
import tesserver.TesServer;

/** Anna is told of a new message, opens her messages, pulls to fetch, opening one marks it read and its audio attachment plays. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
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
    public void readMessage() throws Exception {
        ChatJobTest.logInAsAnna();
        // the app's fetch after login finds an unread message and tells of it; Anna taps the notice
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ChatJobTest.waitFor(() -> tapped(notices) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped(notices)).setup().get();
        ChatJobTest.idle(2);
        MessageListFragment messages = (MessageListFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // pull to refresh
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(messages.swipeLayout)).onRefresh();
        ChatJobTest.waitFor(() -> messages.adapter.getCount() > 0);
        assertEquals(1, messages.adapter.getCount());
        MessageRecord welcome = (MessageRecord) messages.adapter.getItem(0);
        assertEquals("Welcome", welcome.subject());

        ListView list = messages.getView().findViewById(2131362335);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatJobTest.idle(2);
        MessageDialogFragment dialog = (MessageDialogFragment) main.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.toString());
        assertTrue(dialog != null);
        // its audio attachment is not on the phone yet: fetched from the server, it opens in the player
        dialog.retryButton.performClick();
        ChatJobTest.waitFor(() -> dialog.audioPlayer != null && dialog.audioPlayer.prepared);
        assertEquals(View.VISIBLE, dialog.contentView.getVisibility());
        dialog.audioPlayer.playButton.performClick();
        assertTrue(dialog.audioPlayer.player.isPlaying());
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"anna\",\"password\":\"anna123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.waitFor(() -> read(token));
        assertTrue(read(token));
    }

    private static Intent tapped(NotificationManager notices) {
        Notification notice = shadowOf(notices).getNotification(94);
        Intent intent = notice == null ? null : shadowOf(notice.contentIntent).getSavedIntent();
        return intent != null && intent.getBooleanExtra("NOTIFICATION_NEW_MESSAGES", false) ? intent : null;
    }

    private boolean read(String token) {
        JsonArray atServer = ChatJobTest.rest(mServer, "messages", token, null).getAsJsonArray();
        return atServer.get(0).getAsJsonObject().get("read").getAsBoolean();
    }
}
