package app.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LssActivity;
import tesserver.TesServer;

/** J29: Anna picks a person on the LSS screen, starts the assistance shift, checks out and marks it done. */
@RunWith(RobolectricTestRunner.class)
public class LssShiftJobTest {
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
    public void startAssistance() throws Exception {
        ChatJobTest.logInAsAnna();
        LssActivity lss = Robolectric.buildActivity(LssActivity.class).setup().get();
        ChatJobTest.waitFor(() -> lss.findViewById(R.id.lvPersons) != null
                && ((RecyclerView) lss.findViewById(R.id.lvPersons)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView persons = lss.findViewById(R.id.lvPersons);
        persons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatJobTest.idle(4);
        WorkShiftFragment shift = (WorkShiftFragment) lss.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        shift.startLabel.performClick();
        ChatJobTest.waitFor(() -> !mServer.api().records("assistance").isEmpty());
        JsonObject started = mServer.api().records("assistance").get(0);
        assertEquals("pers-1", started.get("personId").getAsString());
        assertTrue(shift.startButton.isClickable());
        assertFalse(shift.startLabel.isClickable());

        // checking out stops the shift; it stays open for the shifts' details until it is done
        shift.startButton.performClick();
        ChatJobTest.idle(2);
        assertEquals(View.VISIBLE, shift.stopButton.getVisibility());
        shift.stopButton.performClick();
        ChatJobTest.waitFor(() -> started.has("_done"));
        assertEquals("pers-1", started.getAsJsonObject("_done").get("personId").getAsString());
    }
}
