package app.colleagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ChatFragment;
import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.MainActivity;
import tesserver.TesServer;

/** What the colleague list shows of a colleague: presence at a person, and unseen chat messages; leaving it soon after opening. */
@RunWith(RobolectricTestRunner.class)
public class ColleaguesTest {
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
    public void presenceAndUnseenMessagesOfAColleague() throws Exception {
        // before Anna logs in, Bertil is with Erik and writes to her
        String bertil = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "presence/start", bertil, "{\"personId\":\"pers-1\",\"time\":\"2026-12-17T09:30:00+0000\"}");
        ChatJobTest.rest(mServer, "chat/message", bertil, "{\"fromPersonnelId\":\"staff-bertil\",\"toPersonnelId\":\"staff-anna\",\"messageBody\":\"Are you near?\"}");
        ChatJobTest.rest(mServer, "chat/message", bertil, "{\"fromPersonnelId\":\"staff-bertil\",\"toPersonnelId\":\"staff-anna\",\"messageBody\":\"Call me\"}");

        MainActivity main = ChatJobTest.logInAsAnna();
        ChatJobTest.openFromDrawer(main, R.string.map_colleagues_title);
        // the row shows once the server's colleagues, with their presence, are in
        ChatJobTest.waitFor(() -> main.findViewById(R.id.colleagues_recycler_list) != null
                && ((RecyclerView) main.findViewById(R.id.colleagues_recycler_list)).findViewHolderForAdapterPosition(0) != null
                && ((TextView) ((RecyclerView) main.findViewById(R.id.colleagues_recycler_list)).findViewHolderForAdapterPosition(0)
                        .itemView.findViewById(R.id.status)).getText().toString().contains(" - "));
        RecyclerView list = main.findViewById(R.id.colleagues_recycler_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String status = ((TextView) row.findViewById(R.id.status)).getText().toString();
        assertEquals(main.getString(R.string.PresenceString, "Erik Eriksson"), status.substring(0, status.indexOf(" - ")));
        TextView unseen = row.findViewById(R.id.chat_unseen_count);
        assertEquals(View.VISIBLE, unseen.getVisibility());
        assertEquals("2", unseen.getText().toString());

        // reading the chat clears the count
        row.findViewById(R.id.iv_chat_icon).performClick();
        ChatJobTest.idle(4);
        assertEquals(0, TESApp.appComponent.dataManagerProvider.get().getUnSeenCount("staff-bertil").getCount());

        // the list was left within its 20 seconds' wait for the colleagues: the wait ends with no list on screen
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof ChatFragment);
    }
}
