package app.workshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatJobTest;
import app.tasks.DateUtil;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.data.DataManager;
import tesserver.TesServer;

/** The punch clock, opened from the drawer, starts and ends Anna's work shift at the server. */
@RunWith(RobolectricTestRunner.class)
public class WorkShiftJobTest {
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
    public void punchInAndOut() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        ChatJobTest.openFromDrawer(main, R.string.work_shift_title);
        ChatJobTest.idle(2);
        WorkShiftFragment shift = (WorkShiftFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        DataManager data = TESApp.appComponent.dataManagerProvider.get();

        shift.startButton.performClick();
        ChatJobTest.waitFor(() -> !mServer.api().records("work/start").isEmpty());
        assertNotNull(data.getOngoingWorkShift());
        assertEquals(View.VISIBLE, shift.startDateText.getVisibility());
        assertEquals("Started at " + DateUtil.formatTime(data.getOngoingWorkShift().getStartDate()), shift.startDateText.getText().toString());
        assertEquals("Duration: 0 h 0 min", shift.durationText.getText().toString());
        List<JsonObject> started = mServer.api().records("work/start");
        assertEquals("staff-anna", started.get(0).get("personnelId").getAsString());

        shift.stopButton.performClick();
        ChatJobTest.waitFor(() -> !mServer.api().records("work/end").isEmpty());
        assertNull(data.getOngoingWorkShift());
        assertEquals(View.INVISIBLE, shift.startDateText.getVisibility());
        JsonObject ended = mServer.api().records("work/end").get(0);
        assertEquals(started.get(0).get("startTime"), ended.get("startTime"));
        assertNotNull(ended.get("stopTime"));
        ChatJobTest.waitFor(() -> shift.adapter.getCount() == 1);
        assertEquals(1, shift.adapter.getCount());
    }
}
