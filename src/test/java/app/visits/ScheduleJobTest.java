package app.visits;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;
import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import tesserver.TesServer;
import timeline.TimelineEvent;

/**
 * A colleague's schedule as the program reaches it: from the drawer's colleague list, the
 * schedule icon of a colleague opens the colleague's timeline from the TES server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest {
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
    public void aColleaguesScheduleShowsTheirVisits() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        ChatJobTest.openFromDrawer(main, R.string.map_colleagues_title);
        ChatJobTest.waitFor(() -> main.findViewById(R.id.colleagues_recycler_list) != null
                && ((RecyclerView) main.findViewById(R.id.colleagues_recycler_list)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = main.findViewById(R.id.colleagues_recycler_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_schedule_icon).performClick();
        ChatJobTest.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof ColleagueFragment);
        ColleagueFragment colleague = (ColleagueFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        ChatJobTest.waitFor(() -> !colleague.adapter.visits.isEmpty());
        List<String> titles = new ArrayList<>();
        for (TimelineEvent event : colleague.adapter.visits) {
            titles.add(event.title + " " + event.personName);
        }
        // Bertil's one visit of the stand-in's day; anna's visits are not his
        assertEquals("Bertil Berg", colleague.titleBar.titleView.getText().toString());
        assertEquals(Arrays.asList("Morning visit Greta Gustafsson"), titles);
    }
}
